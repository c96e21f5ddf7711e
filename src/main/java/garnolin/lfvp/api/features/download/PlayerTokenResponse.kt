/*
 * Serializable wrapper for one player token string, which has no default value.
 */
package garnolin.lfvp.api.features.download

import kotlinx.serialization.Serializable

@Serializable
data class PlayerTokenResponse(
  val playerToken: String,
)
