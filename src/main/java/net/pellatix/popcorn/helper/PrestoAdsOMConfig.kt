/*
 * Carries one license key string for the ad provider's OM configuration. It is read from JSON
 * through Moshi and passed between Android components as a Parcelable.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.ads.AdsProvider

@JsonClass(generateAdapter = true)
data class PrestoAdsOMConfig(override val licenseKey: String) : AdsProvider.PrestoAdsOMConfig,
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrestoAdsOMConfig> =
            object : Parcelable.Creator<PrestoAdsOMConfig> {
                // The key was written with `writeString` from a non-null property, so the string
                // read back is asserted non-null.
                override fun createFromParcel(parcel: Parcel) = PrestoAdsOMConfig(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<PrestoAdsOMConfig?>(size)
            }
    }
}
