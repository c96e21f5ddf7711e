package be.pellatix.lfvp.designsystem

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.Modifier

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

/** Eats every pointer event that reaches this element. */
fun Modifier.blockPointerInput(): Modifier = pointerInput(Unit, BlockPointerInputHandler)
