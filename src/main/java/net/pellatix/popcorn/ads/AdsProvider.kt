package net.pellatix.popcorn.ads

import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState

interface AdsProvider {

    companion object {
        /**
         * Sentinel for "duration unknown"; it is negative, so it cannot be taken for a real
         * length.
         */
        const val NO_DURATION: Double = -1.0
    }

    /**
     * Sealed, so every implementation must be in this module and package. Parcelable lets the
     * config travel in a Bundle or Intent.
     */
    interface FreewheelConfig : Parcelable {
        val networkId: Int
        val profileId: String?
        val serverSide: Boolean
        val url: String?
        val siteSectionId: String?
        val assetId: String?
        val customParameters: Map<String, String>
    }

    interface MediaTailorConfig : Parcelable {
        companion object {
            /**
             * Value to use for frequency when no other is supplied.
             */
            const val FALLBACK_FREQUENCY = 4_000L
        }

        /**
         * Specifies with which frequency the client will be interrogated about new ads.
         * */
        val frequency: Long
    }

    val isShowingAnAd: Boolean
    val currentAd: Player.Ad?
    val currentAdBreak: Player.AdBreak?
    val currentAdBreakDuration: Double
    val currentAdBreakPosition: Double

    fun init(baseView: FrameLayout, friendlyObstructionViews: List<View>)

    fun release()

    fun onDeviceMutedChanged(isMuted: Boolean)
    /**
     * Unlike onDeviceMutedChanged, this and the other callbacks with a body are optional.
     * Implementations override only the ones they react to.
     */
    fun onPlayerMutedChanged(isMuted: Boolean) {
        // Empty Impl
    }
    fun setActivityState(state: ActivityState)
    fun onAdPlaybackFailed(exception: PopcornException) {
        // Empty Impl
    }
    fun resumeAd(): Boolean
    fun pauseAd(currentPosition: Double): Boolean
    fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        // Empty Impl
    }
    fun onTimelineChanged() {
        // Empty Impl
    }
    fun onAdClickedThrough() {
        // Empty Impl
    }
    fun onFullScreenChanged(fullscreen: Boolean) {
        // Empty Impl
    }
    fun onUserInteraction() {
        // Empty Impl
    }
    fun notifyAdBreakStarted(adBreak: Player.AdBreak)

    /**
     * Notify the AdsProvider that the AdBreak was stopped.
     * */
    fun stopAdBreak(adBreak: Player.AdBreak)

    fun setContentPlaying(playing: Boolean)

    fun registerFriendlyObstruction(view: View)
    fun unregisterFriendlyObstruction(view: View)

    interface Factory {
        // Lets a caller check whether this factory handles the video and stream before asking it
        // for a provider.
        fun canProvideFor(config: Player.Video, stream: Player.Video.Stream): Boolean
        // A null result means no provider was built.
        fun get(
            config: Player.Video,
            stream: Player.Video.Stream,
            pageInformation: PageInformation,
            userInformation: UserInformation,
            listener: Listener,
            adRenderer: ProxyAdRenderer
        ): AdsProvider?
    }

    enum class Provider(val value: String) {
        FREEWHEEL(value = "freewheel"),
        MEDIATAILOR(value = "mediatailor");

        internal companion object {
            /**
             * Exact, case-sensitive match on value. Any unknown string returns null.
             */
            fun from(string: String): Provider? = entries.find { it.value == string }
        }
    }

    data class AdResponse(
        val preRolls: List<Player.AdBreak>,
        val midRolls: List<Player.AdBreak>,
        val pauseMidRolls: List<Player.AdBreak>
    ) {
        companion object {
            /**
             * Shared instance with no breaks of any type.
             */
            val EMPTY = AdResponse(listOf(), listOf(), listOf())
        }
    }

    interface Listener {
        /**
         * The [AdsProvider] requested ads, [adResponse] contains information
         * about the available Ad Placements.
         *
         * @param adResponse Collection containing all available Ad Placements, contained in a
         * single object so that the content has access to all the information about Ad
         * Placements available.
         */
        fun onAdRequestCompleted(adResponse: AdResponse)

        /**
         * Optional, unlike onAdRequestCompleted; by default a failed request is ignored.
         */
        fun onAdRequestFailed(reason: Throwable) {}

        /**
         * A Specific Ad Placement started at the AdsProvider.
         *
         * @param ad the Ad that has started.
         * @param adBreakId the AdBreak placement in which this Ad appeared.
         */
        fun onAdStarted(ad: Player.Ad, adBreakId: String) { }

        /**
         * A Specific AdBreak Placement Started at the AdsProvider.
         *
         * @param adBreak The [AdBreak] that has started.
         */
        fun onAdBreakStarted(adBreak: Player.AdBreak) { }

        /**
         * A Specific Ad Placement has ended at the AdsProvider.
         *
         * @param ad the ad that just ended.
         * @param adBreakId the AdBreak placement in which this Ad appeared.
         */
        fun onAdEnded(ad: Player.Ad, adBreakId: String) { }

        /**
         * A Specific AdBreak  Placement has ended at the AdsProvider.
         *
         * @param adBreak the AdBreak placement that just ended.
         */
        fun onAdBreakEnded(adBreak: Player.AdBreak) { }
    }

    interface OMConfig : Parcelable {
        val provider: String?
        val jsUrl: String?
        val prestoads: PrestoAdsOMConfig?

        companion object {
            const val PROVIDER_PRESTO_ADS = "prestoads"
        }
    }

    interface PrestoAdsOMConfig : Parcelable {
        val licenseKey: String?
    }
}
