package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * The set-home-location flow returned when sharing is detected.
 */
@JsonClass(generateAdapter = true)
data class SetHomeLocationAccountValidationResponse(
    val type: String,
    val backgroundImageUrl: String,
    val intro: SetHomeLocationStartScreen,
    val locationRequest: SetHomeLocationRequestConfirmationScreen,
    val locationConfirm: ServerConfirmationScreen,
    val locationComplete: ClientConfirmationScreen,
) : ValidateAccountResponse
