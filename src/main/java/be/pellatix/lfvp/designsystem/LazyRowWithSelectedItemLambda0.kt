/*
 * A single function whose classId picks one of four bodies. With 0 it copies a focus state's
 * hasFocus into selectedItemPlaced and forwards that value to callback. With 1, 2 or any other
 * value it clears selectedItemPlaced and forwards a Resolution, Subtitle or AudioTrack to
 * callback.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl

import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.AudioTrack
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.Resolution
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.Subtitle

import kotlin.jvm.functions.Function1

class LazyRowWithSelectedItemLambda0 : Function1<Any?, Any?> {
    private val callback: Function1<Any?, Unit>
    private val selectedItemPlaced: MutableState<Boolean>
    private val classId: Int
    override fun invoke(p1: Any?): Any? {
        // classId selects which of the merged lambda bodies runs
        when (classId) {
            0 -> {
                val it = p1 as FocusStateImpl
                // With classId 0 the flag is true only while focus is on this target or inside it.
                selectedItemPlaced.value = it.hasFocus
                callback.invoke(it.hasFocus)
                return Unit
            }
            1 -> {
                val it = p1 as Resolution
                // The flag is cleared before forwarding. When this is the state read by
                // LazyRowWithSelectedItemLambda1, the next focus entry then takes the scroll-first
                // path.
                selectedItemPlaced.value = false
                callback.invoke(it)
                return Unit
            }
            2 -> {
                val it = p1 as Subtitle
                selectedItemPlaced.value = false
                callback.invoke(it)
                return Unit
            }
            else -> {
                // Any classId other than 0, 1 or 2 ends here, so p1 must be an AudioTrack or the
                // cast throws.
                val it = p1 as AudioTrack
                selectedItemPlaced.value = false
                callback.invoke(it)
                return Unit
            }
        }
    }

    constructor(
        callback: Function1<Any?, Unit>,
        selectedItemPlaced: MutableState<Boolean>,
        classId: Int
    ) {
        this.callback = callback
        this.selectedItemPlaced = selectedItemPlaced
        this.classId = classId
    }
}
