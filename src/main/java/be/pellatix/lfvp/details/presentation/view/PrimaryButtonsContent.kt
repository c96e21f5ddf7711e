/*
 * Lays out a details-page button block: the primary and secondary buttons stacked at full width,
 * then a row of vertical action buttons for trailer, download, my list and share. Every value
 * comes from the constructor, and each click is routed to the matching callback, so the only state
 * kept is in the remembered click lambdas. Optional buttons appear only when their part of
 * SectionViewState.Buttons is non-null, while the my-list button is always drawn.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/** Column with the main buttons and a row of vertical action buttons below. */
private class PrimaryButtonsContent(
    private val buttons: SectionViewState.Buttons,
    private val upsellButtonClicked: () -> Unit,
    private val onPlayButtonClicked: (DomainButton.Play) -> Unit,
    private val onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    private val onUpsellUrlClicked: () -> Unit,
    private val myListButtonIcon: DrawableIcon,
    private val myListButtonLabel: String,
    private val myListContentDescription: String,
    private val onMyListButtonClicked: () -> Unit,
    private val trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    private val downloadButtonRenderer: DownloadButtonRenderer?,
    private val onDownloadButtonClicked: () -> Unit,
    private val onShareButtonClicked: (SectionViewState.Buttons.ShareButton) -> Unit,
    private val buttonSpacing: Dp,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Column's spacing and the Row's top padding both use buttonSpacing, so the gap above
        // the action row is doubled. With 8.dp, primary and secondary sit 8.dp apart, while
        // secondary and the action row sit 16.dp apart. If neither primary nor secondary exists,
        // the Row is the only child and only its 8.dp padding applies.
        Column(
            modifier = Modifier
                .requiredWidthIn(max = resolve({ Dp.Infinity }, { Dp.Infinity }, null, { Dp.Infinity }))
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(buttonSpacing),
        ) {
            // One shared modifier makes both the primary and the secondary button fill the column
            // width.
            val buttonModifier1 = Modifier
                .fillMaxWidth()

            buttons.primary?.let { button ->
                Button(
                    button = button,
                    style = Style.Primary,
                    modifier = buttonModifier1,
                    onUpsellUrlClicked = onUpsellUrlClicked,
                    onPlayButtonClicked = onPlayButtonClicked,
                    onTvodUpsellClicked = onTvodUpsellClicked,
                    upsellButtonClicked = upsellButtonClicked,
                )
            }

            // The secondary button reuses the primary button's callbacks and differs only in its
            // Transparent style.
            buttons.secondary?.let { button ->
                Button(
                    button = button,
                    style = Style.Transparent,
                    modifier = buttonModifier1,
                    onUpsellUrlClicked = onUpsellUrlClicked,
                    onPlayButtonClicked = onPlayButtonClicked,
                    onTvodUpsellClicked = onTvodUpsellClicked,
                    upsellButtonClicked = upsellButtonClicked,
                )
            }

            Row(
                modifier = Modifier.padding(top = buttonSpacing),
                horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // The remember call is keyed on the callback and the trailer button, so the same
                // click lambda survives recompositions until either one changes.
                buttons.trailer?.let { button ->
                    VerticalOnDarkButton(
                        label = stringResource(button.label),
                        iconResource = R.drawable.ic_streamz_play,
                        contentDescription = null,
                        onClick = remember(trailerButtonClicked, button) {
                            {
                                trailerButtonClicked(button)
                            }
                        },
                    )
                }

                // The download button needs both a download entry in the state and a renderer; if
                // either is null, nothing is drawn and onDownloadButtonClicked is never reached
                // from this row.
                if (buttons.download != null && downloadButtonRenderer != null) {
                    // weight(1f) gives the download button the row width that is left after the
                    // unweighted buttons are measured.
                    downloadButtonRenderer.DownloadVerticalButton(
                        modifier = Modifier.weight(1f),
                        assetId = buttons.download.assetId,
                        onClick = onDownloadButtonClicked,
                    )
                }

                VerticalOnDarkButton(
                    label = myListButtonLabel,
                    iconResource = myListButtonIcon.resId,
                    contentDescription = myListContentDescription,
                    onClick = onMyListButtonClicked,
                )

                // The share button is drawn only when buttons.share is present.
                if (buttons.share != null) {
                    VerticalOnDarkButton(
                        label = stringResource(R.string.detail_share),
                        iconResource = R.drawable.ic_share,
                        contentDescription = null,
                        onClick = remember(onShareButtonClicked, buttons.share) {
                            {
                                // The lambda reads buttons.share again when it is clicked.
                                // checkNotNull gives it a non-null type and would throw
                                // IllegalStateException if the value were null at that point.
                                onShareButtonClicked(checkNotNull(buttons.share))
                            }
                        },
                    )
                }
            }
        }
    }
}
