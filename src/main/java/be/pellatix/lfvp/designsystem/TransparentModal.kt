/*
 * Draws a full-screen tinted overlay with a ModalBody centred on it and, optionally, lines of text
 * near the bottom edge. TransparentModalDialog hosts that overlay in a Compose Dialog window,
 * except in inspection mode where it draws the overlay inline. The same onDismiss callback drives
 * both the overlay tap and the dialog's back-press handling. The rest are standalone helpers: a TV
 * edit button whose icon depends on a selected flag, a view-model lookup keyed by a focus id, and
 * a layout modifier that measures its child under replaced constraints.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * With a null onDismiss the overlay gets no click handler, so tapping around the body does
 * nothing. When onDismiss is set, a tap anywhere on the overlay calls it.
 */
@Composable
fun TransparentModal(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)?,
    content: List<String> = emptyList(),
    bodyBuilder: ModalBodyBuilder.() -> Unit,
) {
    val lfvpStyleDictionary = getLfvpStyleDictionary()

    Box(
        modifier = modifier
            .background(lfvpStyleDictionary.modalDefaultOverlayColor.color, RectangleShape)
            .fillMaxWidth()
            .fillMaxHeight()
            .run {
                // Uses run so the modifier chain either gains the clickable or passes the receiver
                // through unchanged. The interaction source is remembered only in the branch that
                // needs it.
                if (onDismiss != null) {
                    // Dismiss on a tap outside the body, without a ripple
                    val indicationSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = indicationSource,
                        indication = null,
                        onClick = onDismiss,
                    )
                } else this
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The body is emitted before the bottom Column, so if the two overlap the text is drawn on
        // top of the body.
        ModalBody(
            null,
            bodyBuilder,
            ModalStyle.TRANSPARENT,
            Modifier
                .background( // allow parent-background to shine through
                    color = lfvpStyleDictionary.modalTransparentBackgroundColor.color,
                    shape = RectangleShape
                )
                .align(Alignment.Center),
        )
        // place text at bottom of the screen, if there is text to display.
        if (content.isNotEmpty()) {
            // The Column sits at the bottom centre with modalPadding on the left, right and
            // bottom. Its Start alignment is overridden per paragraph, because each Text centres
            // itself horizontally.
            Column(
                modifier = Modifier
                    .padding(horizontal = lfvpStyleDictionary.modalPadding.dp)
                    .padding(bottom = lfvpStyleDictionary.modalPadding.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each string becomes its own centred Text, in list order from top to bottom.
                for (paragraph in content) {
                    // Dims the text by replacing its colour's alpha with 0.6. For example, opaque
                    // white is drawn at 60% opacity.
                    Text(
                        text = paragraph,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = lfvpStyleDictionary.modalTransparentTextColor.color.copy(alpha = 0.6f),
                        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

    }
}

/**
 * Modal dialog with a transparent background.
 *
 * @param onDismiss The event to perform when the dialog is to be closed. If `null` closing the dialog is disabled.
 * @param content Info text to display at the bottom of the screen.
 * @param bodyBuilder Builds the ModalBody shown at the center of the dialog.
 */
@Composable
fun TransparentModalDialog(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    content: List<String> = emptyList(),
    bodyBuilder: ModalBodyBuilder.() -> Unit,
) {
    // In inspection mode the overlay is returned inline instead of being placed in a separate
    // Dialog window.
    if (LocalInspectionMode.current) return TransparentModal(modifier, onDismiss, content, bodyBuilder)

    // The request lambda is remembered per onDismiss instance and calls it null-safely, so a null
    // callback makes dismissal a no-op. Back press closes the dialog only when onDismiss is
    // non-null. Outside clicks are disabled at the dialog level because the overlay handles taps
    // itself. Turning off the platform default width lets the overlay span the full screen width.
    Dialog(
        onDismissRequest = remember(onDismiss) { { onDismiss?.invoke() } },
        properties = DialogProperties(
            dismissOnBackPress = onDismiss != null,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        TransparentModal(modifier, onDismiss, content, bodyBuilder)
    }
}

@Composable
fun TvEditButton(selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val editButton = designSystemResProvider.editButton
    // The selected flag switches the icon and the content description together. Selected shows the
    // check icon with the "ready" label; unselected shows the pen icon with the "edit" label.
    IconButton(
        iconRes = if (selected) R.drawable.ic_streamz_check else R.drawable.ic_streamz_pen,
        style = Style.Primary,
        size = Size.Medium,
        modifier = modifier,
        contentDescription = if (selected) stringResource(R.string.ready) else stringResource(R.string.edit),
        onClick = onClick
    )
}

/**
 * Because focusId is used as the view-model key, the same owner returns the same holder for the
 * same id. Different ids get separate instances, each of which survives recomposition.
 */
@Composable
fun currentLazyGridStatesHolder(focusId: String): FocusLazyGridStatesHolder {
    return viewModel<FocusLazyGridStatesHolder>(
        key = focusId,
    )
}

/**
 * The lambda receives the incoming constraints and returns the ones the child is actually measured
 * with. For example, it could return Constraints() to lift the parent's size limits. The modifier
 * then reports the child's measured size as its own.
 */
public fun Modifier.overrideParentConstraints(
    overrideConstraints: MeasureScope.(Constraints) -> Constraints,
) : Modifier = this.layout { measurable, constraints ->
    // Measures the child with the overridden constraints instead of the parent's
    val placeable = measurable.measure(overrideConstraints(constraints))
    layout(placeable.width, placeable.height) {
        // The child is placed at the top-left corner with no offset.
        placeable.place(0, 0)
    }
}
