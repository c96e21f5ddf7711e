/*
 * Builds a full-screen transparent modal and two preset icon buttons in Compose.
 * TransparentModalDialog hosts TransparentModal inside a platform Dialog at runtime, but draws it
 * inline in inspection mode. TransparentModal paints an overlay across the whole space, centres a
 * ModalBody in the transparent style, and stacks any error messages at the bottom. The two button
 * functions choose a style, size, icon and description, then hand everything else to IconButton.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun TransparentMediumDismissButton(
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Both the icon and its content description come from the provider's dismissButton entry, and
    // the description is a string resource id resolved here.
    val dismissButton = designSystemResProvider.dismissButton
    IconButton(
        iconResId = dismissButton.icon.resId,
        iconContentDescription = stringResource(id = dismissButton.contentDescription),
        modifier = modifier,
        style = Style.Transparent,
        size = Size.Medium,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
    )
}

@Composable
fun TransparentModal(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)?,
    errorMessages: List<String> = listOf(),
    content: LazyListScope.() -> Unit,
) {
    // The dictionary is read once and reused for the overlay colour, the body background, the
    // padding and the message text style.
    val lfvpDictionary = lfvpStyleDictionary
    val fullScreenBackground: Color = lfvpDictionary.modalDefaultOverlayColor.color

    Box(
        modifier = modifier
            .background(color = fullScreenBackground, shape = RectangleShape)
            .fillMaxWidth()
            .fillMaxHeight()
            .let {
                // Tapping the overlay dismisses the modal, except on TV
                if (LocalFormFactor.current != FormFactor.Tv) {
                    // A null onDismiss leaves the modifier unchanged, so the overlay is not
                    // clickable at all. Otherwise the click has no indication, so no ripple
                    // spreads across the whole screen.
                    when (onDismiss) {
                        null -> it
                        else -> it.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onDismiss,
                        )
                    }
                } else {
                    it
                }
            },
    ) {
        // The body is placed before the error column, so where the two overlap the Box draws the
        // messages on top of the body.
        ModalBody(
            title = null,
            content = content,
            style = ModalStyle.TRANSPARENT,
            modifier = Modifier
                .background(color = lfvpDictionary.modalTransparentBackgroundColor.color, shape = RectangleShape)
                .align(Alignment.Center),
        )
        // With an empty list no column is composed, so only the overlay and the body appear.
        if (errorMessages.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = lfvpDictionary.modalPadding.dp)
                    .padding(bottom = lfvpDictionary.modalPadding.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each message is centred, because a child's own align overrides the column's
                // Start alignment.
                errorMessages.forEach { message ->
                    val baseTypographyTextRegularSmall = lfvpDictionary.baseTypographyTextRegularSmall
                    // The text uses the dictionary colour at 60% opacity, so an opaque colour with
                    // alpha 1.0 is drawn at alpha 0.6.
                    val transparentModalTextColor =
                        lfvpDictionary.modalTransparentTextColor.color.copy(alpha = 0.6f)
                    Text(
                        text = message,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        color = transparentModalTextColor,
                        textAlign = TextAlign.Center,
                        style = baseTypographyTextRegularSmall,
                    )
                }
            }
        }
    }
}

@Composable
fun TransparentModalDialog(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    errorMessages: List<String> = listOf(),
    content: LazyListScope.() -> Unit,
) {
    // Inspection mode is true in previews and tooling, where a Dialog window cannot be shown, so
    // the modal is drawn inline there instead.
    when (LocalInspectionMode.current) {
        // Keying the remembered lambda on onDismiss rebuilds it whenever the callback changes, and
        // a null callback makes a dismiss request do nothing. Outside clicks are ignored because
        // the modal's own overlay handles taps. Turning off the platform default width and system
        // window fitting lets the full-size overlay reach the screen edges.
        false -> Dialog(
            onDismissRequest = remember(onDismiss) { { onDismiss?.invoke() } },
            // Back press only dismisses when there is something to dismiss with
            properties = DialogProperties(
                dismissOnBackPress = onDismiss != null,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            ),
        ) {
            TransparentModal(modifier, onDismiss, errorMessages, content)
        }

        true -> TransparentModal(modifier, onDismiss, errorMessages, content)
    }
}

@Composable
fun TvEditButton(
    iconEnabled: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val editButton = designSystemResProvider.editButton
    // The icon and its description switch together. When iconEnabled is true the button shows the
    // check icon with the ready string, and when it is false it shows the pen with the edit
    // string.
    IconButton(
        style = Style.Primary,
        size = Size.Medium,
        iconResId = if (iconEnabled) {
            R.drawable.ic_streamz_check
        } else {
            R.drawable.ic_streamz_pen
        },
        iconContentDescription = stringResource(
            if (iconEnabled) {
                R.string.ready
            } else {
                R.string.edit
            },
        ),
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
    )
}
