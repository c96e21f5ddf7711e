/*
 * Adds the button's icon to a button content builder, looking the icon up through the resource
 * provider before passing it on.
 */
package be.pellatix.lfvp.detail.presentation.composables

import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider

internal class ButtonIconLambda(
private val button: DetailViewState.Content.Mobile.Buttons.Button,
private val provider: StreamzDetailResourceProvider,
) : (ButtonContentBuilderImpl) -> Unit {
    override fun invoke(buttonContentBuilderImpl: ButtonContentBuilderImpl) {
        // A button with a null icon skips the call, so the builder gets no icon at all.
        button.icon?.let {
            buttonContentBuilderImpl.icon(provider.drawableResId(it), null)
        }
    }
}
