/*
 * Holds a broadcast's id and its technical from and to values, readable from JSON through a
 * generated Moshi adapter and transferable as an Android Parcel. Every field has a default, -1 for
 * both longs, so an empty JSON object still yields an instance.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
internal data class BroadcastMetadata(
    override val id: String? = null,
    override val technicalFromMs: Long = -1,
    override val technicalToMs: Long = -1
) : Player.Video.Info.Broadcast {
  override fun describeContents(): Int = 0

  /**
   * Parcel data is positional, so the write order id, from, to must match the read order in
   * createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeLong(technicalFromMs)
    writeLong(technicalToMs)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BroadcastMetadata> =
        object : Parcelable.Creator<BroadcastMetadata> {
          // Values are read in the order writeToParcel wrote them; id may come back null, which
          // the nullable property accepts.
          override fun createFromParcel(source: Parcel): BroadcastMetadata =
              BroadcastMetadata(source.readString(), source.readLong(), source.readLong())

          override fun newArray(size: Int): Array<BroadcastMetadata?> = arrayOfNulls(size)
        }
  }
}
