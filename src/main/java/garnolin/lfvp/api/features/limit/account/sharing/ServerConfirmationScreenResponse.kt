/*
 * Serializable data for a confirmation screen: a title, description lines as a list, and the
 * server action to confirm.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ServerConfirmationScreenResponse(
    val title: String,
    val description: List<String>,
    val confirmAction: ServerActionResponse,
)
