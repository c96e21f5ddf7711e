/*
 * Serializable code-entry screen whose action is a plain String, unlike the confirmation screen's
 * action object.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class EnterCodeScreenResponse(
    val title: String,
    val description: List<String>,
    val action: String,
    val codeLength: Int,
)
