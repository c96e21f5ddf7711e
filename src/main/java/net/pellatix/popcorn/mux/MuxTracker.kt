/*
 * Routes player analytics events to one MuxPlayerTracker per Player, kept in playerTrackers. A
 * tracker is created in onVideoLoad when the video carries a Mux configuration. It is removed when
 * a later video lacks one or when the player is destroyed; creation registers it as the player's
 * media request listener and removal unregisters it. Forwarded events find their tracker through
 * the view's player and are dropped when either is missing, while the overrides that only call
 * super add nothing of their own.
 */
package net.pellatix.popcorn.mux

import android.content.Context

import com.mux.stats.sdk.muxstats.MuxStats

import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.RetryMechanism

import okhttp3.OkHttpClient

internal class MuxTracker(
    private val context: Context,
    private val deviceManager: DeviceManager,
    okHttpClient: OkHttpClient,
    private val logger: Logger,
) : Analytics.Tracker {

    /**
     * Keyed by the Player instance, with at most one tracker per player; an entry stays until
     * onDestroyPlayer or a Mux-less onVideoLoad removes it.
     */
    val playerTrackers = mutableMapOf<Player, MuxPlayerTracker>()

    init {
        // Assigned on the MuxStats class itself, so constructing another MuxTracker replaces the
        // value an earlier one set.
        MuxStats.w = MuxNetworkRequests(okHttpClient, logger)
    }

    /**
     * Returns an existing tracker unchanged, so a different muxConfig passed later is not applied
     * to it; only a missing entry builds a tracker with the given config and registers it as a
     * media request listener.
     */
    @Synchronized
    fun getOrCreatePlayerTracker(player: Player, muxConfig: Player.Video.Analytics.Mux): MuxPlayerTracker {
        val existingTracker = playerTrackers[player]
        if (existingTracker != null) {
            return existingTracker
        }

        val newTracker = MuxPlayerTracker(context, deviceManager, muxConfig, player, logger)
        playerTrackers[player] = newTracker
        player.addMediaRequestListener(newTracker)

        logger.v(TAG, "Creating new MuxPlayerTracker for player $player")

        return newTracker
    }

    override fun onAdBreakEnded(view: Analytics.View, id: String, type: Player.AdBreak.AdBreakType) {
        // A view without a player, or a player with no tracker because its video had no Mux
        // config, drops the event silently; the same guard opens each of the forwarding handlers.
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onAdBreakEnded(type)
    }

    override fun onAdBreakStarted(
        view: Analytics.View,
        id: String,
        position: Double,
        duration: Double,
        numberOfAds: Int,
        type: Player.AdBreak.AdBreakType,
    ) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onAdBreakStarted(type)
    }

    /**
     * Passes straight to the interface's default, so ad clicks get no Mux-specific handling here.
     */
    override fun onAdClicked(view: Analytics.View, id: String) {
        super.onAdClicked(view, id)
    }

    override fun onAdEnded(view: Analytics.View, ad: Player.Ad) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onAdEnded(ad.id)
    }

    override fun onAdRequestFailed(view: Analytics.View, e: Throwable) {
        super.onAdRequestFailed(view, e)
    }

    override fun onAdStarted(view: Analytics.View, ad: Player.Ad) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onAdStarted(ad.id)
    }

    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) {
        super.onBroadcastEnded(view, broadcast)
    }

    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) {
        super.onBroadcastStarted(view, broadcast)
    }

    override fun onCastingChanged(view: Analytics.View, isCasting: Boolean) {
        super.onCastingChanged(view, isCasting)
    }

    /**
     * Uses the player argument rather than view.player, so teardown still works when view.player
     * is null.
     */
    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        val tracker = playerTrackers[player]
        if (tracker != null) {
            tracker.onDestroyPlayer()
            player.removeMediaRequestListener(tracker)
            logger.v(TAG, "Destroying MuxPlayerTracker for player $player")
        }
        // Removal runs even when no tracker was found, in which case it leaves the map unchanged.
        playerTrackers.remove(player)
    }

    override fun onDownloadCompleted(completed: Download.Completed) {
        super.onDownloadCompleted(completed)
    }

    override fun onDownloadFailed(failed: Download.Failed) {
        super.onDownloadFailed(failed)
    }

    override fun onDownloadResumed(downloading: Download.Downloading) {
        super.onDownloadResumed(downloading)
    }

    override fun onDownloadStarted(downloading: Download.Downloading) {
        super.onDownloadStarted(downloading)
    }

    override fun onFullScreenChanged(view: Analytics.View, isFullScreen: Boolean) {
        super.onFullScreenChanged(view, isFullScreen)
    }

    override fun onInternalException(view: Analytics.View, e: Exception) {
        super.onInternalException(view, e)
    }

    override fun onLivePulse(view: Analytics.View) {
        super.onLivePulse(view)
    }

    override fun onLoadingChanged(view: Analytics.View, isLoading: Boolean) {
        super.onLoadingChanged(view, isLoading)
    }

    override fun onPercentageViewed(view: Analytics.View, percentage: Int) {
        super.onPercentageViewed(view, percentage)
    }

    override fun onPlayRequested(view: Analytics.View, video: Player.Video) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onPlayRequested()
    }

    override fun onPlayerError(view: Analytics.View, error: PopcornException) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onPlayerError(error)
    }

    override fun onReady(view: Analytics.View, video: Player.Video, type: Player.Video.Type, duration: Double) {
        super.onReady(view, video, type, duration)
    }

    override fun onRetryMechanismTriggered(view: Analytics.View, mechanism: RetryMechanism) {
        super.onRetryMechanismTriggered(view, mechanism)
    }

    override fun onSeekConfirmed(view: Analytics.View, start: Double, position: Double) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onSeekConfirmed()
    }

    override fun onSeekStarted(view: Analytics.View, start: Double, position: Double, fromUser: Boolean) {
        super.onSeekStarted(view, start, position, fromUser)
    }

    override fun onSeekToChapter(view: Analytics.View, chapter: Player.Video.Info.Chapter) {
        super.onSeekToChapter(view, chapter)
    }

    override fun onSeekToLive(view: Analytics.View) {
        super.onSeekToLive(view)
    }

    override fun onSeekToStart(view: Analytics.View) {
        super.onSeekToStart(view)
    }

    override fun onSkipMarker(view: Analytics.View, marker: Player.Video.Info.Marker) {
        super.onSkipMarker(view, marker)
    }

    override fun onStateChanged(view: Analytics.View, playWhenReady: Boolean, state: Analytics.Tracker.VideoState) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onStateChanged(state)
    }

    /**
     * Reached on every video load, so the Mux configuration is checked per video rather than once
     * per player.
     */
    override fun onVideoLoad(view: Analytics.View, video: Player.Video, player: Player) {
        val muxConfig = video.analytics?.mux
        if (muxConfig == null) {
            logger.v(TAG, "Not creating mux player tracker: video does not contain mux configuration")
            // A player that tracked an earlier Mux video is torn down here: the old tracker is
            // destroyed, dropped from the map and unregistered, so events for the new video are
            // not reported to Mux.
            playerTrackers[player]?.onDestroyPlayer()
            playerTrackers.remove(player)?.let { player.removeMediaRequestListener(it) }
            return
        }
        // Existing trackers are reused, so a second Mux video on the same player is handed to the
        // tracker created for the first one.
        getOrCreatePlayerTracker(player, muxConfig).onVideoLoad(view, video, player)
    }

    /**
     * Only the fact of a size change is forwarded; the width and height arguments are not passed
     * to the tracker.
     */
    override fun onVideoSizeChanged(view: Analytics.View, width: Int, height: Int) {
        val player = view.player ?: return
        val tracker = playerTrackers[player] ?: return
        tracker.onVideoSizeChanged()
    }

    override fun onVolumeChanged(view: Analytics.View, volume: Int) {
        super.onVolumeChanged(view, volume)
    }

    private companion object {
        private const val TAG = "MuxTracker"
    }
}
