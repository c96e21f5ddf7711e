package net.pellatix.popcorn.info

import android.os.Parcel
import android.os.Parcelable

/**
 * The buffer configuration values.
 * [minBufferMs] Minimal buffer size in milliseconds.
 * [maxBufferMs] The maximal buffer size in milliseconds.
 * [bufferForPlaybackMs] Duration to wait before playback starts in milliseconds.
 * [bufferForPlaybackAfterRebufferMs] Duration to wait before playback starts after a rebuffer in milliseconds.
 */
data class BufferConfiguration(
    val minBufferMs: Int = DEFAULT_MIN_BUFFER_MS,
    val maxBufferMs: Int = DEFAULT_MAX_BUFFER_MS,
    val bufferForPlaybackMs: Int = DEFAULT_PLAY_BUFFER_MS,
    val bufferForPlaybackAfterRebufferMs: Int = DEFAULT_REBUFFER_BUFFER_MS
) : Parcelable {
    
    /**
     * The reads must follow the same order as the writes in writeToParcel: min, max, playback,
     * then rebuffer.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minBufferMs)
        parcel.writeInt(maxBufferMs)
        parcel.writeInt(bufferForPlaybackMs)
        parcel.writeInt(bufferForPlaybackAfterRebufferMs)
    }

    override fun describeContents(): Int {
        // Returns 0 because only plain ints are written and there are no file descriptors.
        return 0
    }

    companion object {
        const val DEFAULT_MIN_BUFFER_MS = 50_000
        const val DEFAULT_MAX_BUFFER_MS = 60_000
        const val DEFAULT_PLAY_BUFFER_MS = 5_000
        const val DEFAULT_REBUFFER_BUFFER_MS = 20_000

        @JvmField
        val CREATOR = object : Parcelable.Creator<BufferConfiguration> {
            override fun createFromParcel(parcel: Parcel): BufferConfiguration {
                return BufferConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<BufferConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
