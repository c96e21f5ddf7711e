/*
 * Holds an upsell screen's title, the products a user already has and those they would need,
 * parsed from JSON by Moshi's generated adapters. Each level writes itself into an Android Parcel
 * field by field, so the matching creators must read values back in exactly that order. The top
 * level writes both item types inline, each list preceded by its size.
 */
package be.pellatix.lfvp.marketingmodels.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUpsellResponse(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Current(
        val name: String,
        val byline: String,
        val logoUrl: String
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(byline)
            out.writeString(logoUrl)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, the name Android looks up to rebuild
             * Parcelable objects.
             */
            @Suppress("unused")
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
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(logoUrl)
            out.writeStringList(uniqueSellingPoints)
            // The flag is stored as an int, 1 for true and 0 for false.
            out.writeInt(if (highlighted) 1 else 0)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Needed> = NeededCreator()
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)

        // Writing the count first tells the reader how many Current entries follow; two products
        // give 2, then two name, byline and logoUrl triples.
        out.writeInt(currentProducts.size)
        currentProducts.forEach { it.writeToParcel(out, flags) }

        out.writeInt(neededProducts.size)
        neededProducts.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingUpsellResponse> = MarketingUpsellResponseCreator()
    }
}
