/*
 * Holds the error code from an OIDC error JSON body.
 */
package be.pellatix.lfvp.authorization.domain

import kotlinx.serialization.Serializable

@Serializable
data class OidcErrorResponse(
    val error: String
)
