/*
 * Serializable screen model with a title, description lines, a client-side home-location action
 * and an optional server-side later action.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class SetHomeLocationRequestConfirmationScreenResponse(
  val title: String,
  val description: List<String>,
  val homeLocationAction: ClientActionResponse,
  val laterAction: ServerActionResponse?
)
