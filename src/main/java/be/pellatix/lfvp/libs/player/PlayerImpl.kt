/*
 * Drives a media player behind a main-thread proxy and publishes its state as a StateFlow. Two
 * coroutines on the module scope start at construction and keep that state current. The first
 * reacts to session changes by creating a fresh listener and feeding it state changes. The second
 * collects player events and position updates and recomputes state through emitNewState. load ends
 * any session, clears the player and state, fetches the video, starts a session with its playback
 * session id, then sets and prepares a media item; every state write except destroy's goes through
 * a mutex.
 */
package be.pellatix.lfvp.libs.player

import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.libs.player.di.DefaultPlayerModule
import be.pellatix.lfvp.libs.player.domain.DefaultPlayerStateMaker
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.ReactivePlayerListener
import be.pellatix.lfvp.libs.player.domain.SessionStateOwner
import be.pellatix.lfvp.libs.player.domain.StateToEventListenerAdapter
import be.pellatix.lfvp.libs.player.domain.map
import be.pellatix.lfvp.libs.player.domain.reactivePlayerProducer
import be.pellatix.lfvp.libs.player.network.VideoLoadArg
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy
import be.pellatix.lfvp.libs.player.util.monitorPosition
import be.pellatix.lfvp.libs.player.util.prepare

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PlayerImpl(
    val playerModule: DefaultPlayerModule,
    val player: MainThreadSafePlayerProxy,
    private val listenerFactory: Player.Listener.Factory,
) : Player {
    /**
     * Every field starts as false or null until the first emitNewState replaces it.
     */
    val _state = MutableStateFlow(
        Player.State(false, false, null, null, false, false, false, false, false, null, null, false),
    )
    val state: StateFlow<Player.State> = _state

    private val sessionStateOwner = SessionStateOwner(playerModule.scope)

    /**
     * Serialises emitNewState so two concurrent derivations cannot read the same old value and
     * overwrite each other's result.
     */
    private val stateMutex = Mutex()

    /**
     * Reassigned on each Active session, and load reads it at error time, so errors reach
     * whichever listener is current then.
     */
    var listener: Player.Listener = listenerFactory.create(this)

    init {
        playerModule.scope.launch {
            sessionStateOwner.sessionState.collect { state ->
                when (state) {
                    is SessionStateOwner.SessionState.Active -> {
                        // A new listener replaces the old one on every Active state, before the
                        // session's events are reported to it.
                        listener = listenerFactory.create(this@PlayerImpl)
                        // Captured locally so this adapter keeps reporting to this session's
                        // listener even after a later session replaces the field.
                        val sessionListener = listener
                        // Runs in the session's own scope rather than the module scope, tying the
                        // adapter's lifetime to that session.
                        state.scope.launch {
                            StateToEventListenerAdapter(sessionListener).emitStateChangesToListener(_state)
                        }
                    }
                    SessionStateOwner.SessionState.Inactive -> Unit
                }
            }
        }

        playerModule.scope.launch {
            // Position polling sits in a cold flow, so it starts only when the producer collects
            // it.
            val positionUpdates = flow { monitorPosition(player, player) }
            callbackFlow { player.reactivePlayerProducer(positionUpdates, this) }.collect { event ->
                when (event) {
                    is ReactivePlayerListener.Event.Exception -> emitNewState { it.copy(error = map(event.exception)) }
                    // Passes the state through unchanged, so only DefaultPlayerStateMaker's read
                    // of the player changes it.
                    ReactivePlayerListener.Event.OnExoPlayerUpdated -> emitNewState { it }
                }
            }
        }
    }

    override fun destroy() {
        sessionStateOwner.onSessionEnded()
        // Set directly rather than through emitNewState, so this write does not wait for the
        // mutex.
        _state.update { it.copy(isDestroyed = true) }
        // Release is launched, so destroy returns before the player is released.
        playerModule.scope.launch {
            player.release()
        }
    }

    suspend fun emitNewState(derive: (Player.State) -> Player.State) {
        // The player is asked on the main thread, so the new state is made before it is set.
        stateMutex.withLock {
            val derived = derive(_state.value)
            // Merges the derived state with values read from the player.
            val updated = DefaultPlayerStateMaker.update(derived, player)
            _state.update { updated }
        }
    }

    /** Starts playback of the loaded video, on the module's scope; returns before it runs. */
    fun play() {
        trailerLog("Video loaded")
        playerModule.scope.launch { player.play() }
    }

    override suspend fun load(videoId: String): Either<PlayerError, Unit> = load(VideoLoadArg(videoId))

    /**
     * Load a Video based on given [arg].
     * Returns a value for cases where the user needs to be able to react immediately.
     * Will usually leave [Unit] and await the new player state.
     */
    suspend fun load(arg: VideoLoadArg): Either<PlayerError, Unit> = either {
        // Ends any previous session first; a new one starts only after the video is fetched.
        sessionStateOwner.onSessionEnded()

        player.stop()
        player.clearMediaItems()
        // Clears the video, its error and the flags so nothing from the previous video shows
        // while the new one loads.
        emitNewState {
            it.copy(
                position = null,
                duration = null,
                video = null,
                error = null,
                isPlaying = false,
                isEnded = false,
                isBuffering = false,
                playedAtLeastOnce = false,
            )
        }

        val repo = playerModule.createVideoRepo()
        // On a fetch error the listener gets the just-reset state, bind skips the remaining steps,
        // and the outer onLeft also stores the error in state.
        val video = repo.getVideo(arg).onLeft {
            listener.onError(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(_state.value),
                it,
            )
        }.bind()
        sessionStateOwner.onSessionStarted(video.analytics.playbackSessionId)
        emitNewState { state -> state.copy(video = video) }

        // One VTT configuration per subtitle; those describing the video get the describes-video
        // role flag, the rest get 0.
        val subs = video.subtitles.map { subtitle ->
            MediaItem.SubtitleConfiguration.Builder(subtitle.url.toUri())
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(subtitle.languageCode)
                .setRoleFlags(if (subtitle.describesVideo) C.ROLE_FLAG_DESCRIBES_VIDEO else 0)
                .build()
        }

        val mediaItem = MediaItem.Builder()
            .setUri(video.stream.url.toUri())
            .setMediaMetadata(MediaMetadata.EMPTY)
            .setSubtitleConfigurations(subs)
            .build()

        // Playback starts at 0 ms.
        player.setMediaItem(mediaItem, 0L)

        // A prepare failure skips to onLeft, which stores the error in state.
        player.prepare().bind()
    }.onLeft { error ->
        emitNewState { state -> state.copy(error = error) }
    }
}
