/*
 * Serializable confirmation-screen content: a title, a list of description lines, and a confirm
 * action.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfirmationScreenResponse(
    val title: String,
    val description: List<String>,
    val confirmAction: ClientActionResponse
)
