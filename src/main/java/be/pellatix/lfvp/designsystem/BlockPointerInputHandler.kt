package be.pellatix.lfvp.designsystem

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer event so nothing underneath receives input.
object BlockPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Loops until the pointer input coroutine is cancelled; consuming on the Main pass
            // marks every change as consumed for handlers that check.
            while (true) {
                awaitPointerEvent(PointerEventPass.Main)
                    .changes
                    .forEach(PointerInputChange::consume)
            }
        }
    }
}
