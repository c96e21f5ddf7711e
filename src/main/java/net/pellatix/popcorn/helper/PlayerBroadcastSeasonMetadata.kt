/*
 * Holds a season's order number for broadcast metadata through the player's season metadata
 * interface. Moshi maps it to a JSON object with one `order` key, and it crosses Android
 * components as a Parcelable carrying one int.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class PlayerBroadcastSeasonMetadata(override val order: Int) : Player.Broadcast.Metadata.SeasonMetadata,
    Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only the order int, so `createFromParcel` must read back exactly one int in the same
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerBroadcastSeasonMetadata> = object : Parcelable.Creator<PlayerBroadcastSeasonMetadata> {
            override fun createFromParcel(parcel: Parcel) = PlayerBroadcastSeasonMetadata(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<PlayerBroadcastSeasonMetadata?>(size)
        }
    }
}
