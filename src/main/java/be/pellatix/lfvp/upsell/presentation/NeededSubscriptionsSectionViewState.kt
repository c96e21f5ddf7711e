/*
 * Holds an upsell section's title resource id and its subscription list, and writes both into a
 * Parcel and rebuilds them from it in the same field order.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NeededSubscriptionsSectionViewState(
    val upsellSubscriptionsTitleResId: Int,
    val upsellSubscriptions: List<UpsellSubscriptionViewState>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(upsellSubscriptionsTitleResId)
            // The count goes before the items so the reader knows how many subscriptions to read,
            // so reordering these writes breaks reading.
            writeInt(upsellSubscriptions.size)
            upsellSubscriptions.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NeededSubscriptionsSectionViewState> = object : Parcelable.Creator<NeededSubscriptionsSectionViewState> {
            // Reads in write order (title id, count, then that many subscriptions); a count of
            // zero gives an empty list.
            override fun createFromParcel(parcel: Parcel): NeededSubscriptionsSectionViewState =
                NeededSubscriptionsSectionViewState(
                    parcel.readInt(),
                    List(parcel.readInt()) { UpsellSubscriptionViewState.CREATOR.createFromParcel(parcel) },
                )

            override fun newArray(size: Int): Array<NeededSubscriptionsSectionViewState?> = arrayOfNulls(size)
        }
    }
}
