/*
 * Describes a chapter with a start position, a title and an optional image. It can be read from
 * JSON through a generated Moshi adapter and transferred through an Android Parcel. Fields are
 * written and read in the order start, title, image.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
internal data class Chapter(
    override val start: Double,
    override val title: String,
    override val image: String? = null
) : Player.Video.Info.Chapter {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeDouble(start)
    writeString(title)
    writeString(image)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Chapter> =
        object : Parcelable.Creator<Chapter> {
          override fun createFromParcel(source: Parcel): Chapter =
              Chapter(source.readDouble(), source.readString()!!, source.readString())

          override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
        }
  }
}
