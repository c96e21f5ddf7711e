/*
 * Serializable start-screen model with a logo URL, title, description lines and one client-side
 * continue action.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class SetHomeLocationStartScreenResponse(
  val logoImageUrl: String,
  val title: String,
  val description: List<String>,
  val continueAction: ClientActionResponse
)
