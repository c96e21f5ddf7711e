package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Emits a press interaction, waits for the pointer to be released and then emits the matching release.
 */
private suspend fun PressGestureScope.handlePress(interactionSource: MutableInteractionSource, offset: Offset) {
    val press = PressInteraction.Press(offset)
    interactionSource.emit(press)
    // The result of tryAwaitRelease is ignored, so the release is emitted whether the pointer was
    // lifted or the gesture was cancelled.
    tryAwaitRelease()
    interactionSource.emit(PressInteraction.Release(press))
}

// Taps in a row that count as a multi-click, each within MULTI_CLICK_INTERVAL_MS of the one before.
private const val MULTI_CLICK_COUNT = 7
private const val MULTI_CLICK_INTERVAL_MS = 500L

/**
 * Calls [onMultiClick] once [MULTI_CLICK_COUNT] quick taps in a row have landed on this element.
 */
fun Modifier.multiClickable(onMultiClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val taps = remember { mutableListOf<Long>() }
    pointerInput(onMultiClick) {
        detectTapGestures(
            onPress = { handlePress(interactionSource, it) },
            onTap = {
                val now = System.currentTimeMillis()
                if (taps.isNotEmpty() && now - taps.last() > MULTI_CLICK_INTERVAL_MS) taps.clear()
                taps += now
                if (taps.size >= MULTI_CLICK_COUNT) {
                    taps.clear()
                    onMultiClick()
                }
            },
        )
    }
}
