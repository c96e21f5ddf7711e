/*
 * A serializable holder for the error field of an OIDC error body.
 */
package garnolin.lfvp

import kotlinx.serialization.Serializable

@Serializable
data class OidcErrorResponse(
    val error: String,
)
