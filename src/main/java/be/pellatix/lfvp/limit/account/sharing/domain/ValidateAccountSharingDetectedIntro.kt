/*
 * Describes the intro screen of the sharing-detected flow, with a logo URL, a title, description
 * paragraphs as a list of strings, and the client action that continues.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.SharingDetected.Intro")
data class ValidateAccountSharingDetectedIntro(
    val logoImageUrl: String,
    val title: String,
    val description: List<String>,
    val continueAction: ValidateAccountActionClient
) : Parcelable {
    override fun toString(): String =
        "Intro(logoImageUrl=$logoImageUrl, title=$title, description=$description, continueAction=$continueAction)"
}
