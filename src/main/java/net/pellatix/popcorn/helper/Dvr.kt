/*
 * Holds a DVR start and duration for the player and parcels them as a long followed by a double.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Dvr(override val start: Long, override val duration: Double) : Player.Video.Dvr {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeDouble(duration)
    }

    class Creator : Parcelable.Creator<Dvr> {
        /**
         * Reads back in the same order writeToParcel wrote, long then double; swapping either side
         * corrupts both fields.
         */
        override fun createFromParcel(parcel: Parcel): Dvr = Dvr(parcel.readLong(), parcel.readDouble())

        override fun newArray(size: Int): Array<Dvr?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dvr> = Creator()
    }
}
