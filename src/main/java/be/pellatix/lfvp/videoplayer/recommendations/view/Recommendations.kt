/*
 * Builds the recommendation overlay shown inside the video player. RecoInPlayer takes a
 * RecoInPlayerState and the player's expanded flag and fills the slots of RecoLayout: a close
 * button, an "up next" label, the recommendation, and a clickable tiny player. RecoLayout stacks
 * these slots in one column or splits them across two side-by-side columns. The single
 * playerExpanded flag hides the tiny player target, shows the label and fades out the
 * recommendation's buttons, all at once. User actions leave through callbacks that receive the
 * RecommendationViewState, and an active countdown calls onCountdownFinished after ticking down
 * once per second.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.buttons.PlayButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import coil3.compose.SubcomposeAsyncImage
import kotlinx.coroutines.delay

/**
 * With playerExpanded true, only the recommendation title and the label are visible and the tiny
 * player target is hidden. With it false, the buttons and the tiny player appear and the label
 * fades away.
 */
@Composable
fun RecoInPlayer(
    state: RecoInPlayerState,
    playerExpanded: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onPlayClicked: (RecommendationViewState) -> Unit,
    onCountdownFinished: (RecommendationViewState) -> Unit,
    onAddToMyList: (RecommendationViewState) -> Unit,
    onOpenDetailPage: (RecommendationViewState) -> Unit,
    onTinyPlayerClicked: () -> Unit,
    tinyPlayer: @Composable () -> Unit,
) {
    // One gap value serves two uses: the spacing between RecoLayout's slots and the padding below
    // the recommendation. resolve chooses among the dp values given here.
    val gap = resolve({ 16.dp }, { 24.dp }, null, { 32.dp })

    // Remembered so that one requester stays bound to the recommendation's column across
    // recompositions. The same instance is passed to FocusLaunchedEffect below.
    val focusRequester = remember { FocusRequester() }

    // Shared by the recommendation and its label
    val transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    }

    RecoLayout(
        modifier = modifier,
        gap = gap,
        recommendation = {
            Recommendation(
                state = state.recommendationViewState,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(bottom = gap),
                horizontalHeroPlayer = playerExpanded,
                transitionSpec = transitionSpec,
                onClose = onClose,
                onPlayClicked = onPlayClicked,
                onCountdownFinished = onCountdownFinished,
                onAddToMyList = onAddToMyList,
                onOpenDetailPage = onOpenDetailPage,
            )
        },
        tinyPlayer = {
            TinyPlayerTarget(
                visible = !playerExpanded,
                onClick = onTinyPlayerClicked,
                content = tinyPlayer,
            )
        },
        label = {
            RecommendationLabel(
                visible = playerExpanded,
                transitionSpec = transitionSpec,
            )
        },
        closeButton = {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
    )
    // Receives the requester that the focusRequester modifier ties to the recommendation column,
    // not to the close button or the tiny player.
    FocusLaunchedEffect(focusRequester = focusRequester)
}

/**
 * Arranges the four slots without knowing their content. Callers decide what each slot shows and
 * when it is visible.
 */
@Composable
fun RecoLayout(
    modifier: Modifier = Modifier,
    gap: Dp,
    recommendation: @Composable () -> Unit,
    tinyPlayer: @Composable () -> Unit,
    label: @Composable () -> Unit,
    closeButton: @Composable () -> Unit,
) {
    val hPadding = resolve({ 16.dp }, null, null, { 48.dp })
    val topPadding = resolve({ 16.dp }, { 24.dp }, null, { 48.dp })
    val bottomPadding = resolve({ 16.dp }, { 24.dp }, null, { 48.dp })
    // The caller's modifier comes first, so any padding the caller already set is added to these
    // insets rather than replaced.
    val paddedModifier = modifier.padding(
        start = hPadding,
        top = topPadding,
        end = hPadding,
        bottom = bottomPadding,
    )
    // Read outside the layout lambdas so the row arrangement can bottom-align its columns on
    // FormFactor.Tv and top-align them on every other form factor.
    val formFactor = LocalFormFactor.current
    // FormFactorAware receives two arrangements, a single column and a two-column row. Both use
    // the same padded modifier and the same gap.
    FormFactorAware(
        {
            // Stacked order from top to bottom: close button, label, recommendation, then the tiny
            // player.
            Column(
                modifier = paddedModifier,
                verticalArrangement = Arrangement.spacedBy(gap),
            ) {
                closeButton()
                label()
                recommendation()
                tinyPlayer()
            }
        },
        {
            Row(
                modifier = paddedModifier,
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = if (formFactor == FormFactor.Tv) Alignment.Bottom else Alignment.Top,
            ) {
                // Each column has weight 1f, so the two split the row width equally after the gap.
                // This column has no spacedBy, so the tiny player sits directly under the close
                // button.
                Column(modifier = Modifier.weight(1f)) {
                    closeButton()
                    tinyPlayer()
                }
                // Here the label comes after the recommendation, whereas the stacked arrangement
                // puts it above.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(gap),
                ) {
                    recommendation()
                    label()
                }
            }
        },
    )
}

/**
 * The title is always shown. The action buttons animate in and out according to
 * horizontalHeroPlayer.
 */
@Composable
fun Recommendation(
    state: RecommendationViewState,
    modifier: Modifier,
    horizontalHeroPlayer: Boolean,
    transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform,
    onClose: () -> Unit,
    onPlayClicked: (RecommendationViewState) -> Unit,
    onCountdownFinished: (RecommendationViewState) -> Unit,
    onAddToMyList: (RecommendationViewState) -> Unit,
    onOpenDetailPage: (RecommendationViewState) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        RecommendationTitle(
            title = state.title,
        )
        // When horizontalHeroPlayer is true the content is empty, so the shared transition simply
        // fades the buttons out. When it turns false, they fade back in.
        AnimatedContent(
            targetState = horizontalHeroPlayer,
            transitionSpec = transitionSpec,
            label = "Recommendation",
        ) { isLargePlayer ->
            if (!isLargePlayer) {
                // Each lambda captures the current state, so callers get the full
                // RecommendationViewState instead of a bare click.
                RecommendationButtons(
                    state = state,
                    onPlayClicked = { onPlayClicked(state) },
                    onCountdownFinished = { onCountdownFinished(state) },
                    onAddToMyList = { onAddToMyList(state) },
                    onOpenDetailPage = { onOpenDetailPage(state) },
                )
            }
        }
    }
}

/**
 * The countdown and the progress animation both take seconds as their length. For seconds = 5, the
 * label reads the button text followed by 5, then 4, 3, 2, 1 at one-second steps, and after five
 * seconds onCountdownFinished fires.
 */
@Composable
fun PlayCountDownButton(
    seconds: Int,
    modifier: Modifier,
    onClick: () -> Unit,
    onCountdownFinished: () -> Unit,
) {
    // Keyed on seconds, so a new duration restarts the count from the new value instead of
    // continuing the old one.
    val remaining = remember(seconds) { mutableIntStateOf(seconds) }
    val targetProgress = remember(seconds) { mutableFloatStateOf(0f) }
    // Runs linearly from 0 to 1 over seconds × 1000 ms; for seconds = 5, that is 5000 ms. It is
    // used only to decide when the number disappears from the label.
    val progress = animateFloatAsState(
        targetValue = targetProgress.floatValue,
        animationSpec = tween(durationMillis = seconds * 1000, easing = LinearEasing),
    )
    val text = stringResource(R.string.watch_in)
    // The third argument formats the button label. It appends the remaining seconds until the
    // progress animation reaches 1f, after which only the plain text shows.
    PlayButton(
        text,
        modifier,
        { label -> if (progress.value < 1f) "$label ${remaining.intValue}" else label },
        onClick,
    )
    // Counts down one second at a time and reports when the countdown is over
    LaunchedEffect(remaining.intValue) {
        // Each decrement changes the effect's key, so the effect restarts and waits another
        // second. This chain continues until remaining reaches 0.
        if (remaining.intValue > 0) {
            delay(1_000)
            remaining.intValue -= 1
        } else {
            // Reached when remaining is 0 or less, including a start value of 0. The effect runs
            // once per key value, so this is called once each time the count arrives at 0.
            onCountdownFinished()
        }
    }
    // Starts the progress animation towards completion
    LaunchedEffect(seconds) {
        // Set after the first composition, so animateFloatAsState sees a change from 0f and starts
        // the tween.
        targetProgress.floatValue = 1f
    }
}

/**
 * Stacks the countdown play button (shown only while state.showCountdown) above a row holding the
 * my-list and more-info buttons.
 */
@Composable
fun RecommendationButtons(
    state: RecommendationViewState,
    modifier: Modifier = Modifier,
    onPlayClicked: () -> Unit,
    onCountdownFinished: () -> Unit,
    onAddToMyList: () -> Unit,
    onOpenDetailPage: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        AnimatedContent(
            targetState = state.showCountdown,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RecommendationButtons",
        ) {
            if (it) {
                PlayCountDownButton(
                    seconds = state.autoPlayAfterSeconds,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onPlayClicked,
                    onCountdownFinished = onCountdownFinished,
                )
            }
        }
        // This gap stays in place even when the countdown button is hidden, so the row below never
        // moves up.
        Gap(lfvpStyleDictionary.buttonGroupMediumGap.dp)
        // Both buttons use weight 1f, so they share the row width equally, separated by the same
        // medium button-group gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth(),
        ) {
            MyListButton(
                state.isInMyList,
                state.title.contentDescription,
                Modifier.weight(1f),
                onClick = onAddToMyList,
            )
            // Read outside Button's icon lambda, so the lambda only needs to turn the resource id
            // into a painter.
            val infoIcon = designSystemResProvider.infoButton.resId
            Button(
                stringResource(R.string.more_info),
                onOpenDetailPage,
                Modifier.weight(1f),
                Size.Medium,
                Style.Transparent,
                icon = { Image(painterResource(infoIcon), contentDescription = null, modifier = it) },
            )
        }
    }
}

/**
 * Shows the "up next" text only while visible is true. It uses the same fade transition as the
 * recommendation buttons, so the two change together.
 */
@Composable
fun RecommendationLabel(
    visible: Boolean,
    transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        targetState = visible,
        transitionSpec = transitionSpec,
        contentAlignment = Alignment.Center,
    ) { isVisible ->
        if (isVisible) {
            Text(text = stringResource(R.string.up_next))
        }
    }
}

/**
 * Declared on ColumnScope so both branches can use align and weight, which exist only inside a
 * Column.
 */
@Composable
fun ColumnScope.RecommendationTitle(
    title: RecommendationViewState.Title,
    modifier: Modifier = Modifier,
) {
    // Local helper shared by the text branch and the image error fallback. Long titles are
    // centered, white, and cut to three lines with an ellipsis.
    @Composable
    fun Title(text: String) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = lfvpStyleDictionary.baseTypographyTitleLevel6.copy(
                color = lfvpStyleDictionary.baseColorUiWhite.color,
            ),
        )
    }

    when (title) {
        is RecommendationViewState.Title.Art -> {
            // Coil loads title.url and uses title.fallback as the content description. If loading
            // fails, the same fallback is shown as a text title instead. weight(1f, fill = false)
            // lets the image take at most the remaining column height without forcing it to fill
            // that height.
            SubcomposeAsyncImage(
                title.url,
                title.fallback,
                Modifier
                    .weight(1f, fill = false)
                    // Images aren't loaded in previews, so give them a fixed size there
                    .then(
                        if (LocalInspectionMode.current) {
                            // The preview box is 320 dp wide; resolve supplies the height, either
                            // 80 or 120 dp.
                            Modifier.size(320.dp, resolve({ 80 }, null, null, { 120 }).dp)
                        } else {
                            Modifier
                        }
                    )
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit,
                alignment = Alignment.BottomCenter,
                error = { Title(title.fallback) },
            )
        }

        is RecommendationViewState.Title.Text -> Title(title.text)
    }
}

/**
 * Wraps the tiny player so it can be tapped to trigger onClick while it is visible.
 */
@Composable
fun TinyPlayerTarget(
    visible: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // When visible is false, the content animates out before leaving the composition.
    AnimatedVisibility(
        visible = visible
    ) {
        // No indication is drawn on press. Passing enabled = visible stops clicks while the box is
        // still animating out.
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = visible,
                onClick = onClick,
            ),
        ) { content() }
    }
}
