/*
 * Serializable screen payload holding a title, a list of description lines, and two retry actions
 * typed as client and server actions.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class InvalidCodeScreenResponse(
    val title: String,
    val description: List<String>,
    val tryAgainCodeAction: ClientActionResponse,
    val tryAgainNewMailAction: ServerActionResponse,
)
