/*
 * Turns a stream of player states into listener callbacks by comparing each state with the one
 * before it. The flow overload passes an EventState holding the last state into the per-state
 * overload, which returns the state to compare against next time. An error is reported once, when
 * it first appears. The first state with a video reports only that its call completed, since
 * playback events need an earlier state to compare with.
 */
package be.pellatix.lfvp.libs.player.domain

import be.pellatix.lfvp.libs.player.Player
import kotlinx.coroutines.flow.StateFlow

internal class StateToEventListenerAdapter(val listener: Player.Listener) {

    /** Reports each change of [states] to the listener, until the collecting scope ends. */
    suspend fun emitStateChangesToListener(states: StateFlow<Player.State>) {
        // Starting from a null state makes the first emission count as having no predecessor.
        var past = EventState(null)
        states.collect { past = emitStateChangesToListener(past, it) }
    }

    /**
     * A null state means no state has been seen yet.
     */
    data class EventState(val state: Player.State?)

    suspend fun emitStateChangesToListener(pastState: EventState, newState: Player.State): EventState {
        /**
         * A destroyed state fires no callbacks, not even an error, but it is still kept as the
         * state the next one is compared with.
         */
        if (newState.isDestroyed) {
            return EventState(newState)
        }

        val oldState = pastState.state
        val newError = newState.error
        val newVideo = newState.video

        /**
         * An error that was already present in the old state is not reported again.
         */
        if (oldState?.error == null && newError != null) {
            listener.onError(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                newError,
            )
        }

        if (newError != null || newVideo == null) {
            // no further events once an error is reported or there is no video
            return EventState(newState)
        }

        // a new video means its call has completed
        if (oldState?.video != newVideo) {
            listener.onVideoCallCompleted(
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )
        }

        if (oldState == null) {
            return EventState(newState)
        }

        // compare the new state with the old state
        val newSeekStarted = !oldState.isBuffering && newState.isBuffering
        if (newSeekStarted) {
            listener.onVideoBuffering(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )
        }

        /**
         * Because of the else-if, the first play reports started instead of resumed.
         */
        if (!oldState.playedAtLeastOnce && newState.playedAtLeastOnce) {
            listener.onVideoStarted(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )

        } else if (!oldState.isPlaying && newState.isPlaying) {
            listener.onVideoResumed(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )

        } else if (oldState.isPlaying && !newState.isPlaying && !newSeekStarted /* no pause event when buffering starts */) {
            listener.onVideoPaused(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )

        }

        /**
         * Ending is checked apart from the chain above, so the same step can report both paused
         * and ended.
         */
        if (!oldState.isEnded && newState.isEnded) {
            listener.onVideoEnded(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(newState),
                DefaultPlayerStateMaker.mapStateToListenerVideo(newVideo),
            )
        }

        return EventState(newState)
    }
}
