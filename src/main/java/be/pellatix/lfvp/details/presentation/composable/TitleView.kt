/*
 * Renders a detail-page header title from a HeaderTitle state inside a state-driven compose view.
 * Art states go to TitleArtImage, which falls back to the plain text title. Text states render
 * that text title directly. A saved flag controls the art's size. While the flag is true the art
 * is held at a fixed box, and once either callback passed to TitleArtImage clears it, only the
 * maximum size still applies.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getLfvpColorDictionary
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle

class TitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LfvpStateComposeView<HeaderTitle>(context, attributeSet) {

    @Composable
    override fun Content(state: HeaderTitle, modifier: Modifier) {
        when (state) {
            is HeaderTitle.Art -> {
                // These are the art's maximum bounds: 320 dp wide and 120 dp tall.
                val titleArtVisible = 320.dp
                val titleArtBackupTextVisible = 120.dp
                // rememberSaveable keeps the flag across recreation, so art that was released from
                // the fixed box stays released instead of snapping back.
                val showTitleArtWithTextState = rememberSaveable { mutableStateOf(true) }
                var showTitleArtWithText by showTitleArtWithTextState
                // Both lambdas are keyed on the same state holder and do the same thing, clearing
                // the flag. They keep the same identity across recompositions.
                val hideTitleArt = remember(showTitleArtWithTextState) { { showTitleArtWithText = false } }
                val hideTitleArtTextVisible = remember(showTitleArtWithTextState) { { showTitleArtWithText = false } }
                // While the flag is true, the minimum size equals the maximum, which forces
                // exactly 320×120 dp. Once it is false, the minimums become unspecified, so the
                // content can size itself anywhere up to 320×120.
                TitleArtImage(
                    titleArtImageUrl = state.titleArtImageUrl,
                    titleArtFallbackText = state.title,
                    titleArtFallback = { ContentTitle(state) },
                    alignment = Alignment.BottomStart,
                    modifier = Modifier.sizeIn(
                        minWidth = if (showTitleArtWithText) titleArtVisible else Dp.Unspecified,
                        minHeight = if (showTitleArtWithText) titleArtBackupTextVisible else Dp.Unspecified,
                        maxWidth = titleArtVisible,
                        maxHeight = titleArtBackupTextVisible,
                    ),
                    uponClick = hideTitleArt,
                    hideTitleArtFallbackText = hideTitleArtTextVisible,
                )
            }
            is HeaderTitle.Text -> {
                ContentTitle(state)
            }
        }
    }

    @Composable
    private fun ContentTitle(title: HeaderTitle) {
        val lfvpStyleDictionary = getLfvpStyleDictionary()
        // The modifier starts empty and is only extended on TV, so other form factors get an
        // unconstrained width.
        var modifier: Modifier = Modifier
        // Limit the title width on TV.
        if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) {
            modifier = modifier.widthIn(max = 400.dp)
        }
        // Long titles are cut to two lines and end in an ellipsis. On TV they also wrap within 400
        // dp.
        Text(
            text = Text.Str(title.title),
            modifier = modifier,
            color = getLfvpColorDictionary().onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = lfvpStyleDictionary.detailHeaderTitle,
        )
    }
}
