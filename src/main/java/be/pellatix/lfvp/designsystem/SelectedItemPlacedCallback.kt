/*
 * One function serving two roles, chosen by classId. With 0 it returns a
 * SelectedItemPlacedDisposable that clears the flag on dispose, as the body of a DisposableEffect.
 * With 1 or any other value it acts as an onPlaced callback that sets the flag to true on every
 * placement and ignores the coordinates.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import kotlin.jvm.functions.Function1

class SelectedItemPlacedCallback(
    private val selectedItemPlaced: MutableState<Boolean>,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // classId 0 builds the dispose handler, other values are onPlaced callbacks
        when (classId) {
            0 -> {
                return SelectedItemPlacedDisposable(selectedItemPlaced as MutableState<Any?>, 0)
            }
            1 -> {
                val it = p1 as LayoutCoordinates
                selectedItemPlaced.value = true
                return Unit
            }
            else -> {
                val it = p1 as LayoutCoordinates
                selectedItemPlaced.value = true
                return Unit
            }
        }
    }
}
