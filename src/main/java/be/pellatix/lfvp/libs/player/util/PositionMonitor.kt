package be.pellatix.lfvp.libs.player.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the player position at a fixed interval, or null while the player is not playing.
internal suspend fun FlowCollector<ULong?>.monitorPosition(
    proxy: MainThreadSafePlayerProxy,
    player: MainThreadSafePlayerProxy
) {
    val looperInterval = 499L
    delay(looperInterval)
    while (true) {
        val position = player.calculatePlayerPosition()
        // Read separately from the position, so a state change in between can pair them
        // inconsistently.
        val isPlaying = proxy.isPlaying()
        emit(if (isPlaying) position else null)
        delay(looperInterval)
    }
}
