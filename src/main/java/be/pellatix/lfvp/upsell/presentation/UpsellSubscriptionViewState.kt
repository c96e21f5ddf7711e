/*
 * Holds one subscription entry of the upsell screen and writes it into a Parcel, while CREATOR
 * rebuilds it by reading the header, string list and highlight int in the same order writeToParcel
 * wrote them.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpsellSubscriptionViewState(
    val header: UpsellHeader,
    val uniqueSellingPoints: List<String>,
    val highlighted: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * If this order changes without the same change in createFromParcel, every later field is read
     * wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(header, flags)
        dest.writeStringList(uniqueSellingPoints)
        // true is stored as 1, and any nonzero int reads back as true.
        dest.writeInt(if (highlighted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellSubscriptionViewState> = object : Parcelable.Creator<UpsellSubscriptionViewState> {
            override fun createFromParcel(parcel: Parcel): UpsellSubscriptionViewState =
                UpsellSubscriptionViewState(parcel.readParcelable(UpsellSubscriptionViewState::class.java.classLoader)!!, parcel.createStringArrayList()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<UpsellSubscriptionViewState?> = arrayOfNulls(size)
        }
    }
}
