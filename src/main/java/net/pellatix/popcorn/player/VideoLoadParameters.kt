package net.pellatix.popcorn.player

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parameters to load an asset.
 *
 * @param assetId the assetId of the video to load.
 * @param startPosition an optional start position (in seconds), at which playback starts.
 * @param parameters extra key-value parameters.
 */
@Keep
@Parcelize
data class VideoLoadParameters internal constructor(
    val assetId: String,
    val startPosition: Double = 0.0,
    val parameters: Map<String, String> = emptyMap(),
) : Parcelable
