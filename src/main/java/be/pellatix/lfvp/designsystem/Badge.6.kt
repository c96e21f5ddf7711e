/*
 * Composables for a full-screen dismissible overlay, a constraint-aware container for a QR code,
 * and a small secondary dismiss button. The overlay dismisses through an unconsumed tap or the
 * back key. The button takes its icon and accessibility label from the design-system resource
 * provider.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * Fills the parent and paints the style dictionary's overlay color. Any tap the content does not
 * consume calls onDismissRequest, with no ripple because indication is null. The key handler is
 * remembered per onDismissRequest, so a new callback rebuilds it.
 */
@Composable
internal fun PopUp(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) = Box(
    modifier = modifier
        .fillMaxSize()
        .background(
            color = getLfvpStyleDictionary().modalDefaultOverlayColor.color,
            shape = RectangleShape,
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismissRequest,
        )
        .onKeyEvent(
            remember(onDismissRequest) {
                // Dismisses the pop-up on the back key.
                { event: KeyEvent ->
                    if (event.key == Key.Back) {
                        // Dismissing only on key up means one press calls onDismissRequest once,
                        // not once for the down event and again for the up event.
                        if (event.type == KeyEventType.KeyUp) onDismissRequest()
                        // Both the down and up back events are consumed, so no outer handler also
                        // reacts to the back press.
                        true
                    } else {
                        // Keys other than back return false so they reach other handlers.
                        false
                    }
                }
            },
        ),
    contentAlignment = Alignment.TopStart,
    content = content,
)

/**
 * QRCodeContent runs inside BoxWithConstraints, whose scope exposes the incoming size limits.
 */
@Composable
internal fun QRCode(
    qrCode: String,
    modifier: Modifier,
) = BoxWithConstraints(modifier) { QRCodeContent(qrCode) }

/**
 * The default interaction source is remembered at each call site. A caller can pass its own to
 * observe press or focus state.
 */
@Composable
fun SecondarySmallDismissButton(
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The provider's dismissButton entry supplies both the icon resource and the
    // content-description string resource.
    getDesignSystemResProvider()
        .run { dismissButton }
        .let {
            // Style and size are fixed, so every dismiss button looks the same.
            IconButton(
                icon = it.icon.resId,
                buttonStyle = Style.Secondary,
                buttonSize = Size.Small,
                modifier = modifier,
                contentDescription = stringResource(it.contentDescription),
                interactionSource = interactionSource,
                onClick = onClick,
            )
        }
}
