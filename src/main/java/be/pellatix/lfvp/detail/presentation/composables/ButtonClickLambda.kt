/*
 * Binds one detail-screen button to a click handler, so it can be passed wherever a no-argument
 * callback is expected.
 */
package be.pellatix.lfvp.detail.presentation.composables

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

internal class ButtonClickLambda(
    private val onClick: (DetailViewState.Content.Mobile.Buttons.Button) -> Unit,
    private val button: DetailViewState.Content.Mobile.Buttons.Button,
) : () -> Unit {
    override fun invoke() {
        onClick(button)
    }
}
