/*
 * Forwards each analytics callback to every registered tracker, in the order the trackers were
 * added. The only shared state is the tracker set, changed through addTracker and removeTracker.
 * Most methods are @Synchronized on this singleton, so those calls run one at a time across
 * threads and a slow tracker holds up the others. Two callbacks translate before forwarding.
 * Destroying a player that has not ended sends a STOP state first. A player-state change becomes
 * either a ready event or a mapped tracker state, or is dropped.
 */
package net.pellatix.popcorn.tracking

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

object AnalyticsImpl : Analytics {

    /**
     * Built with mutableSetOf, which keeps insertion order for dispatch and ignores a tracker
     * already present by equals. A tracker must not add or remove trackers from inside a callback,
     * because the set is being iterated at that moment and can throw
     * ConcurrentModificationException.
     */
    internal val analyticsTrackers: MutableSet<Analytics.Tracker> = mutableSetOf()

    /**
     * Holds the same lock as the synchronized dispatch methods, so a tracker cannot join in the
     * middle of one of those dispatches.
     */
    @Synchronized
    override fun addTracker(tracker: Analytics.Tracker) {
        analyticsTrackers.add(tracker)
    }

    @Synchronized
    override fun removeTracker(tracker: Analytics.Tracker) {
        analyticsTrackers.remove(tracker)
    }

    @Synchronized
    override fun onAdBreakEnded(view: Analytics.View, id: String, type: Player.AdBreak.AdBreakType) {
        // A tracker that throws stops delivery to the trackers after it, and the exception reaches
        // the caller. The same holds for every forwarding method below.
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdBreakEnded(view, id, type)
        }
    }

    @Synchronized
    override fun onAdBreakStarted(view: Analytics.View, id: String, position: Double, duration: Double, numberOfAds: Int, type: Player.AdBreak.AdBreakType) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdBreakStarted(view, id, position, duration, numberOfAds, type)
        }
    }

    @Synchronized
    override fun onAdClicked(view: Analytics.View, link: String) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdClicked(view, link)
        }
    }

    @Synchronized
    override fun onAdRequestFailed(view: Analytics.View, reason: Throwable) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdRequestFailed(view, reason)
        }
    }

    @Synchronized
    override fun onAdStarted(view: Analytics.View, ad: Player.Ad) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdStarted(view, ad)
        }
    }

    @Synchronized
    override fun onAdEnded(view: Analytics.View, ad: Player.Ad) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onAdEnded(view, ad)
        }
    }

    @Synchronized
    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onBroadcastEnded(view, broadcast)
        }
    }

    @Synchronized
    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onBroadcastStarted(view, broadcast)
        }
    }

    @Synchronized
    override fun onCastingChanged(view: Analytics.View, startedCasting: Boolean) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onCastingChanged(view, startedCasting)
        }
    }

    @Synchronized
    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        // Each tracker receives its own STOP just before its destroy event, so for a player that
        // has not ended, no tracker sees the destroy event without a STOP first. An ended player
        // gets only the destroy event.
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            if (!player.isEnded) {
                tracker.onStateChanged(view, false, Analytics.Tracker.VideoState.STOP)
            }
            tracker.onDestroyPlayer(view, player)
        }
    }

    @Synchronized
    override fun onDownloadCompleted(download: Download.Completed) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onDownloadCompleted(download)
        }
    }

    @Synchronized
    override fun onDownloadFailed(download: Download.Failed) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onDownloadFailed(download)
        }
    }

    @Synchronized
    override fun onDownloadResumed(download: Download.Downloading) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onDownloadResumed(download)
        }
    }

    @Synchronized
    override fun onDownloadStarted(download: Download.Downloading) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onDownloadStarted(download)
        }
    }

    @Synchronized
    override fun onFullScreenChanged(view: Analytics.View, isFullScreen: Boolean) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onFullScreenChanged(view, isFullScreen)
        }
    }

    /**
     * Runs without taking the object's lock, so it can overlap with synchronized calls made from
     * other threads.
     */
    override fun onInternalException(view: Analytics.View, exception: Exception) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onInternalException(view, exception)
        }
    }

    @Synchronized
    override fun onLivePulse(view: Analytics.View) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onLivePulse(view)
        }
    }

    @Synchronized
    override fun onLoadingChanged(view: Analytics.View, isLoading: Boolean) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onLoadingChanged(view, isLoading)
        }
    }

    @Synchronized
    override fun onPercentageViewed(view: Analytics.View, percentage: Int) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onPercentageViewed(view, percentage)
        }
    }

    @Synchronized
    override fun onPlayRequested(view: Analytics.View) {
        // view.video must be non-null, or the !! throws NullPointerException at the first tracker.
        // With no trackers registered, the expression is never evaluated and nothing is thrown.
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onPlayRequested(view, view.video!!)
        }
    }

    @Synchronized
    override fun onPlayerError(view: Analytics.View, error: PopcornException) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onPlayerError(view, error)
        }
    }

    /**
     * Returns null for any state without a tracker equivalent, so that change is not forwarded.
     * COMPLETED is reported to trackers as ENDED.
     */
    private fun getVideoState(state: VideoState): Analytics.Tracker.VideoState? = when (state) {
        VideoState.STARTED -> Analytics.Tracker.VideoState.STARTED
        VideoState.COMPLETED -> Analytics.Tracker.VideoState.ENDED
        VideoState.BUFFERING -> Analytics.Tracker.VideoState.BUFFERING
        VideoState.PAUSED -> Analytics.Tracker.VideoState.PAUSED
        VideoState.RESUMED -> Analytics.Tracker.VideoState.RESUMED
        else -> null
    }

    @Synchronized
    override fun onPlayerStateChanged(view: Analytics.View, playWhenReady: Boolean, state: VideoState) {
        // Nothing is forwarded for any state when the view has no video.
        view.video?.let { video ->
            if (state == VideoState.READY) {
                analyticsTrackers.forEach { tracker: Analytics.Tracker ->
                    tracker.onReady(view, video, video.streamType, video.duration)
                }
            } else {
                // For example, PAUSED with playWhenReady false reaches each tracker as
                // onStateChanged(view, false, PAUSED). An unmapped state such as READY maps to
                // null and sends nothing.
                getVideoState(state)?.let { videoState ->
                    analyticsTrackers.forEach { tracker: Analytics.Tracker ->
                        tracker.onStateChanged(view, playWhenReady, videoState)
                    }
                }
            }
        }
    }

    /**
     * Runs without the object's lock, as do the seek-to-chapter, seek-to-live, seek-to-start and
     * skip-marker callbacks below.
     */
    override fun onRetryMechanismTriggered(view: Analytics.View, retryMechanism: RetryMechanism) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onRetryMechanismTriggered(view, retryMechanism)
        }
    }

    @Synchronized
    override fun onSeekConfirmed(view: Analytics.View, start: Double, position: Double) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSeekConfirmed(view, start, position)
        }
    }

    @Synchronized
    override fun onSeekStarted(view: Analytics.View, start: Double, position: Double, wasPlaying: Boolean) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSeekStarted(view, start, position, wasPlaying)
        }
    }

    override fun onSeekToChapter(view: Analytics.View, chapter: Player.Video.Info.Chapter) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSeekToChapter(view, chapter)
        }
    }

    override fun onSeekToLive(view: Analytics.View) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSeekToLive(view)
        }
    }

    override fun onSeekToStart(view: Analytics.View) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSeekToStart(view)
        }
    }

    override fun onSkipMarker(view: Analytics.View, marker: Player.Video.Info.Marker) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onSkipMarker(view, marker)
        }
    }

    @Synchronized
    override fun onVideoLoad(view: Analytics.View, video: Player.Video, player: Player) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onVideoLoad(view, video, player)
        }
    }

    @Synchronized
    override fun onVideoSizeChanged(view: Analytics.View, width: Int, height: Int) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onVideoSizeChanged(view, width, height)
        }
    }

    @Synchronized
    override fun onVolumeChanged(view: Analytics.View, volume: Int) {
        analyticsTrackers.forEach { tracker: Analytics.Tracker ->
            tracker.onVolumeChanged(view, volume)
        }
    }
}
