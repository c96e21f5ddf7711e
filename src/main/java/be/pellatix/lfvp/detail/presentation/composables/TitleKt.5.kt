package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import arrow.core.PredefKt
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.tintContentIndication
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

/**
 * Stacks the given content above a full-width column, inside fixed padding, 400.dp wide.
 */
@Composable
fun TvDetailLevel1Scaffold(
    modifier: Modifier,
    content: @Composable () -> Unit,
    columnContent: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The remembered measure policy has no keys and reads this value only once, so it must
        // stay constant.
        val spacing = 8.dp
        Layout(
            content = {
                content()
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    content = columnContent,
                )
            },
            modifier = Modifier
                .padding(defaults_xZ9_QkE().contentPadding.resolve())
                .width(400.dp),
            measurePolicy = remember {
                // Stacks the children vertically, separated by the spacing.
                MeasurePolicy { measurables, constraints ->
                    val gap = spacing.roundToPx()
                    // Children are measured with the minimum height dropped so each keeps its
                    // natural height even when the box is given a minimum height; width
                    // constraints pass through unchanged.
                    val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
                    // With n children there are n - 1 gaps, and the clamp keeps an empty list from
                    // giving a negative height. For example, heights 40, 60 and 20 px with a 16 px
                    // gap give 120 + 32 = 152 px.
                    val height = placeables.sumOf { it.height } + gap * (placeables.size - 1).coerceAtLeast(0)
                    // The total is clamped into the incoming height range, so children below
                    // maxHeight are still placed but lie outside the reported bounds.
                    layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
                        var y = 0
                        placeables.forEach {
                            it.placeRelative(0, y)
                            // The gap added after the last child is never used, because no further
                            // child is placed.
                            y += it.height + gap
                        }
                    }
                }
            },
        )
    }
}

@Composable
fun TvEpisode(
    episode: DetailViewState.Content.Pane.Episodes.Episode,
    selectEpisode: (DetailViewState.Content.Pane.Episodes.Episode) -> Unit,
    modifier: Modifier,
) {
    TvPlayableItem(
        title = episode.title,
        imageUrl = episode.thumbnail.imageUrl,
        overlayImageUrl = episode.thumbnail.overlayImageUrl,
        progress = episode.thumbnail.progress,
        showPlayIcon = episode.thumbnail.showPlayIcon,
        isBlocked = episode.isBlocked,
        labels = episode.labels,
        badge = episode.badge,
        description = episode.description,
        onClick = { selectEpisode(episode) },
        modifier = modifier,
    )
}

@Composable
fun TvEpisodesPane(
    animatedVisibilityScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane.Episodes,
    backStackEntry: PredefKt,
    focusKeyHolder: FocusKeyHolder,
    lazyListStatesHolder: LazyListStatesHolder,
    onEpisodeFocused: (DetailViewState.Content.Pane.Episodes.Episode, Int) -> Unit,
    onBackFromPane: (DetailViewState.Content.Pane.Episodes) -> Unit,
    selectEpisode: (DetailViewState.Content.Pane.Episodes.Episode) -> Unit,
    selectSeason: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The focus group key comes from the selected season's title, so each season keeps its own
    // focus entry, and seasons with equal titles share one.
    val seasonFocusGroup = "EPISODES_${pane.seasonSelector.selected.title}"
    // Mapping a NonEmptyList keeps the side navigation non-empty, and each item carries over its
    // own selected flag.
    val sideNavItems: NonEmptyList<PaneSideNavItem> = pane.seasonSelector.items.map {
        PaneSideNavItem(
            seasonLabel(detailResourceProvider, it.title).toText(),
            it.selected,
        )
    }
    TVDetailLevel2Scaffold(
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        items = sideNavItems,
        backStackEntry = backStackEntry,
        focusKeyHolder = focusKeyHolder,
        lazyListStatesHolder = lazyListStatesHolder,
        modifier = modifier,
        header = pane.seasonSelector.selected.title,
        onBack = { onBackFromPane(pane) },
        content = {
            TvEpisodesPaneContent(
                lazyListStatesHolder = lazyListStatesHolder,
                focusGroupKey = seasonFocusGroup,
                focusKeyHolder = focusKeyHolder,
                pane = pane,
                onEpisodeFocused = onEpisodeFocused,
                animatedVisibilityScope = animatedVisibilityScope,
                selectSeason = selectSeason,
                selectEpisode = selectEpisode,
            )
        },
    )
}

@Composable
fun TvLinkedContentItem(
    content: DetailViewState.Content.LinkedContent,
    selectLinkedContent: (DetailViewState.Content) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val styleDictionary = lfvpStyleDictionary
        // Normal, focused, active and hovered text colors.
        val colorInteractionState = ColorInteractionState(
            styleDictionary.tvSelectableButtonListUnselectedNormalTextColor.getColor(),
            styleDictionary.buttonNakedOnDarkFocusTextColor.getColor(),
            styleDictionary.buttonNakedOnDarkActiveTextColor.getColor(),
            styleDictionary.buttonNakedOnDarkHoverTextColor.getColor(),
        )

        // The label and the teaser share one interaction source, so focusing or pressing the
        // teaser also tints this label.
        Text(
            text = Text.StrRes(R.string.detail_linked_content),
            modifier = Modifier.tintContentIndication(interactionSource, colorInteractionState),
            style = lfvpStyleDictionary.buttonMediumLabel,
        )

        Gap(8.dp)

        LinkedContentTeaser(
            content = content,
            modifier = Modifier
                .height(resolve<Dp>({ 120.dp }, { 160.dp }, null, { 200.dp }))
                .aspectRatio(1.7777778f)
                .fillMaxWidth(),
            interactionSource = interactionSource,
            onClick = { selectLinkedContent(content) }
        )
    }
}
