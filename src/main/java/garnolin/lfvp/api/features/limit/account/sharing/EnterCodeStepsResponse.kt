/*
 * Groups a label with four nested screen payloads, one per step, so kotlinx.serialization can
 * encode or decode them together as one object.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class EnterCodeStepsResponse(
    val label: String,
    val intro: ServerConfirmationScreenResponse,
    val enterCode: EnterCodeScreenResponse,
    val success: ClientConfirmationScreenResponse,
    val error: InvalidCodeScreenResponse,
)
