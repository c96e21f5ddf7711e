/*
 * Serializable request body that wraps one ID token string as idToken.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class IdTokenRequest(val idToken: String)
