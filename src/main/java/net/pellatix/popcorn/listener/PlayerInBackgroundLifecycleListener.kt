/*
 * Only onPause and onResume act: the pause time stored by one is read by the other, and the other
 * lifecycle callbacks are empty. The clock comes from the injected time provider, so tests can
 * supply their own.
 */
package net.pellatix.popcorn.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger

/**
 * Measures how long the player was paused between [onPause] and [onResume] and invokes
 * [playerTooLongInBackgroundCallback] when that time exceeds [playerInBackgroundLimitMs].
 */
class PlayerInBackgroundLifecycleListener(
    private val logger: Logger = Popcorn.logTree,
    private val playerInBackgroundLimitMs: Long = Popcorn.config.maxPlayerInBackgroundTimeMs,
    private val playerTooLongInBackgroundCallback: () -> Unit,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider
) : DefaultLifecycleObserver {

    /**
     * This is null until the first pause, so a resume before any pause does nothing. It is not
     * cleared on resume, and only the next pause overwrites it.
     */
    private var onPauseTimestamp: Long? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Not needed
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Not needed
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseTimestamp = currentTimeProvider()
    }

    override fun onResume(owner: LifecycleOwner) {
        onPauseTimestamp?.let { onPauseTime ->
            val inPauseTimeMs = currentTimeProvider() - onPauseTime
            // The comparison is strictly greater. With a 5000 ms limit, a pause at 1000 and a
            // resume at 7000 give 6000 and fire the callback, while exactly 5000 only logs.
            if (inPauseTimeMs > playerInBackgroundLimitMs) {
                logger.w(
                    TAG,
                    "Player was in background for $inPauseTimeMs ms, this is more than the threshold of " +
                        "$playerInBackgroundLimitMs ms. Notifying listener."
                )
                playerTooLongInBackgroundCallback()
            } else {
                logger.v(
                    TAG,
                    "Player was in background for $inPauseTimeMs ms, this is below the limit of " +
                        "$playerInBackgroundLimitMs ms"
                )
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Not needed
    }

    override fun onStop(owner: LifecycleOwner) {
        // Not needed
    }

    private companion object {
        private const val TAG = "ActivityLifecycleLstnr"
    }
}
