/*
 * Describes a broadcast's id and its technical start and end times in milliseconds, with -1 as the
 * default for unset times. It is parcelled in the order id, start, end and read back in that same
 * order, and Moshi generates its JSON adapter.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Broadcast (override var id: String? = null,
                       override var technicalFromMs: Long = -1,
                       override var technicalToMs: Long = -1
) : Player.Video.Info.Broadcast, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(technicalFromMs)
        out.writeLong(technicalToMs)
    }

    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(`in`: Parcel) = Broadcast(
                `in`.readString(),
                `in`.readLong(),
                `in`.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<Broadcast>(size)
    }
}
