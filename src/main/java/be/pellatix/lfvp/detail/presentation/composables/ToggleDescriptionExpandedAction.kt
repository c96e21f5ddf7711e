/*
 * Callback that flips the shared descriptionExpanded state on each call, so two calls restore the
 * starting value.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.MutableState

internal class ToggleDescriptionExpandedAction(
    private val descriptionExpanded: MutableState<Boolean>,
) : Function0<Unit> {
  public override fun invoke() {
    descriptionExpanded.value = !descriptionExpanded.value
  }
}
