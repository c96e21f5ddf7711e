/*
 * Holds a program's id and optional title, readable from JSON by a Moshi adapter and passable as a
 * Parcelable; createFromParcel reads the two strings in the same order that writeToParcel wrote
 * them.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class PlayerBroadcastProgramMetadata(
    override val id: String,
    override val title: String?,
) : Player.Broadcast.Metadata.ProgramMetadata {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PlayerBroadcastProgramMetadata> {
        /**
         * The !! on id relies on writeToParcel having written the non-null id first.
         */
        override fun createFromParcel(parcel: Parcel) = PlayerBroadcastProgramMetadata(
            id = parcel.readString()!!,
            title = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayerBroadcastProgramMetadata?>(size)
    }
}
