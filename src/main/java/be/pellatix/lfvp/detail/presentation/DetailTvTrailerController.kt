/*
 * Runs the trailer on a TV detail screen and publishes its UI state through a StateFlow of State.
 * onScreenShown creates the player lazily and hands it to TrailerLoadScheduler, which plays it
 * once loaded or resets the state on failure. Player callbacks for video start, end and error,
 * along with UI interactions, all update that same state. Video start turns on interaction
 * listening and starts an idle timer whose expiry sets isUserIdle. onNavigation tears everything
 * down and swaps in a fresh lazy player, so the next onScreenShown gets a new instance.
 */
package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.Player.Listener.PlayerState
import be.pellatix.lfvp.libs.player.Player.Listener.Video
import be.pellatix.lfvp.libs.player.PlayerImpl
import be.pellatix.lfvp.libs.player.api.PlayerFactory
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.trailerLog
import be.pellatix.lfvp.libs.player.util.ErrorLoggingListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DetailTvTrailerController(
    private val scope: CoroutineScope,
    private val playerSource: PlayerFactory,
) : Player.Listener by ErrorLoggingListener() {

    private val dispatchers: Dispatchers = Dispatchers
    /**
     * A var holding a Lazy, so onNavigation can replace it with an uncreated holder after
     * destroying the old player; isInitialized() tells whether a player currently exists.
     */
    private var _player: Lazy<PlayerImpl> = lazy { playerSource.createPlayer { this } }

    data class State(
        val player: PlayerImpl?,
        val isUserIdle: Boolean,
        val shouldListenForUiInteractions: Boolean,
        val shouldShowTrailer: Boolean,
    ) {
        companion object {
            val EMPTY = State(
                player = null,
                isUserIdle = false,
                shouldListenForUiInteractions = false,
                shouldShowTrailer = false
            )
        }
    }

    /**
     * EMPTY means no player is published and no trailer is shown; error, end and navigation all
     * return the state to it.
     */
    val state = MutableStateFlow(State.EMPTY)
    private val userIdleListener: UserIdleListener by lazy { UserIdleListener(scope) }
    private val trailerLoadScheduler: TrailerLoadScheduler by lazy {
        TrailerLoadScheduler(scope, dispatchers)
    }

    /**
     * An idle user's first touch stops the idle listener; any other touch restarts the timer.
     */
    fun onUiInteraction() {
        if (state.value.isUserIdle) {
            trailerLog("User interacted after idling; Stop listening for user interaction")
            userIdleListener.stop()
        } else {
            trailerLog("User interacted; Resetting the timer")
            subscribeOnUserIdling()
        }

        // The new flag is the inverse of the old idle value: after idling, interaction listening
        // turns off (true becomes false); otherwise it stays on.
        state.update {
            it.copy(
                isUserIdle = false,
                shouldListenForUiInteractions = !it.isUserIdle
            )
        }
    }

    fun onScreenShown(trailerVideoId: String, pane: DetailViewState.Content.Pane?) {
        // While a pane is open, no player is created and no load is scheduled.
        if (pane != null) return

        // Reading _player.value here creates the player before scheduling, so playerProvider.value
        // inside the scheduler returns this same instance.
        state.update {
            it.copy(player = _player.value)
        }

        trailerLoadScheduler.schedule(
            playerProvider = _player,
            trailerVideoId = trailerVideoId,
            onLoaded = ::onTrailerLoaded,
            onError = ::handlePlayerError
        )
    }

    fun onNavigation() {
        // Skips teardown when no player was ever published or created.
        if (state.value.player == null && !_player.isInitialized()) return
        trailerLog("User navigated; Cancel all")
        userIdleListener.stop()
        trailerLoadScheduler.cancel()
        // Destroys the player only if it was created, since reading value otherwise would build
        // one just to destroy it.
        if (_player.isInitialized()) {
            _player.value.destroy()
            _player = lazy { playerSource.createPlayer { this } }
        }
        state.value = State.EMPTY
    }

    private fun onTrailerLoaded() {
        // If the state was reset to EMPTY during loading, player is null and nothing plays.
        state.value.player?.play()
    }

    private fun handlePlayerError() {
        trailerLog("Trailer could not be loaded")
        state.value = State.EMPTY
    }

    override fun onError(playerState: PlayerState, error: PlayerError) {
        trailerLog("Trailer encountered an error")
        state.value = State.EMPTY
        // The scheduler and the idle listener were both built on this same scope, so cancelling it
        // also stops their coroutines.
        scope.cancel()
        if (_player.isInitialized()) {
            val player = _player.value
            trailerLog("tv trailer controller destroyed")
            trailerLoadScheduler.cancel()
            userIdleListener.stop()
            player.destroy()
        }
    }

    override suspend fun onVideoStarted(playerState: PlayerState, video: Video) {
        trailerLog("Video started")
        // Showing the trailer also enables interaction listening, and the idle timer starts right
        // after.
        state.update { it.copy(shouldListenForUiInteractions = true, shouldShowTrailer = true) }
        subscribeOnUserIdling()
    }

    override suspend fun onVideoEnded(playerState: PlayerState, info: Video) {
        trailerLog("Video ended")
        state.value = State.EMPTY
        userIdleListener.stop()
    }

    fun subscribeOnUserIdling() {
        val listener = userIdleListener
        // Invoked once the user has not interacted for the idle timeout
        val onUserIdle = { state.update { it.copy(isUserIdle = true) } }
        // A permanently stopped listener never restarts the timer.
        if (listener.isPermanentlyStopped) return
        trailerLog("Start listening for user interaction")

        // Cancelling the previous job first keeps only one idle timer running per listener.
        listener.job?.cancel()
        listener.job = null
        listener.job = listener.scope.launch {
            idleTimeout(onTimeoutReached = onUserIdle)
        }
    }
}
