/*
 * Holds the fields needed to play an Anvato MCP stream and carries them through an Android Parcel.
 * writeToParcel and createFromParcel must handle the five fields in the same order: video, mcp,
 * accessKey, token, configurationUrl.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import net.pellatix.popcorn.player.Player

data class AnvatoStream(
        override var video: String = "",
        override var mcp: String = "",
        override var accessKey: String = "",
        override var token: String = "",
        override var configurationUrl: String? = null
) : Player.Video.Stream.Anvato(), Parcelable {
    override val type: Player.Video.Stream.Type
        get() = Player.Video.Stream.Type.ANVATO_MCP

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(video)
        out.writeString(mcp)
        out.writeString(accessKey)
        out.writeString(token)
        out.writeString(configurationUrl)
    }

    companion object CREATOR : Parcelable.Creator<AnvatoStream> {
        /**
         * The first four strings are asserted non-null, so a parcel with null in any of them
         * throws; only configurationUrl may come back null.
         */
        override fun createFromParcel(`in`: Parcel) = AnvatoStream(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AnvatoStream>(size)
    }
}
