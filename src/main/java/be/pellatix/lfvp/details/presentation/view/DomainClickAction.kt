package be.pellatix.lfvp.details.presentation.view

import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/**
 * Forwards the domain button of a play or TVOD [button] to [onClick].
 */
private class DomainClickAction(
    private val onClick: (DomainButton) -> Unit,
    private val button: SectionViewState.Buttons.Button,
) : () -> Unit {
    override fun invoke() {
        if (button is SectionViewState.Buttons.Button.Play) {
            onClick(button.domain)
        } else {
            // Any button that is not Play must be Tvod. Another subtype makes this cast throw
            // ClassCastException when clicked.
            onClick((button as SectionViewState.Buttons.Button.Tvod).domain)
        }
    }
}
