/*
 * Lays out the details-page buttons in a single horizontal row: the primary and secondary buttons,
 * then transparent trailer and my-list buttons, with buttonSpacing between each. The row and the
 * two main buttons carry focusRestoreParent and focusRestoreChild tags with fixed ids. Unlike
 * PrimaryButtonsContent, this layout has no download or share button. The trailer is the only
 * optional action button, and the my-list button is always drawn.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/** Single row with the main buttons followed by transparent action buttons. */
private class SecondaryButtonsContent(
    private val buttons: SectionViewState.Buttons,
    private val modifier: Modifier,
    private val buttonSpacing: Dp,
    private val onPlayButtonClicked: (DomainButton.Play) -> Unit,
    private val onUpsellUrlClicked: () -> Unit,
    private val onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    private val onMyListButtonClicked: () -> Unit,
    private val myListButtonIcon: DrawableIcon,
    private val myListButtonLabel: String,
    private val myListContentDescription: String,
    private val trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The constructor's modifier is not applied to the row, which starts from a fresh
        // Modifier; the constructor's modifier goes only to the trailer and my-list buttons.
        Row(
            modifier = Modifier
                .focusRestoreParent("buttons_section_diff_id", null, null),
            horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // There is no separate upsell callback field, so onUpsellUrlClicked is passed as both
            // upsellButtonClicked and onUpsellUrlClicked.
            buttons.primary?.let { button ->
                Button(
                    button = button,
                    style = Style.Primary,
                    modifier = Modifier.focusRestoreChild("PRIMARY", null),
                    onUpsellUrlClicked = onUpsellUrlClicked,
                    onPlayButtonClicked = onPlayButtonClicked,
                    onTvodUpsellClicked = onTvodUpsellClicked,
                    upsellButtonClicked = onUpsellUrlClicked,
                )
            }

            // The secondary button gets its own focusRestoreChild key, SECONDARY, which is
            // distinct from PRIMARY, so the two main buttons carry different tags.
            buttons.secondary?.let { button ->
                Button(
                    button = button,
                    style = Style.Transparent,
                    modifier = Modifier.focusRestoreChild("SECONDARY", null),
                    onUpsellUrlClicked = onUpsellUrlClicked,
                    onPlayButtonClicked = onPlayButtonClicked,
                    onTvodUpsellClicked = onTvodUpsellClicked,
                    upsellButtonClicked = onUpsellUrlClicked,
                )
            }

            // The trailer click lambda is remembered on the callback and the button, so
            // recompositions reuse it until one of them changes. With no trailer in the state,
            // this button is skipped and the my-list button follows the main buttons directly.
            buttons.trailer?.let { button ->
                TransparentButton(
                    modifier = modifier,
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

            TransparentButton(
                modifier = modifier,
                label = myListButtonLabel,
                iconResource = myListButtonIcon.resId,
                contentDescription = myListContentDescription,
                onClick = onMyListButtonClicked,
            )
        }
    }
}
