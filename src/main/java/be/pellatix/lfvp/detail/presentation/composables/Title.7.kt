package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyColumn
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.defaults
import be.pellatix.lfvp.designsystem.fadeEdgesVertical
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

@Composable
fun Title(
    modifier: Modifier,
    style: TextStyle,
    text: String,
) {
    // BottomStart keeps the text on the bottom edge when the modifier makes the box taller than
    // the text.
    Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {
        Text(
            text = text.toText(),
            color = getLfvpStyleDictionary().baseColorTextDefault.getColor(),
            overflow = TextOverflow.Ellipsis,
            style = style,
        )
    }
}

@Composable
fun Toolbar(
    title: DataInput,
    alpha: Float,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    // defaults() supplies horizontalPadding and height as receiver members for the Row below.
    with(defaults()) {
        // The background and the title fade with the same alpha, but the back button does not. At
        // alpha 0 only the button stays visible.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .background(
                    brush = getLfvpStyleDictionary().baseColorUiFade1.toComposeBrush(),
                    alpha = alpha,
                )
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .heightIn(min = height)
        ) {
            BackButton(onBackClick = { onBackClick() })
            Text(
                text = title.text.toText(),
                style = getLfvpStyleDictionary().baseTypographyTitleLevel12,
                modifier = Modifier.alpha(alpha),
            )
        }
    }
}

@Composable
fun TvBonusContentPane(
    animatedScope: AnimatedContentScope,
    sharedScope: SharedTransitionScope,
    content: DetailViewState.Content.Pane.BonusContent,
    title: DataInput,
    focusKeys: FocusKeyHolder,
    lazyListStates: LazyListStatesHolder,
    coverImage: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resources = detailResourceProvider
    // This screen shows exactly one pane, so its single entry is always the selected one.
    val panes = listOf(
        PaneSideNavItem(
            label = Text.StrRes(R.string.detail_bonuscontent),
            isSelected = true,
        )
    )

    // The trailing lambda is the pane body shown beside the side navigation built from panes.
    TVDetailLevel2Scaffold(
        animatedScope = animatedScope,
        sharedScope = sharedScope,
        title = title,
        items = panes,
        focusKeys = focusKeys,
        lazyListStates = lazyListStates,
        singleItemModifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = LfvpStyleDictionary.SpacingExtraLarge),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column {
                Text(
                    text = resources.getBonusContentTitle(content).toText(),
                    style = getLfvpStyleDictionary().baseTypographyHeadingLevel2,
                    color = Color.White,
                    modifier = Modifier.padding(LfvpStyleDictionary.SpacingLarge))

                coverImage()

                // Each bonus episode keeps its own action and image. Its title comes from the
                // resource provider. An empty episode list produces an empty row.
                EpisodesRow(
                    title = Text.StrRes(R.string.detail_aboutbonuscontent),
                    items = content.episodes.map {
                        EpisodesRowEpisode(
                            action = it.action,
                            image = it.image,
                            title = resources.getEpisodeTitle(it),
                        )
                    },
                    arrangement = LfvpStyleDictionary.SpacingExtraSmall,
                    contentPadding = PaddingValues(end = 20.dp),
                )

                Text(
                    text = content.description.toText(),
                    style = getLfvpStyleDictionary().baseTypographyParagraphRegularSizeSmall,
                    color = Color.White,
                    modifier = Modifier.padding(
                        horizontal = LfvpStyleDictionary.SpacingMediumLarge,
                        vertical = LfvpStyleDictionary.SpacingMedium
                    ))
            }
        }
    }
}

@Composable
fun TvDetailItemGroup(
    rating: DetailViewState.Content.UserRating?,
    group: DetailViewState.Content.Tv.ItemGroup?,
    focusedTitle: String,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    onGroupVisible: (DetailViewState.Content.Tv.ItemGroup) -> Unit,
    onTeaserFocussed: (String) -> Unit,
    onRatingClicked: (DetailViewState.Content.UserRating) -> Unit,
    onTeaserClicked: (Navigation.TeaserClicked, Int) -> Unit,
    onTrashClicked: (DetailRoute) -> Unit,
    onItemFocused: (Int) -> Unit,
) {
    val resources = detailResourceProvider
    LazyColumn(
        "DETAIL_NAVIGATION",
        modifier = modifier
            .sizeIn(maxWidth = 320.dp)
            .fadeEdgesVertical(lazyListState = lazyListState, 24.dp),
        state = lazyListState,
        // Focus starts below the rating title when one is shown.
        initialFocusedIndex = if (rating == null) 0 else 1,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 40.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The rating row takes list index 0. That is why initialFocusedIndex becomes 1 when it is
        // present. The row reads its title from the group even when the group is null.
        if (rating != null) {
            item {
                DetailRatingListTitle(
                    title = resources.getTeaserGroupTitle(group),
                    rating = rating,
                    iconScale = 0.95f,
                    onClick = { onRatingClicked(rating) },
                )
            }
        }
        // The index is the position within the group's items, not within the list. When a rating
        // row is shown, it sits one below the list index. A null group gives no episode rows.
        itemsIndexed(group?.items.orEmpty()) { index, data ->
            EpisodesListItem(
                modifier = Modifier.fillParentMaxWidth(),
                title = resources.getEpisodeTitle(data),
                subTitle = data.toSubtitle(),
                state = when (val action = data.action) {
                    is Navigation.TeaserClicked -> action.getListScreenItemState(
                        focusedTitle
                    )
                    // An item with no action has no focused title to compare against, so it always
                    // renders as Focused.
                    null -> ListScreenItemState.Focused
                },
                trailingSlot = data.onTrashClick?.let { route ->
                    {
                        // The trash button only appears when the item has an onTrashClick route.
                        // Otherwise no trailing slot is passed.
                        TrashButton(
                            modifier = Modifier.padding(start = 8.dp),
                            onClick = { onTrashClicked(route) },
                        )
                    }
                },
                image = data.image,
                onItemClicked = { action -> action?.let { onTeaserClicked(it, index) } },
                onItemFocused = { title ->
                    onTeaserFocussed(title)
                    onItemFocused(index)
                    group?.let(onGroupVisible)
                },
            )
        }
    }
}
