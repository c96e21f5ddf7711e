/*
 * Declares a DRM handler that also listens to ExoPlayer analytics: it builds a
 * DefaultDrmSessionManager from a video's DRM info, maps DRM playback errors to a retry or a
 * failure, and reports changes through a Callback.
 */
package net.pellatix.popcorn.player.exoplayer.drm

import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.Representation

/**
 * Abstracts away the DRM logic.
 */
interface DrmProvider : AnalyticsListener {

    /**
     * Both notifications have empty defaults, so a callback only has to supply representations.
     */
    public interface Callback {

        public val representations: Set<Representation>

        public fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) {}
        public fun onBestResolutionAllowedByLicenseChanged(bestResolutionAllowedByLicense: Player.Resolution) {}
    }

    /**
     * Sealed, so a when over the result needs only the Retry and Fail cases.
     */
    sealed class HandleDrmErrorResult {
        object Retry : HandleDrmErrorResult()
        data class Fail(val reason: String) : HandleDrmErrorResult()
    }

    /**
     * lastKnownVideoFormat is used when the error carries no renderer format.
     */
    fun handleDrmError(error: PlaybackException, lastKnownVideoFormat: Format?): HandleDrmErrorResult

    fun release()

    /**
     * drmKey is optional and defaults to null.
     */
    fun createDrmSessionManager(
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        dataSourceFactory: HttpDataSource.Factory,
        drmKey: ByteArray? = null,
    ): DefaultDrmSessionManager
}
