/*
 * Defines a width and height pair usable wherever a Player.Resolution is expected, with named
 * presets and Parcel support. writeToParcel stores width then height as two ints, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package net.pellatix.popcorn.entity

import android.os.Parcel
import android.os.Parcelable
import net.pellatix.popcorn.player.Player

data class VideoResolution(override val width: Int, override val height: Int) : Player.Resolution, Parcelable {
    companion object {
        val LD = VideoResolution(320, 240)
        val SD = VideoResolution(640, 480)
        val MD = VideoResolution(960, 540)
        val BELOW_HD = VideoResolution(1279, 719) // Just below HD in both dimensions
        val HD = VideoResolution(1280, 720)
        val FHD = VideoResolution(1920, 1080)
        val UHD = VideoResolution(4096, 2160)
        /**
         * Int.MAX_VALUE in both dimensions makes allows() on BEST accept every size.
         */
        val BEST = VideoResolution(Int.MAX_VALUE, Int.MAX_VALUE)

        @JvmField
        val CREATOR = object :Parcelable.Creator<VideoResolution> {
            override fun createFromParcel(source: Parcel): VideoResolution = VideoResolution(source)
            override fun newArray(size: Int): Array<VideoResolution?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(width)
        writeInt(height)
    }
}
