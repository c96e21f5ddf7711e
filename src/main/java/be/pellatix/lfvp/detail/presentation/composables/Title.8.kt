package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.FocusLazyGridStatesHolder
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.overrideParentConstraints
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider

@Composable
fun TvMoreInfoPane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane.MoreInfo,
    focusedContentStartFocusRequester: FocusRequester?,
    focusKeyHolder: FocusKeyHolder,
    listStatesHolder: LazyListStatesHolder,
    modifier: Modifier = Modifier,
) {
    // A detail resource provider must be present in the composition.
    checkNotNull(detailResourceProvider)
    // The pane has exactly one side navigation entry, and it is always enabled.
    TVDetailLevel2Scaffold(
        animatedContentScope,
        sharedTransitionScope,
        focusedContentStartFocusRequester,
        listOf(
            PaneSideNavItem(
                title = Text.StrRes(R.string.more_info),
                enabled = true,
            )
        ),
        focusKeyHolder,
        listStatesHolder,
        modifier = modifier
    ) {
        moreInfoPaneContent(
            pane = pane,
            animatedContentScope = animatedContentScope,
        )
    }
}

@Composable
fun TvNextBestOfferPane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane.NextBestOffer,
    focusedContentStartFocusRequester: FocusRequester?,
    focusKeyHolder: FocusKeyHolder,
    listStatesHolder: LazyListStatesHolder,
    focusGridHolder: FocusLazyGridStatesHolder,
    onEvent: suspend (DetailContract.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A detail resource provider must be present in the composition.
    checkNotNull(detailResourceProvider)
    // The pane has exactly one side navigation entry, and it is always enabled.
    TVDetailLevel2Scaffold(
        animatedContentScope,
        sharedTransitionScope,
        focusedContentStartFocusRequester,
        listOf(
            PaneSideNavItem(
                title = Text.StrRes(R.string.details_menu_more_alike),
                enabled = true,
            )
        ),
        focusKeyHolder,
        listStatesHolder,
        modifier = modifier
    ) {
        nextBestOfferPaneContent(
            focusGridHolder = focusGridHolder,
            focusKeyHolder = focusKeyHolder,
            nbo = pane,
            onEvent = onEvent,
        )
    }
}

@Composable
fun TvPlayableItem(
    title: String,
    vodId: String?,
    thumbnailUrl: String?,
    runtime: Float?,
    resumable: Boolean,
    rented: Boolean,
    labels: List<String>,
    badge: Detail.Badge?,
    description: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = if (description != null) Alignment.Top else Alignment.CenterVertically
    ) {
        // At 200 by 113dp, the ratio is about 1.77, close to 16:9.
        val thumbnailModifier = Modifier.size(200.dp, 113.dp)
        PlayableItemThumbnail(
            vodId = vodId,
            thumbnailUrl = thumbnailUrl,
            runtime = runtime,
            resumable = resumable,
            title = title,
            rented = rented,
            modifier = thumbnailModifier,
            onClick = onClick
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PlayableItemTitle(title = title, rented = rented,)

            PlayableItemLabels(labels = labels, rented = rented,  badge = badge)

            // A null description renders nothing here and also switches the row to centred
            // alignment.
            description?.let { description ->
                PlayableItemDescription(
                    description = description,
                    rented = rented
                )
            }
        }
    }
}

// Device-dependent default paddings of the detail scaffold.
@Composable
fun ContentPadding.Companion.defaults(): ContentPadding {
    return ContentPadding(
        top = resolve({ Gap.Large }, null, null, { Gap.Gigantic }),
        bottom = resolve({ Gap.Mega }, null, null, { Gap.Gigantic }),
        horizontal = resolve({ Gap.Large }, null, null, { Gap.Gigantic }),
        footer = resolve({ Gap.Mega }, null, null, { Gap.Gigantic }),
    )
}

// Widens the parent constraints by the scaffold's horizontal content padding.
@Composable
fun Modifier.removeHorizontalScaffoldContentPadding(): Modifier {
    // This reads the same defaults the scaffold uses, so the widening cancels exactly that
    // scaffold's horizontal inset.
    val adjustment = ContentPadding.defaults().horizontal
    val layoutDirection = LocalLayoutDirection.current
    // The lambda is rebuilt only when the padding or layout direction changes. Density is passed
    // in at measure time, so it is not a key.
    val constraintsOverride = remember<Constraints.(Density) -> Constraints>(adjustment, layoutDirection) {
        { density ->
            val horizontalPadding = with(density) {
                (adjustment.calculateLeftPadding(layoutDirection) +
                    adjustment.calculateRightPadding(layoutDirection)).roundToPx()
            }
            // An unbounded width is returned unchanged, since adding padding to an infinite
            // maximum has no meaning. Otherwise the maximum grows by both side paddings: with 16dp
            // per side at density 2, 1000px becomes 1064px.
            if (hasBoundedWidth) copy(maxWidth = maxWidth + horizontalPadding) else this
        }
    }
    return overrideParentConstraints(constraintsOverride)
}

/**
 * This only reads a resource, so it can be read-only. The season text is inserted as the format
 * argument.
 */
@ReadOnlyComposable
@Composable
fun StreamzDetailResourceProvider.seasonLabel(season: String): String =
    stringResource(R.string.detail_season, season)
