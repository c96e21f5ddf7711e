/*
 * Wraps an ExoPlayer so that every read and write runs on the main dispatcher through withContext,
 * which lets coroutines on any thread drive playback. Each suspend method passes one player call
 * or property through onMainThread and returns its value.
 */
package be.pellatix.lfvp.libs.player.util

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import be.pellatix.lfvp.common.Dispatchers

import kotlinx.coroutines.withContext

/**
 * The player is also exposed as exo, and calls made on it directly skip the main-thread dispatch.
 */
internal class MainThreadSafePlayerProxy(val exo: ExoPlayer) {
    suspend fun play() = onMainThread { exo.play() }
    suspend fun pause() = onMainThread { exo.pause() }
    suspend fun stop() = onMainThread { exo.stop() }
    suspend fun release() = onMainThread { exo.release() }
    /**
     * The end index is clamped to the playlist size, so this removes every item, and an empty
     * playlist is fine.
     */
    suspend fun clearMediaItems() = onMainThread { exo.removeMediaItems(0, Int.MAX_VALUE) }
    suspend fun setVolume(value: Float) = onMainThread { exo.volume = value }
    suspend fun volume() = onMainThread { exo.volume }

    suspend fun setMediaItem(uri: MediaItem, position: Long) = onMainThread {
        exo.setMediaItem(uri, position)
    }

    suspend fun playWhenReady(): Boolean = onMainThread { exo.playWhenReady }
    suspend fun clearPlayWhenReady() = onMainThread { exo.playWhenReady = false }

    suspend fun playbackState() = onMainThread { exo.playbackState }

    suspend fun duration() = onMainThread { exo.duration }

    suspend fun currentPosition() = onMainThread { exo.currentPosition }

    suspend fun trackSelector() = onMainThread { exo.trackSelector }

    suspend fun isSeekable() = onMainThread { exo.isCurrentMediaItemSeekable }

    /**
     * This holds only when all three conditions are met. For example, a player that is buffering,
     * or one with a suppression reason other than zero, gives false even when playWhenReady is
     * set.
     */
    suspend fun isPlaying() = onMainThread {
        exo.playbackState == Player.STATE_READY && exo.playWhenReady && exo.playbackSuppressionReason == 0
    }

    companion object {
        // Every access to the player is dispatched to the main thread.
        suspend fun <T> onMainThread(function: () -> T): T = withContext(Dispatchers.Main.immediate) {
            function.invoke()
        }
    }
}
