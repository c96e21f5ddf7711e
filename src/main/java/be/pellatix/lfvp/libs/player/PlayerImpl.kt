package be.pellatix.lfvp.libs.player

import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes

import arrow.core.Either
import arrow.core.onLeft
import arrow.core.raise.either

import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.libs.player.domain.DefaultPlayerStateMaker
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.network.VideoLoadArg

import com.google.android.gms.internal.gtm.zzal

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.time.Duration.Companion.milliseconds

class PlayerImpl(
    val playerModule: zzal,
    val player: TvUpsellNavigator,
) {
    val _state = MutableStateFlow(
        Player.State(false, false, null, null, false, false, false, false, false, null, null, false),
    )

    var listener = TvUpsellNavigator(
        (playerModule.zzd as Player.Listener.Factory).create(this),
        DefaultPlayerStateMaker(),
    )

    init {
        playerModule.scope.launch {
            // destroy removes this same listener instance, also on the main thread.
            TvUpsellNavigator.onMainThread { player.addListener(listener) }
        }

        playerModule.scope.launch {
            playerModule.createNetworkObserver().isConnected.collect { isConnected ->
                RateLimiter.isConnected = isConnected
            }
        }
    }

    fun destroy() {
        playerModule.scope.launch {
            TvUpsellNavigator.onMainThread { player.removeListener(listener) }
        }
    }

    suspend fun emitNewState(derive: (Player.State) -> Player.State) {
        // update may run this lambda more than once under contention, so derive should have no
        // side effects.
        _state.update { state ->
            DefaultPlayerStateMaker().update(derive(state), player)
        }
    }

    /**
     * Load a Video based on given [arg].
     * Returns a value for cases where the user needs to be able to react immediately.
     * Will usually leave [Unit] and await the new player state.
     */
    suspend fun load(arg: VideoLoadArg): Either<PlayerError, Unit> = either {
        // Ends the previous session first, so it is closed before the new session is started
        // below.
        playerModule.zzf.onSessionEnded()

        TvUpsellNavigator.onMainThread {
            player.stop()
        }
        TvUpsellNavigator.onMainThread {
            player.clearMediaItems()
        }
        // Clears progress, playlists and flags so nothing from the previous video shows while the
        // new one loads. The error field is left as it was.
        emitNewState {
            it.copy(
                currentPosition = 0.milliseconds,
                duration = 0.milliseconds,
                bufferedPosition = 0.milliseconds,
                fullScreenPlaylistItems = persistentListOf(),
                adPlaylistItems = persistentListOf(),
                contentType = null,
                isDRM = false,
                isPlaying = false,
                isEnded = false,
                isBuffering = false,
                isRewinding = false,
            )
        }

        val repo = playerModule.createVideoRepo()
        // On failure the listener is told, with the current state, before bind ends the load. The
        // trailing onLeft then also writes that error into the state.
        val video = repo.getVideo(arg).onLeft {
            (listener.externalLinkNav as Player.Listener).onError(
                DefaultPlayerStateMaker.mapStateToListenerPlayerState(_state.value),
                it,
            )
        }.bind()
        playerModule.zzf.onSessionStarted(video.analytics.playbackSessionId)
        emitNewState { state ->
            state.copy(
                isDRM = video.stream.isDrm,
                contentType = video.stream.actionToBeTaken,
                adPlaylistItems = video.ads.toPersistentList(),
            )
        }

        val subs = video.subtitles.map { subtitle ->
            MediaItem.SubtitleConfiguration.Builder(subtitle.url.toUri())
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(subtitle.languageCode)
                .setRoleFlags(if (subtitle.describesVideo) C.ROLE_FLAG_DESCRIBES_VIDEO else 0)
                .build()
        }

        val mediaItem = MediaItem.Builder()
            .setUri(video.stream.url?.toUri())
            .setMediaMetadata(MediaMetadata.EMPTY)
            .setSubtitleConfigurations(subs)
            .build()

        TvUpsellNavigator.onMainThread {
            // Playback always starts from position 0.
            player.setMediaItem(mediaItem, 0L)
        }

        // prepare's result is an Either; bind stops the load if it failed.
        withContext(Dispatchers.Main.immediate) {
            player.withPlayer { it.prepare() }
        }.bind()

        // Thumbnail work runs on the module scope and is not awaited. The load can return before
        // it finishes, and it never changes the returned result.
        playerModule.scope.launch {
            video.streamPlaylists?.also { playlists ->
                playerModule.createThumbnailsMapper(playlists)?.onDownloadSuccess(playlists)
            }
        }
    }.onLeft { error ->
        emitNewState { state -> state.copy(error = error) }
    }
}
