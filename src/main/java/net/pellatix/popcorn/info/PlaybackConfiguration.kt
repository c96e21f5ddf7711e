/*
 * Holds playback settings as an immutable data class that Android can pass between components in a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. Booleans
 * travel as single bytes.
 */
package net.pellatix.popcorn.info

import android.os.Parcel
import android.os.Parcelable

import net.pellatix.popcorn.entity.VideoResolution

data class PlaybackConfiguration(

    /** Preferred playback resolution. */
    val desiredResolution: VideoResolution? = null,

    /** Max allowed playback resolution. */
    val maxResolution: VideoResolution? = null,

    /** Buffer configuration for playback. */
    val bufferConfiguration: BufferConfiguration? = null,

    /** Set if mute mode is enabled. */
    val muted: Boolean = false,

    /** If true, prefer software rendering. */
    val preferSoftwareRendering: Boolean = false,

    /** The language of the audio track to play. */
    val preferredAudioLanguage: String? = null,

    /** The preferred audio description availability. */
    val preferredAudioDescriptive: Boolean? = null

) : Parcelable {

    /**
     * Each read must match the position and type of the matching write, or every later field is
     * misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VideoResolution::class.java.classLoader),
        parcel.readParcelable(VideoResolution::class.java.classLoader),
        parcel.readParcelable(BufferConfiguration::class.java.classLoader),
        parcel.readByte() == 1.toByte(),
        parcel.readByte() == 1.toByte(),
        parcel.readString(),
        when (parcel.readByte()) {
            // Any byte other than 0 or 1 decodes to null, which matches the 2 written for a null
            // value.
            0.toByte() -> false
            1.toByte() -> true
            else -> null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field here is written as a null parcelable and comes back as null.
        parcel.writeParcelable(desiredResolution, 0)
        parcel.writeParcelable(maxResolution, 0)
        parcel.writeParcelable(bufferConfiguration, 0)
        parcel.writeByte(if (muted) 1 else 0)
        parcel.writeByte(if (preferSoftwareRendering) 1 else 0)
        parcel.writeString(preferredAudioLanguage)
        parcel.writeByte(
            when (preferredAudioDescriptive) {
                true -> 1
                // Null gets its own value so it stays distinct from false: null is written as 2
                // and read back as null.
                null -> 2
                else -> 0
            }.toByte()
        )
    }

    /**
     * Android finds the creator through the field named CREATOR, which this companion object
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<PlaybackConfiguration> {
        override fun createFromParcel(parcel: Parcel): PlaybackConfiguration {
            return PlaybackConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<PlaybackConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
