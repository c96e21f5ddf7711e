/*
 * Subtitle holds a subtitle track's language tag and URL and derives the base language and a
 * descriptive flag from that tag. It can be built directly, through Builder, from JSON through
 * SubtitleJsonAdapter, or from a Parcel. Only rawLanguage and url are written to a Parcel, and the
 * derived properties are recomputed whenever an instance is constructed.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Subtitle(
    @Json(name = "language")
    val rawLanguage: String,
    override val url: String = ""
) : Player.Video.Subtitle, Parcelable {

    /**
     * The text before the first dash, so "en-tt" gives "en"; a tag without a dash is kept whole,
     * and an empty tag gives an empty string.
     */
    override val language: String = rawLanguage.split("-").first()

    /**
     * The second dash segment is compared with "tt" ignoring case, so "en-TT" is true; for "en"
     * the segment is null and the null-safe equals returns false.
     */
    override val isDescriptive: Boolean = rawLanguage.split("-").getOrNull(1).equals("tt", true)

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawLanguage)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtitle> = Creator()
    }

    class Creator : Parcelable.Creator<Subtitle> {
        override fun newArray(size: Int): Array<Subtitle?> =
            arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel) =
            Subtitle(
                rawLanguage = parcel.readString()!!,
                url = parcel.readString()!!
            )
    }

    class Builder {
        private var rawLanguage: String? = null
        private var url: String = ""

        fun rawLanguage(rawLanguage: String): Builder =
            this.apply { this.rawLanguage = rawLanguage }

        fun url(url: String): Builder =
            this.apply { this.url = url }

        /**
         * Fails with IllegalArgumentException when rawLanguage was never set, while url falls back
         * to an empty string.
         */
        fun build(): Subtitle = rawLanguage?.let {
            Subtitle(it, url)
        } ?: throw IllegalArgumentException("No language was provided")
    }
}
