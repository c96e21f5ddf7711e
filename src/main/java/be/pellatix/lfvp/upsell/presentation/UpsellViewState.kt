/*
 * Holds the whole upsell screen state and writes it into a Parcel in a fixed layout: title,
 * subscription count and entries, then a presence flag and the optional section, which CREATOR
 * reads back step by step.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpsellViewState(
    val title: String,
    val currentSubscriptions: List<CurrentSubscriptionViewState>,
    val neededSubscriptionsSection: NeededSubscriptionsSectionViewState?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The size comes first so the reader knows how many entries follow: a 2 here is followed
        // by two entries.
        dest.writeInt(currentSubscriptions.size)
        for (currentSubscription in currentSubscriptions) {
            // Entries are written with no class name, so the reader must build each one through
            // its creator directly and not through readParcelable.
            currentSubscription.writeToParcel(dest, flags)
        }

        // A 0 here marks a missing section, and a 1 means the section's fields follow.
        if (neededSubscriptionsSection == null) {
            dest.writeInt(0)
            return
        }

        dest.writeInt(1)
        neededSubscriptionsSection.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellViewState> = object : Parcelable.Creator<UpsellViewState> {
            override fun createFromParcel(parcel: Parcel): UpsellViewState =
                UpsellViewState(
                    parcel.readString()!!,
                    ArrayList<CurrentSubscriptionViewState>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<CurrentSubscriptionViewState>().createFromParcel(parcel))
                        }
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> NeededSubscriptionsSectionViewState.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<UpsellViewState?> = arrayOfNulls(size)
        }
    }
}
