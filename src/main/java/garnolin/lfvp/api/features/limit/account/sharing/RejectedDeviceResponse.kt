/*
 * Holds the data for a rejected-device screen, read and written with kotlinx.serialization, and
 * counts as one kind of ValidateAccountResponse.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

/**
 * Every nested action and screen type must also be serializable, or this class won't compile.
 */
@Serializable
data class RejectedDeviceResponse(
    val type: String,
    val backgroundImageUrl: String,
    val title: String,
    val description: List<String>,
    val logoutAction: ClientActionResponse,
    val enterCodeAction: ServerActionResponse,
    val enterCode: EnterCodeScreenResponse,
    val success: ClientConfirmationScreenResponse,
    val error: InvalidCodeScreenResponse
): ValidateAccountResponse
