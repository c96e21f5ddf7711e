package be.pellatix.lfvp.videoplayer.presentation

import android.view.MotionEvent

import androidx.compose.ui.input.key.KeyEvent

import kotlinx.coroutines.flow.update

/**
 * Reports a key event ([classId] 0) or a touch event (otherwise) as a user interaction.
 */
class `LfvpVideoPlayerFragment$onCreateView$1$1$1$1`(
    private val fragment: LfvpVideoPlayerFragment,
    private val classId: Int
) : Function1<Any?, Boolean> {
  override operator fun invoke(event: Any?) : Boolean {
    when (classId) {
      // The cast only checks the event type. It throws ClassCastException if the event does not
      // match classId, and the value is not used otherwise.
      0 -> event as KeyEvent
      else -> event as MotionEvent
    }
    val viewModel = fragment.viewModel
    // update applies onUserInteracted to the current state. The function may run more than once if
    // the state changes at the same time.
    viewModel._state.update { state -> DefaultLfvpVideoPlayerViewStateMaker.onUserInteracted(state) }
    // Return false so the event is not consumed.
    return false
  }
}
