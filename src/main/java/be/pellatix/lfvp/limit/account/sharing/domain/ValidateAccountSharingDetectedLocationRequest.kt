/*
 * Describes the screen that asks for a home location, with a title, description strings, a client
 * action for setting the home location, and an optional server action.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.SharingDetected.LocationRequest")
data class ValidateAccountSharingDetectedLocationRequest(
    val title: String,
    val description: List<String>,
    val homeLocationAction: ValidateAccountActionClient,
    val laterAction: ValidateAccountActionServer?
) : Parcelable {
    override fun toString(): String =
        "LocationRequest(title=$title, description=$description, homeLocationAction=$homeLocationAction, laterAction=$laterAction)"
}
