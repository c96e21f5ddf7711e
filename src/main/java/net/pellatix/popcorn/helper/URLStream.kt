/*
 * URLStream describes a playable stream by type, URL, optional DRM and optional ad-tracking URL.
 * It can be created from JSON, rebuilt from a Parcel, or assembled with Builder, whose defaults
 * match the constructor's.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class URLStream(
    override val type: Player.Video.Stream.Type = Player.Video.Stream.Type.HLS,
    override val url: String = "",
    override val drm: DRM? = null,
    override val adTrackingUrl: String? = null
) : Player.Video.Stream.URL(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is stored by enum name, and createFromParcel restores it with valueOf, which
        // throws if no constant has that name.
        dest.writeString(type.name)
        dest.writeString(url)
        // A null drm is allowed here; readParcelable with this class's loader restores it on the
        // reading side.
        dest.writeParcelable(drm, flags)
        // The writes go in the same order as the reads: type, url, drm, adTrackingUrl.
        dest.writeString(adTrackingUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<URLStream> = Creator()
    }

    class Creator : Parcelable.Creator<URLStream> {
        override fun newArray(size: Int): Array<URLStream?> =
            arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): URLStream = URLStream(
            type = Player.Video.Stream.Type.valueOf(parcel.readString()!!),
            url = parcel.readString()!!,
            drm = parcel.readParcelable(URLStream::class.java.classLoader),
            adTrackingUrl = parcel.readString()
        )
    }

    class Builder {
        private var type: Player.Video.Stream.Type = Player.Video.Stream.Type.HLS
        private var url: String = ""
        private var drm: DRM? = null
        /**
         * Passed to URLStream as adTrackingUrl.
         */
        private var trackingUrl: String? = null

        fun type(type: Player.Video.Stream.Type): Builder =
            this.apply { this.type = type }

        fun url(url: String): Builder =
            this.apply { this.url = url }

        fun drm(drm: DRM?): Builder =
            this.apply { this.drm = drm }

        fun trackingUrl(trackingURL: String?): Builder =
            this.apply { this.trackingUrl = trackingURL }

        /**
         * With no setters called, this gives an HLS stream with an empty URL, no DRM and no
         * tracking URL.
         */
        fun build() =
            URLStream(type, url, drm, trackingUrl)
    }
}
