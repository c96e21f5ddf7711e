package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyColumn
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Label

@Composable
fun PaneSideNavigation(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    items: List<PaneSideNavItem>,
    focusKeyHolder: FocusKeyHolder,
    lazyListStatesHolder: LazyListStatesHolder,
    modifier: Modifier,
    contentPadding: PaddingValues,
    onItemClick: (Int) -> Unit,
) {
    // Desired initial index defaults to selected item or first item.
    val initialIndex = items.indexOfFirst { it.selected }.let { if (it == -1) 0 else it }

    // List state held per list key.
    val listState = lazyListStatesHolder.rememberLazyListState(listKey = "TV_DETAIL_LEVEL_2_NAV", initialFirstVisibleItemIndex = initialIndex)

    val scrollRequester = remember { BringIntoViewRequester() }
    // Starts false and is set from onPlaced, so the effect below re-runs after the list is laid
    // out. rememberSaveable keeps the value across state restoration.
    var isAttached by rememberSaveable { mutableStateOf(false) }
    // slideTransition needs the AnimatedContentScope receiver. fadeEdgesVertical is chained
    // outside that scope, after the slide.
    val scrollModifier = with(animatedContentScope) {
        modifier
            .onPlaced { isAttached = it.isAttached }
            .slideTransition(Direction.EXIT)
    }.fadeEdgesVertical(listState, 24.dp)

    val verticalArrangement = Arrangement.spacedBy(space = 4.dp)

    LazyColumn(
        key = "TV_DETAIL_LEVEL_2_NAV",
        modifier = scrollModifier,
        listState = listState,
        focusKeyHolder = focusKeyHolder,
        initialFirstVisibleItemIndex = initialIndex,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        itemsIndexed(items = items) { index: Int, item: PaneSideNavItem ->
            SideNavTile(
                item = item,
                // The initially selected item is the one brought into view.
                modifier = if (index == initialIndex) Modifier.bringIntoViewRequester(scrollRequester) else Modifier,
                onClick = { onItemClick(index) },
            )
        }
    }

    // Keyed on isAttached, so this runs on first composition and again whenever placement changes
    // the attached state. Each run asks the item at initialIndex to scroll into view once the list
    // is actually placed.
    LaunchedEffect(isAttached) {
        scrollRequester.bringIntoView()
    }
}

@Composable
fun PlayableItemDescription(
    description: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = description.toText(),
        modifier = modifier.fillMaxWidth(),
        style = lfvpStyleDictionary.baseTypographyTextRegularXSmall.copy(lineBreak = LineBreak.Paragraph),
        color = if (isSelected) {
            lfvpStyleDictionary.baseColorUiAccent2.color
        } else {
            lfvpStyleDictionary.baseColorTextDefault.color
        },
    )
}

@Composable
fun PlayableItemLabel(
    label: Label,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    val text = label.label
    val style = label.style
    Text(
        text = text.toText(),
        modifier = modifier.semantics { contentDescription = label.label },
        style = when (style) {
            // Styles ONE and TWO share typography and differ only in color.
            Label.Style.ONE, Label.Style.TWO -> lfvpStyleDictionary.baseTypographyMetaDefault
            Label.Style.THREE -> lfvpStyleDictionary.baseTypographyMetaBold
        },
        color = when (style) {
            Label.Style.ONE -> lfvpStyleDictionary.baseColorTextDefault.color
            Label.Style.TWO -> lfvpStyleDictionary.baseColorUiAccent2.color
            Label.Style.THREE -> lfvpStyleDictionary.baseColorTextHighlight.color
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlayableItemLabels(
    labels: List<Label>,
    isSelected: Boolean,
    badge: Detail.Badge?,
    modifier: Modifier = Modifier,
) {
    // With no labels and no badge, no FlowRow is emitted, which avoids an empty row in the layout.
    if (labels.isEmpty() && badge == null) return

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(resolve<Dp>(small = { 4.dp }, medium = { 6.dp }, default = { 6.dp })),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge always comes before the labels in the row.
        badge?.let {
            PlayableItemBadge(badge = it)
        }
        labels.forEach {
            PlayableItemLabel(label = it, isSelected = isSelected)
        }
    }
}

@Composable
fun PlayableItemThumbnail(
    imageUrl: String,
    sharedKey: String,
    progress: Float?,
    isSelected: Boolean,
    title: String,
    isLocked: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val clickDescription = stringResource(id = R.string.play_title, title)
    val clickTileModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        onClick = onClick,
    )
    // clearAndSetSemantics replaces the semantics of the tile's children, so accessibility
    // services announce only the play description. The same interactionSource goes to the
    // clickable, the Tile and the content, so they all react to one press or focus state.
    Tile(
        modifier = clickTileModifier.clearAndSetSemantics { contentDescription = clickDescription },
        interactionSource = interactionSource,
        content = {
            PlayableItemThumbnailContent(
                imageUrl = imageUrl,
                sharedKey = sharedKey,
                progress = progress,
                isSelected = isSelected,
                isLocked = isLocked,
                interactionSource = interactionSource,
                onClick = onClick,
            )
        },
    )
}
