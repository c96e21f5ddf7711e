/*
 * The Player.Listener that PlayerFactory.createPlayer uses when no factory is passed.
 */
package be.pellatix.lfvp.libs.player.util

import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.map
import timber.log.Timber

/**
 * The listener a player gets when its user gives none: errors are logged with their code, every
 * other event is ignored.
 */
internal open class ErrorLoggingListener : Player.Listener {
    override fun onError(playerState: Player.Listener.PlayerState, error: PlayerError) {
        // error.map() from the domain package gives the errorId that is logged ahead of the
        // error's text.
        Timber.e("Player error ${error.map().errorId}: $error")
    }

    /**
     * Each no-op returns Unit at once; because the class is open, a subclass can override only the
     * callbacks it needs.
     */
    override suspend fun onVideoCallCompleted(video: Player.Listener.Video) = Unit
    override suspend fun onVideoBuffering(playerState: Player.Listener.PlayerState, video: Player.Listener.Video) = Unit
    override suspend fun onVideoStarted(playerState: Player.Listener.PlayerState, video: Player.Listener.Video) = Unit
    override suspend fun onVideoResumed(playerState: Player.Listener.PlayerState, video: Player.Listener.Video) = Unit
    override suspend fun onVideoPaused(playerState: Player.Listener.PlayerState, video: Player.Listener.Video) = Unit
    override suspend fun onVideoEnded(playerState: Player.Listener.PlayerState, info: Player.Listener.Video) = Unit
}
