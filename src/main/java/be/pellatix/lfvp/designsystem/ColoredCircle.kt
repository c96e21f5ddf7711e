/*
 * Draws a circle filled with a Compose brush that reacts to clicks, with caller content centred
 * inside it. The caller's interaction source and indication drive the click feedback.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * A clickable circle filled with a Compose [brush] (a profile's colour gradient), [content]
 * centred in it.
 */
@Composable
fun ColoredCircle(
    brush: androidx.compose.ui.graphics.Brush,
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication? = LocalIndication.current,
    content: @Composable () -> Unit,
) {
    // Clip comes before background and clickable, so the fill and the indication that clickable
    // draws stay inside the circle rather than its bounding square.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(brush)
            .clickable(interactionSource, indication, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
