/*
 * Carries a single authToken string that Moshi can read from JSON and that travels through a
 * Parcel as that one string.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player.Video.Stream.URL.DRM.Info

@JsonClass(generateAdapter = true)
internal data class DRMInfoDrmToday(
    override val authToken: String,
) : Info.DrmToday, Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only the token, which is the layout DRMInfo embeds after its presence flag of 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DRMInfoDrmToday> = Creator()
    }

    class Creator: Parcelable.Creator<DRMInfoDrmToday> {
        /**
         * A null string in the parcel throws rather than producing an object without a token.
         */
        override fun createFromParcel(source: Parcel): DRMInfoDrmToday = DRMInfoDrmToday(
            authToken = source.readString()!!,
        )

        override fun newArray(size: Int): Array<DRMInfoDrmToday?> {
            return arrayOfNulls(size)
        }
    }
}
