/*
 * Holds a broadcast's descriptive metadata, which can be read from JSON by a Moshi adapter or
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order, because a Parcel carries no field names.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class PlayerBroadcastMetadata(
    override val id: String,
    override val title: String?,
    override val synopsis: String?,
    override val type: String?,
    override val program: Player.Broadcast.Metadata.ProgramMetadata?,
    override val season: Player.Broadcast.Metadata.SeasonMetadata?,
    override val order: Int?,
) : Player.Broadcast.Metadata {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(synopsis)
        dest.writeString(type)
        dest.writeParcelable(program, flags)
        dest.writeParcelable(season, flags)
        // order is written as a presence flag followed by the value. For example, 5 becomes 1 then
        // 5, and null becomes a single 0; createFromParcel reads the flag first to decide whether
        // a second int follows.
        order?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PlayerBroadcastMetadata> {

        /**
         * The !! on id relies on writeToParcel having written the non-null id first.
         */
        override fun createFromParcel(parcel: Parcel) = PlayerBroadcastMetadata(
            id = parcel.readString()!!,
            title = parcel.readString(),
            synopsis = parcel.readString(),
            type = parcel.readString(),
            program = parcel.readParcelable<Player.Broadcast.Metadata.ProgramMetadata>(
                PlayerBroadcastMetadata::class.java.classLoader
            ),
            season = parcel.readParcelable<Player.Broadcast.Metadata.SeasonMetadata>(
                PlayerBroadcastMetadata::class.java.classLoader
            ),
            order = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayerBroadcastMetadata?>(size)
    }
}
