/*
 * Shows a user rating label as a single line of button-style text in the primary text color,
 * indented 12dp from the start.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * No wrapping, a clip overflow and clipToBounds together cut long text off at the label's edge,
 * with no ellipsis.
 */
@Composable
fun TvUserRatingLabel(
    text: String,
) = Text(
    text = text,
    modifier = Modifier
        .padding(start = 12.dp)
        .clipToBounds(),
    overflow = TextOverflow.Clip,
    softWrap = false,
    maxLines = 1,
    style = lfvpStyleDictionary.baseTypographyUiButton.copy(color = lfvpStyleDictionary.buttonPrimaryNormalTextColor.color),
)
