package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job

class SelectedItemPlacedDisposable(
    private val selectedItemPlaced: MutableState<Any?>,
    private val classId: Int
) : DisposableEffectResult {
    /**
     * classId 0 sets the flag back to false. Otherwise the state holds a Job, which is cancelled
     * and then cleared. A null value skips the cancel.
     */
    override fun dispose() {
        // classId 0 resets a placed flag, other values cancel and clear a stored job
        when (classId) {
            0 -> selectedItemPlaced.value = false
            else -> {
                (selectedItemPlaced.value as Job?)?.cancel(null)
                selectedItemPlaced.value = null
            }
        }
    }
}
