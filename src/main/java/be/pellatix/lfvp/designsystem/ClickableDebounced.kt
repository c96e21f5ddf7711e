package be.pellatix.lfvp.designsystem

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click that ignores taps within half a second of the last one it handed on, so a double tap acts once. */
fun Modifier.clickableDebounced(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.uptimeMillis()
        if (lastClick.longValue == 0L || now - lastClick.longValue >= 500) {
            lastClick.longValue = now
            onClick()
        }
    }
}
