/*
 * Serializable ValidateAccountResponse that groups the home-location screens (intro, location
 * request, server confirmation, client completion) with a type string and a background image URL.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class SetHomeLocationAccountResponse(
    val type: String,
    val backgroundImageUrl: String,
    val intro: SetHomeLocationStartScreenResponse,
    val locationRequest: SetHomeLocationRequestConfirmationScreenResponse,
    val locationConfirm: ServerConfirmationScreenResponse,
    val locationComplete: ClientConfirmationScreenResponse,
) : ValidateAccountResponse
