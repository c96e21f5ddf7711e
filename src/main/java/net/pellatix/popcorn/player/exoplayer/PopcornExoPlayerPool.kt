package net.pellatix.popcorn.player.exoplayer

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import androidx.media3.exoplayer.ExoPlayer
import net.pellatix.popcorn.logging.Logger

/**
 * Stores references to exoplayers in use per tag, and releases the least recently used instance for a tag
 * once the amount of players for that tag reaches the configured maximum.
 *
 * Currently, the pool is not implemented as an actual pool yet and won't reuse previous instances.
 */
internal object PopcornExoPlayerPool {
    private const val TAG = "PopcornExoPlayerPool"

    /**
     * mutableSetOf keeps insertion order, so the first entry for a tag is the least recently
     * created one. Entries are data classes, so they compare equal by tag, player and callback.
     */
    @VisibleForTesting
    val inUseExoPlayers: MutableSet<ExoPlayerCacheEntry> = mutableSetOf()

    /**
     * Logger to report to the consumer of the library
     */
    internal var logger: Logger? = null

    // Falls back to SystemClock.uptimeMillis() when init() hasn't provided one
    private var uptimeProvider: (() -> Long)? = null
        get() = field ?: { SystemClock.uptimeMillis() }.also { field = it }

    @Synchronized
    fun getExoPlayer(tag: String, maxAmountPlayersForTag: Int, exoPlayerFactory: () -> ExoPlayer, releasePlayerForReuseCallback: () -> Unit): ExoPlayer {
        // Evicts at most one entry before creating another. maxAmountPlayersForTag must be at
        // least 1: with 0 and no entry for the tag, first() throws.
        when {
            (inUseExoPlayers.count { it.tag == tag } >= maxAmountPlayersForTag)
                -> {
                logger?.v(TAG, "Max amount of exoPlayers for tag $tag reached, stopping least recently used instance for this tag")

                // The oldest entry for this tag is released for reuse and removed from the pool.
                inUseExoPlayers.first { it.tag == tag }.also {
                    // The evicted player is not released here. Only its callback runs before the
                    // entry leaves the pool.
                    it.releasePlayerForReuseCallback()
                    inUseExoPlayers.remove(it)
                }
            }
            else -> Unit
        }

        val exoPlayer = exoPlayerFactory()
        inUseExoPlayers.add(ExoPlayerCacheEntry(tag, exoPlayer, releasePlayerForReuseCallback))

        logger?.v(TAG, "No available exoplayer found for tag $tag, created new instance ($exoPlayer) and added it to the inUse pool.")

        printPoolOverview()
        return exoPlayer
    }

    private fun printPoolOverview() = logger?.v(TAG, with(inUseExoPlayers) {
        "Pool overview: ${this.size} players in use.\n    Players in use: [${this.joinToString(",") { it.tag }}]"
    })

    fun init(logger: Logger, uptimeProvider: () -> Long) {
        this.logger = logger
        this.uptimeProvider = uptimeProvider
    }

    @Synchronized
    fun releasePlayer(exoPlayer: ExoPlayer) {
        // Throws NoSuchElementException when the player is not in the pool, for example after
        // eviction or a second release.
        inUseExoPlayers.first { it.player == exoPlayer }.also {
            inUseExoPlayers.remove(it)
            it.player.release()

            logger?.v(
                TAG,
                "ExoPlayer ${it.player} released, removing entry with tag ${it.tag} from inUse pool."
            )
        }
        printPoolOverview()
    }

    /**
     * Drops entries only. No player is released and no callback runs.
     */
    fun reset() {
        inUseExoPlayers.clear()
    }

    data class ExoPlayerCacheEntry(
        val tag: String,
        val player: ExoPlayer,
        val releasePlayerForReuseCallback: (() -> Unit)
    )
}
