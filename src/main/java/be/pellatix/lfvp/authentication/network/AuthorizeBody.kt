/*
 * Request body serialized with the snake_case keys client_id and scope, both plain strings.
 */
package be.pellatix.lfvp.authentication.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorizeBody(
    @SerialName("client_id") val clientId: String,
    @SerialName("scope") val scopes: String,
)
