/*
 * Fans out every Player.Listener event to a set of registered listeners, so the player holds one
 * listener while many observers subscribe. Each override loops over the set in registration order
 * and passes its arguments unchanged. Adding an event to the interface therefore needs a matching
 * override here. Registration and dispatch share only the listener set.
 */
package net.pellatix.popcorn.listener

import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.tracking.RetryMechanism

internal class PlayerListenerWrapper : Player.Listener {
    /**
     * A LinkedHashSet, so iteration follows insertion order and the same instance is held only
     * once. It is iterated directly, so a listener must not call add or remove from inside a
     * callback. An exception thrown by one listener stops delivery to the listeners after it.
     */
    private val listeners = mutableSetOf<Player.Listener>()

    /**
     * Returns false when the listener is already registered, leaving the set unchanged.
     */
    fun add(listener: Player.Listener) = listeners.add(listener)

    /**
     * Returns false when the listener was not registered.
     */
    fun remove(listener: Player.Listener) = listeners.remove(listener)

    /**
     * With no listeners registered, this and every other override do nothing.
     */
    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        listeners.forEach {
            it.onAdBreakEnded(adBreakId, adBreakType)
        }
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: Player.AdBreak.AdBreakType
    ) {
        listeners.forEach {
            it.onAdBreakStarted(adBreakId, cuePoint, duration, numberOfAds, adBreakType)
        }
    }

    override fun onAdEnded(ad: Player.Ad) {
        listeners.forEach {
            it.onAdEnded(ad)
        }
    }

    /**
     * The reason is handed to every listener as it is; this wrapper neither logs nor handles it.
     */
    override fun onAdRequestFailed(reason: Throwable) {
        listeners.forEach {
            it.onAdRequestFailed(reason)
        }
    }

    override fun onAdStarted(ad: Player.Ad) {
        listeners.forEach {
            it.onAdStarted(ad)
        }
    }

    override fun onAvailableTracksChanged(
        availableResolutions: Set<Player.Resolution>,
        availableAudioTracks: Set<Player.AudioTrack>
    ) {
        listeners.forEach {
            it.onAvailableTracksChanged(availableResolutions, availableAudioTracks)
        }
    }

    override fun onBroadcastEnded(broadcast: Player.Broadcast) {
        listeners.forEach {
            it.onBroadcastEnded(broadcast)
        }
    }

    /**
     * A null schedule is forwarded as null, not turned into an empty list.
     */
    override fun onBroadcastScheduleChanged(broadcastSchedule: List<Player.Broadcast>?) {
        listeners.forEach {
            it.onBroadcastScheduleChanged(broadcastSchedule)
        }
    }

    override fun onBroadcastStarted(broadcast: Player.Broadcast) {
        listeners.forEach {
            it.onBroadcastStarted(broadcast)
        }
    }

    override fun onCapabilitiesChanged(capabilities: Player.Capabilities) {
        listeners.forEach {
            it.onCapabilitiesChanged(capabilities)
        }
    }

    /**
     * Either broadcast may be null, and both are passed through unchanged.
     */
    override fun onCurrentBroadcastChanged(
        oldBroadcast: Player.Broadcast?,
        newBroadcast: Player.Broadcast?
    ) {
        listeners.forEach {
            it.onCurrentBroadcastChanged(oldBroadcast, newBroadcast)
        }
    }

    override fun onCurrentChapterChanged(chapter: Player.Video.Info.Chapter?) {
        listeners.forEach {
            it.onCurrentChapterChanged(chapter)
        }
    }

    override fun onCurrentMarkerChanged(marker: Player.Video.Info.Marker?) {
        listeners.forEach {
            it.onCurrentMarkerChanged(marker)
        }
    }

    /**
     * Internal and Popcorn exceptions are both only forwarded; neither is rethrown here.
     */
    override fun onInternalException(exception: Exception) {
        listeners.forEach {
            it.onInternalException(exception)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        listeners.forEach {
            it.onLoadingChanged(isLoading)
        }
    }

    override fun onPlaybackStarted() {
        listeners.forEach {
            it.onPlaybackStarted()
        }
    }

    override fun onPlayerNotReusable(player: Player) {
        listeners.forEach {
            it.onPlayerNotReusable(player)
        }
    }

    override fun onPlayerReleasedForReuse() {
        listeners.forEach {
            it.onPlayerReleasedForReuse()
        }
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        streamPosition: Double,
        state: VideoState
    ) {
        listeners.forEach {
            it.onPlayerStateChanged(playWhenReady, streamPosition, state)
        }
    }

    override fun onPopcornException(exception: PopcornException) {
        listeners.forEach {
            it.onPopcornException(exception)
        }
    }

    override fun onPositionDiscontinuity() {
        listeners.forEach {
            it.onPositionDiscontinuity()
        }
    }

    override fun onRenderedFirstFrame() {
        listeners.forEach {
            it.onRenderedFirstFrame()
        }
    }

    override fun onRetryMechanismTriggered(retryMechanism: RetryMechanism) {
        listeners.forEach {
            it.onRetryMechanismTriggered(retryMechanism)
        }
    }

    override fun onSeekToLive() {
        listeners.forEach {
            it.onSeekToLive()
        }
    }

    override fun onSeekToStart() {
        listeners.forEach {
            it.onSeekToStart()
        }
    }

    override fun onStreamMutedChanged(isMuted: Boolean) {
        listeners.forEach {
            it.onStreamMutedChanged(isMuted)
        }
    }

    override fun onTimelineChanged() {
        listeners.forEach {
            it.onTimelineChanged()
        }
    }

    override fun onVideoResolutionChanged(resolution: Player.Resolution) {
        listeners.forEach {
            it.onVideoResolutionChanged(resolution)
        }
    }

    /**
     * The new video reaches listeners in set order, the same as every other event.
     */
    override fun onVideoUpdated(newVideo: Player.Video) {
        listeners.forEach {
            it.onVideoUpdated(newVideo)
        }
    }
}
