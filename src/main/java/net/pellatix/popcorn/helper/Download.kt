/*
 * Carries a download id for the player, parcelled as a single string and exposed to Android
 * through the CREATOR field.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Download(override val id: String) : Player.Video.Download {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class Creator : Parcelable.Creator<Download> {
        /**
         * The !! throws if the parcel holds a null string where the id was written.
         */
        override fun createFromParcel(parcel: Parcel): Download = Download(parcel.readString()!!)

        override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Download> = Creator()
    }
}
