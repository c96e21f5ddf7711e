/*
 * Thumbnail is a thumbnail image URL with its width. It can be created from JSON through
 * ThumbnailJsonAdapter or rebuilt from a Parcel. Both properties default to an empty URL and zero
 * width.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Thumbnail(
    override val url: String = "",
    override val thumbnailWidth: Int = 0
) : Player.Video.Thumbnail, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel, which reads the string first and then the int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(thumbnailWidth)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = Creator()
    }

    class Creator : Parcelable.Creator<Thumbnail> {
        override fun newArray(size: Int): Array<Thumbnail?> =
            arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel) =
            Thumbnail(parcel.readString()!!, parcel.readInt())
    }
}
