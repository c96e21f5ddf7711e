/*
 * Holds an upsell offer: a title, the products the user already has (Current) and the products
 * still needed (Needed), each with its own Parcelable form. Each writeToParcel writes fields in a
 * fixed order. Each CREATOR is the factory Android uses to rebuild the object, and it must read
 * back in that same order. Moshi adapters are generated for all three classes through @JsonClass.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUpsell(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        i: Int
    ) {
        parcel.writeString(title)
        // Each list is written as a count followed by its elements, so the reader knows how many
        // items to rebuild before the next field starts.
        parcel.writeInt(currentProducts.size)
        // Elements are written inline by their own writeToParcel with no class name or null
        // marker, so the creator must read them back as Current in the same number.
        for (current in currentProducts) current.writeToParcel(parcel, i)
        parcel.writeInt(neededProducts.size)
        for (needed in neededProducts) needed.writeToParcel(parcel, i)
    }

    @JsonClass(generateAdapter = true)
    data class Current(
        val name: String,
        val byline: String,
        val logoUrl: String
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes three strings in the order name, byline, logoUrl, which the matching creator has
         * to follow.
         */
        override fun writeToParcel(
            parcel: Parcel,
            i: Int
        ) {
            parcel.writeString(name)
            parcel.writeString(byline)
            parcel.writeString(logoUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Current> = CurrentCreator()
        }
    }

    @JsonClass(generateAdapter = true)
    data class Needed(
        val name: String,
        val logoUrl: String?,
        val uniqueSellingPoints: List<String>,
        val highlighted: Boolean
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            i: Int
        ) {
            parcel.writeString(name)
            // logoUrl is the only nullable field, and writeString accepts null, so a missing logo
            // survives the round trip.
            parcel.writeString(logoUrl)
            // writeStringList writes the list size and then each string.
            parcel.writeStringList(uniqueSellingPoints)
            // The Boolean is stored as an int, 1 for true and 0 for false, so the reader has to
            // compare the int to recover it.
            parcel.writeInt(if (highlighted) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Needed> = NeededCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingUpsell> = MarketingUpsellCreator()
    }
}
