/*
 * Groups the screens of a sharing-detected flow: an intro, a location request, a location
 * confirmation backed by a server action, and a completion screen confirmed client-side.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import kotlinx.serialization.Serializable

/**
 * Unlike ReactivateDevice and ServerConfirmationScreen, this class is serializable but not
 * Parcelable.
 */
@Serializable
data class SharingDetected(
    val backgroundImageUrl: String,
    val intro: ValidateAccount.SharingDetected.Intro,
    val locationRequest: ValidateAccount.SharingDetected.LocationRequest,
    val locationConfirm: ServerConfirmationScreen,
    val locationComplete: ValidateAccount.ClientConfirmationScreen,
)
