package be.pellatix.lfvp.libs.videoplayerview.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import be.pellatix.lfvp.common.ParcelableHashMap
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parameters to configure the video playback.
 *
 * @property asset The [Asset] to be played.
 * @property screenName The name of the screen the player is shown on.
 * @property startPositionSeconds The position (in seconds) the video should start at.
 * @property startMuted If true, the player will start muted.
 * @property imageUrl The url of the image belonging to the video.
 * @property bufferingConfiguration The [BufferingConfiguration] to determine the video player's buffering behaviour.
 * @property extraTrackingParameters Extra tracking parameters.
 */
@Parcelize
@Serializable
@Keep
data class LfvpVideoPlayerCallerParameters(
    val asset: Asset,
    val screenName: String,
    val startPositionSeconds: Double? = null,
    val startMuted: Boolean = false,
    val imageUrl: String? = null,
    val bufferingConfiguration: BufferingConfiguration = BufferingConfiguration.NORMAL,
    val extraTrackingParameters: ParcelableHashMap? = null,
) : Parcelable {
    /**
     * The [Asset] to be played.
     */
    @Keep
    @Serializable
    sealed class Asset : Parcelable {
        /**
         * The id of the asset contained in this [Asset] instance.
         */
        abstract val id: String

        /**
         * An [Asset] identified only by its id.
         *
         * @property id The id of the asset to be played.
         */
        @Keep
        @Parcelize
        @Serializable
        data class ById(override val id: String) : Asset(), Parcelable

        /**
         * An [Asset] that carries its player token and position-saving flag.
         *
         * @property id The id of the asset to be played.
         * @property playerToken The player token, if there is one.
         * @property savePlayerPosition Whether or not the player's position should be saved.
         */
        @Keep
        @Parcelize
        @Serializable
        data class Playable(
            override val id: String,
            val playerToken: String?,
            val savePlayerPosition: Boolean,
        ) : Asset(), Parcelable
    }

    /**
     * Determines the buffering behaviour of the video player.
     */
    enum class BufferingConfiguration {
        /**
         * Default buffering behaviour.
         */
        NORMAL,

        /**
         * Favours a faster start-up.
         */
        FAST_START
    }
}
