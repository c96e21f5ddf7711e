package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

@Composable
public fun CuePoints(
    cuepoints: List<Double>,
    duration: Double,
    dotSize: Dp = 8.dp,
) {
    Layout(
        content = {
            cuepoints.forEach { _ ->
                getPlayerControlsResourceProvider()
                // One image is emitted per cue point and in the same order, so placeable index i
                // always belongs to cuepoints[i] in the measure policy.
                Image(
                    painter = painterResource(R.drawable.streamz_seekbar_cuepoint),
                    contentDescription = null,
                    modifier = Modifier.size(dotSize),
                )
            }
        },
        modifier = Modifier.fillMaxHeight(),
        measurePolicy = remember(cuepoints, duration) {
            // Each marker is placed at its relative position within the duration, centred vertically.
            MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                // Dots are measured with zero minimums so they keep dotSize under tight
                // constraints, while the layout itself takes the full track size.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeables.forEachIndexed { index, placeable ->
                        val fraction = cuepoints[index] / duration
                        placeable.placeRelative(
                            x = (fraction * constraints.maxWidth).toInt() - placeable.width / 2,
                            y = (constraints.maxHeight - placeable.height) / 2,
                        )
                    }
                }
            }
        },
    )
}

@Composable
public fun ErrorView(
    state: PlayerState.ErrorState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = lfvpStyleDictionary.baseTypographyTextRegularMedium

    Box(modifier = modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)) {
        Column(modifier = Modifier
            .padding(32.dp)
            .align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = state.message,
                modifier = Modifier
                    .background(
                        lfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color.copy(alpha = .25f),
                        RoundedCornerShape(8.dp),
                    )
                    .padding(16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground,
                style = style,
            )

            if (state.canRetry) {
                Gap(16.dp)
                // The requester is created only when the retry button exists, so focus is never
                // requested for a node that is absent.
                val focusRequester = remember { FocusRequester() }
                Button(
                    text = stringResource(R.string.try_again),
                    size = Size.Small,
                    style = Style.Secondary,
                    onClick = onRetry,
                    modifier = Modifier.focusRequester(focusRequester),
                )

                // Moves focus to the retry button as soon as it is shown.
                LaunchedEffect(Unit) {
                    // LaunchedEffect runs after composition is applied, so the button is attached
                    // when focus is requested; it runs again each time the retry branch re-enters
                    // composition.
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

@Suppress("LongMethod")
@Composable
public fun IconButtonWithTooltip(
    @DrawableRes icon: Int?,
    @StringRes text: Int?,
    style: IconButtonStyle,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: (FocusState) -> Unit = {},
    onClick: () -> Unit,
) {
    val tooltipSpacing = 8.dp
    Box(modifier = modifier.focusGroup()) {
        // The measure policy depends on child order: the button must stay first and the tooltip
        // second.
        Layout(
            content = {
                val focused by interactionSource.collectIsFocusedAsState()
                val contentDescription = if (text == null) null else stringResource(text)
                IconButton(
                    iconRes = icon ?: 0,
                    contentDescription = contentDescription,
                    onClick = onClick,
                    modifier = Modifier.onFocusChanged(onFocusChanged),
                    size = size,
                    style = style,
                    interactionSource = interactionSource,
                )
                AnimatedVisibility(
                    visible = focused,
                    enter = fadeIn(animationSpec = tween(durationMillis = 150)) +
                        slideInVertically(animationSpec = tween(durationMillis = 200)) { -it / 2 },
                    exit = fadeOut(animationSpec = tween(durationMillis = 150)) +
                        slideOutVertically(animationSpec = tween(durationMillis = 200)) { -it / 2 },
                ) {
                    // With no text the tooltip stays empty, and the button also gets no content
                    // description.
                    text?.let { Text(text = stringResource(id = it)) }
                }
            },
            measurePolicy = remember {
                // The button defines the size; the tooltip is centred below it without taking up space.
                MeasurePolicy { measurables, constraints ->
                    val button = measurables.first().measure(constraints)
                    // The second child may be absent while the tooltip is hidden, because
                    // AnimatedVisibility drops its content once the exit animation ends.
                    val tooltip = measurables.getOrNull(1)?.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val spacingPx = tooltipSpacing.roundToPx()
                    // Only the button's size is reported, so the tooltip draws outside these
                    // bounds and never pushes neighbouring controls.
                    layout(button.width, button.height) {
                        button.placeRelative(0, 0)
                        // For example, a 48 px button with an 80 px tooltip gives x = -16, so the
                        // tooltip overhangs both sides equally, then sits tooltipSpacing below the
                        // button.
                        tooltip?.placeRelative(
                            x = (button.width - tooltip.width) / 2,
                            y = button.height + spacingPx,
                        )
                    }
                }
            },
        )
    }
}
