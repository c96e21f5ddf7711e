/*
 * Callback that only sets the shared descriptionExpanded state to true, so repeated calls keep it
 * expanded.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.MutableState

internal class ExpandDescriptionAction(
    private val descriptionExpanded: MutableState<Boolean>,
) : Function0<Unit> {
  public override fun invoke() {
    descriptionExpanded.value = true
  }
}
