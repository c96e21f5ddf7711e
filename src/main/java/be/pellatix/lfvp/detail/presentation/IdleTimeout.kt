package be.pellatix.lfvp.detail.presentation

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** How long the user may leave the TV detail page alone before its trailer takes the screen. */
private val IDLE_TIMEOUT = 10.seconds

/** Waits the idle timeout, then reports it; cancelled by the next interaction. */
internal suspend fun idleTimeout(onTimeoutReached: () -> Unit) {
    delay(IDLE_TIMEOUT)
    onTimeoutReached()
}
