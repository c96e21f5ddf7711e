/*
 * Holds a channel schedule URL and a frequency, 60000 by default, buildable from JSON through a
 * generated Moshi adapter and sendable through an Android Parcel. url is required, while frequency
 * may be omitted from JSON.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
internal data class ChannelScheduleReference(
    override val url: String,
    override val frequency: Long = 60_000L
) : Player.Video.ChannelScheduleReference {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(url)
    writeLong(frequency)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChannelScheduleReference> =
        object : Parcelable.Creator<ChannelScheduleReference> {
          override fun createFromParcel(source: Parcel): ChannelScheduleReference =
              ChannelScheduleReference(source.readString()!!, source.readLong())

          override fun newArray(size: Int): Array<ChannelScheduleReference?> = arrayOfNulls(size)
        }
  }
}
