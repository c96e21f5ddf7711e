/*
 * Holds the Freewheel ad settings, which are read from JSON and passed between Android components
 * as a Parcelable. The class itself writes each field to a Parcel, and CREATOR reads them back in
 * the same order. If a field is added, it must be added at the same position in both writeToParcel
 * and createFromParcel.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.ads.AdsProvider

/**
 * Data class representing a configuration for Freewheel ad.
 */
@JsonClass(generateAdapter = true)
data class FreewheelAdsConfig(
    override val serverSide: Boolean = false,
    @Json(name = "serverUrl")
    override val url: String? = null,
    override val assetId: String? = null,
    override val networkId: Int = -1,
    override val siteSectionId: String? = null,
    override val profileId: String? = null,
    override val customParameters: Map<String, String> = emptyMap()
) : AdsProvider.FreewheelConfig, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Boolean is stored as an int, 1 or 0. It is read back as true for any non-zero value.
        dest.writeInt(if (serverSide) 1 else 0)
        dest.writeString(url)
        dest.writeString(assetId)
        dest.writeInt(networkId)
        dest.writeString(siteSectionId)
        dest.writeString(profileId)
        // The entry count goes before the pairs so that the reader knows how many key/value
        // strings follow. For example, a map of 2 entries writes 2 and then 4 strings.
        dest.writeInt(customParameters.size)
        customParameters.entries.forEach { entry ->
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreewheelAdsConfig> = object : Parcelable.Creator<FreewheelAdsConfig> {
            override fun createFromParcel(source: Parcel): FreewheelAdsConfig {
                val serverSide = source.readInt() != 0
                val url = source.readString()
                val assetId = source.readString()
                val networkId = source.readInt()
                val siteSectionId = source.readString()
                val profileId = source.readString()
                val cpSize = source.readInt()
                // A LinkedHashMap keeps the written entry order, and the count is passed in as its
                // starting capacity.
                val cp = LinkedHashMap<String, String>(cpSize)
                repeat((0 until cpSize).count()) {
                    // Keys and values are asserted non-null. This matches the Map<String, String>
                    // that was written, where neither can be null.
                    cp[source.readString()!!] = source.readString()!!
                }
                // All seven arguments are passed explicitly, so no constructor defaults apply
                // here. A networkId of -1 read from the parcel stays -1.
                return FreewheelAdsConfig(serverSide, url, assetId, networkId, siteSectionId, profileId, cp)
            }

            override fun newArray(size: Int): Array<FreewheelAdsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
