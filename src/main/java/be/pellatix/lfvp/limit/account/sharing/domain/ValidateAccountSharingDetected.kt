/*
 * Holds everything shown once account sharing is detected: a background image URL plus the intro,
 * location request, server confirmation and client confirmation screens, as a
 * ValidateAccountInvalid subtype that can be parcelled and serialized.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ValidateAccountSharingDetected(
    val backgroundImageUrl: String,
    val intro: ValidateAccountSharingDetectedIntro,
    val locationRequest: ValidateAccountSharingDetectedLocationRequest,
    val locationConfirm: ValidateAccountServerConfirmationScreen,
    val locationComplete: ValidateAccountClientConfirmationScreen
) : ValidateAccountInvalid(), Parcelable {
    /**
     * Overrides the data class default so output starts with SharingDetected instead of the class
     * name; each nested screen prints through its own toString.
     */
    override fun toString(): String =
        "SharingDetected(backgroundImageUrl=$backgroundImageUrl, intro=$intro, locationRequest=$locationRequest, locationConfirm=$locationConfirm, locationComplete=$locationComplete)"
}
