/*
 * Holds DRM license details read from JSON and passes them between Android components as a
 * Parcelable, writing and reading its fields by hand in one fixed order.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player.Video.Stream.URL.DRM.Info

@JsonClass(generateAdapter = true)
internal data class DRMInfo(
    override val licenseUrl: String,
    override val provider: Info.DrmProvider = Info.DrmProvider.DRMTODAY,
    @Json(name = "drmtoday") override val drmToday: DRMInfoDrmToday? = null,
) : Info, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly: the license URL, the provider's enum
     * name, then a 0 or 1 flag telling whether the DrmToday fields follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseUrl)
        dest.writeString(provider.name)
        if (drmToday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            drmToday.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DRMInfo> = Creator()
    }

    class Creator : Parcelable.Creator<DRMInfo> {
        /**
         * Reading throws if either string is null, and valueOf throws if the stored provider name
         * matches no DrmProvider constant.
         */
        override fun createFromParcel(parcel: Parcel) = DRMInfo(
            licenseUrl = parcel.readString()!!,
            provider = Info.DrmProvider.valueOf(parcel.readString()!!),
            drmToday = if (parcel.readInt() == 0) null else DRMInfoDrmToday.CREATOR.createFromParcel(
                parcel
            ),
        )

        override fun newArray(size: Int): Array<DRMInfo?> {
            return arrayOfNulls(size)
        }
    }
}
