/*
 * Holds a whole SectionViewState.Buttons, an optional DownloadButtonRenderer and one callback per
 * button kind, and on invoke hands them all to DetailButtons in one call. Because the class
 * implements a composable function type, a caller can store it and compose it later. Every field
 * is a read-only val, so each invocation draws with the values captured at construction.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/** Composable lambda for recompose with changed buttons. */
private class DetailButtonsContent(
    private val buttons: SectionViewState.Buttons,
    private val modifier: Modifier,
    private val renderer: DownloadButtonRenderer?,
    private val onPlayButtonClicked: (DomainButton.Play) -> Unit,
    private val onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    private val upsellButtonClicked: () -> Unit,
    private val onUpsellUrlClicked: () -> Unit,
    private val trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    private val onMyListButtonClicked: () -> Unit,
    private val onDownloadButtonClicked: () -> Unit,
    private val onShareButtonClicked: (SectionViewState.Buttons.ShareButton) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The renderer field is passed on as downloadButtonRenderer and may be null; DetailButtons
        // decides what a null renderer means.
        DetailButtons(
            buttons = buttons,
            modifier = modifier,
            downloadButtonRenderer = renderer,
            onPlayButtonClicked = onPlayButtonClicked,
            onTvodUpsellClicked = onTvodUpsellClicked,
            upsellButtonClicked = upsellButtonClicked,
            onUpsellUrlClicked = onUpsellUrlClicked,
            trailerButtonClicked = trailerButtonClicked,
            onMyListButtonClicked = onMyListButtonClicked,
            onDownloadButtonClicked = onDownloadButtonClicked,
            onShareButtonClicked = onShareButtonClicked,
        )
    }
}
