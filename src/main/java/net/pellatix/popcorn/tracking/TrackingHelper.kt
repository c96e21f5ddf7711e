/*
 * Forwards player and UI events to the analytics object, attaching the view to each call, and runs
 * a periodic pulse for progress tracking. Each state change triggers a pulse, and while the player
 * is playing, every pulse schedules the next one 200 ms later through a Handler. Live streams
 * report a live pulse at most once per minute, and VOD streams report each crossed tenth of the
 * duration once. Calling onLoad before playback clears the live timer and the tenth flags so a new
 * load reports them again.
 */
package net.pellatix.popcorn.tracking

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import kotlin.math.floor
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

internal class TrackingHelper(private val view: Analytics.View, private val analytics: Analytics) : Player.Listener {

    /**
     * Pulsing here restarts the periodic loop when playback resumes and ends it when playback
     * stops, since onPulse only reschedules while playing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        analytics.onPlayerStateChanged(view, playWhenReady, state)
        onPulse()
    }

    fun onLoad() {
        // With -1 the next live pulse only records the time and sends nothing, so the first event
        // comes a full minute after load.
        lastLivePulse = -1L
        for (index in 0 until 9) {
            percentageCalls[index] = false
        }
        analytics.onPlayRequested(view)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        analytics.onLoadingChanged(view, isLoading)
    }

    override fun onRetryMechanismTriggered(retryMechanism: RetryMechanism) {
        analytics.onRetryMechanismTriggered(view, retryMechanism)
    }

    override fun onSeekToLive() {
        analytics.onSeekToLive(view)
    }

    override fun onSeekToStart() {
        analytics.onSeekToStart(view)
    }
    fun onSeekStarted(position: Double, wasPlaying: Boolean) {
        analytics.onSeekStarted(view, position, position, wasPlaying)
    }

    fun onSeekConfirmed(start: Double, position: Double) {
        analytics.onSeekConfirmed(view, start, position)
    }

    override fun onVideoResolutionChanged(resolution: Player.Resolution) {
        analytics.onVideoSizeChanged(view, resolution.width, resolution.height)
    }

    fun onFullScreenChanged(inFullscreen: Boolean) {
        analytics.onFullScreenChanged(view, inFullscreen)
    }

    override fun onInternalException(exception: Exception) {
        analytics.onInternalException(view, exception)
    }

    override fun onAdRequestFailed(reason: Throwable) {
        analytics.onAdRequestFailed(view, reason)
    }

    override fun onAdStarted(ad: Player.Ad) {
        analytics.onAdStarted(view, ad)
    }

    override fun onAdEnded(ad: Player.Ad) {
        analytics.onAdEnded(view, ad)
    }

    fun onAdClicked(link: String) {
        analytics.onAdClicked(view, link)
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: Player.AdBreak.AdBreakType
    ) {
        analytics.onAdBreakStarted(view, adBreakId, cuePoint, duration, numberOfAds, adBreakType)
    }

    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        analytics.onAdBreakEnded(view, adBreakId, adBreakType)
    }

    @VisibleForTesting
    internal var lastLivePulse = -1L

    /**
     * Trace: with lastLivePulse -1 and now 5000, 5001 > 60000 is false, so nothing happens. With
     * now 70000 the check passes, no event is sent because the value is still -1, and 70000 is
     * stored. A later call at 130001 sends onLivePulse and stores 130001.
     */
    internal fun onLivePulse() {
        val now = System.currentTimeMillis()
        if (now - lastLivePulse > LIVE_PULSE_DELAY) {
            if (lastLivePulse != -1L) analytics.onLivePulse(view)
            lastLivePulse = now
        }
    }

    /**
     * Index i records whether (i + 1) * 10 percent was already reported, covering 10 to 90.
     */
    @VisibleForTesting
    internal val percentageCalls = BooleanArray(9)

    @VisibleForTesting
    internal var handler: PulseHandler = PulseHandler(this)

    /**
     * The handler runs on the looper of the constructing thread, or the main looper if that thread
     * has none. It reaches the helper only through a weak reference, so queued messages don't hold
     * it.
     */
    internal class PulseHandler constructor(listener: TrackingHelper) : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {

        private val reference: WeakReference<TrackingHelper> = WeakReference(listener)

        override fun handleMessage(msg: Message) {
            reference.get()?.onPulse()
        }
    }

    @VisibleForTesting
    internal fun onPulse() {
        // Dropping any queued pulse first keeps state changes during playback from starting a
        // second parallel loop.
        handler.removeMessages(MSG)
        view.player?.let {
            if (it.isLiveStream) {
                onLivePulse()
            } else {
                onVODPulse()
            }

            // When playback is paused or stopped no new message is queued, so the loop stays idle
            // until the next state change.
            if (view.player?.isPlaying == true) handler.sendEmptyMessageDelayed(MSG, DELAY)
        }
    }

    fun onCastingChanged(isCasting: Boolean) {
        analytics.onCastingChanged(view, isCasting)
    }

    internal fun onVODPulse() {
        // The tenth is floor(position / duration * 10). A duration of zero or less gives null, and
        // nothing is reported.
        view.player?.let { player ->
            val percentage: Int? = if (player.streamDuration > 0) floor(player.streamPosition / player.streamDuration * 10).toInt() else null

            // Only tenths 1 to 9 pass. At 125 of 400, floor(3.125) is 3, so 10, 20 and 30 are each
            // sent once if not yet flagged, which also fills milestones skipped by a seek. A tenth
            // of 0, or 10 at the end, reports nothing.
            percentage
                ?.takeIf { it in 1..9 }
                ?.run {
                    (1..this).asSequence().filter { percentageCalls[it - 1].not() }.forEach { value ->
                        analytics.onPercentageViewed(view, value * 10)
                        percentageCalls[value - 1] = true
                    }
                }
        }
    }

    fun onDestroyPlayer(player: Player) {
        analytics.onDestroyPlayer(view, player)
    }

    override fun onPopcornException(exception: PopcornException) {
        analytics.onPlayerError(view, exception)
    }

    override fun onBroadcastStarted(broadcast: Player.Broadcast) {
        analytics.onBroadcastStarted(view, broadcast)
    }

    override fun onBroadcastEnded(broadcast: Player.Broadcast) {
        analytics.onBroadcastEnded(view, broadcast)
    }

    companion object {
        const val MSG = 123
        const val DELAY = 200L
        /**
         * Minimum gap between live pulse events, checked in onLivePulse.
         */
        const val LIVE_PULSE_DELAY: Long = 60 * 1000L // 1 minute
    }
}
