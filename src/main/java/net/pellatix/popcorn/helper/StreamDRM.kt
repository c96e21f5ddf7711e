/*
 * Describes a stream's DRM settings as optional Widevine info, read from the `com.widevine.alpha`
 * JSON key. The property defaults to null, so input without that key still parses, and the object
 * travels between components as a Parcelable.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class StreamDRM @JvmOverloads constructor(
    @Json(name = "com.widevine.alpha") override val widevine: Player.Video.Stream.URL.DRM.Info? = null
) : Player.Video.Stream.URL.DRM, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // `readParcelable` restores the info using this class's class loader, so the info's
        // concrete class must be loadable from there.
        dest.writeParcelable(widevine, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamDRM> = object : Parcelable.Creator<StreamDRM> {
            override fun createFromParcel(parcel: Parcel) = StreamDRM(
                parcel.readParcelable(StreamDRM::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<StreamDRM?>(size)
        }
    }
}
