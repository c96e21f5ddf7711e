package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import be.pellatix.lfvp.designsystem.DropdownButton
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Text.Str
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

@Composable
fun MobileSeasonSelector(
    seasonSelector: DetailViewState.Content.Pane.Episodes.SeasonSelector,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit,
) {
    val label = seasonLabel(detailResourceProvider, seasonSelector.selected.title)
    // When selection is disabled the label is plain text, so onToggle can't be triggered.
    if (seasonSelector.selectionEnabled) {
        DropdownButton(
            modifier,
            label,
            onClick = onToggle,
        )
    } else {
        Text(
            text = label.toText(),
            modifier = modifier,
            style = lfvpStyleDictionary.baseTypographyTitleLevel10,
        )
    }
}

@Composable
fun MoreInfoItem(
    label: Text,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Merging descendants makes the label and its content read as a single accessibility node.
    Column(
        modifier.semantics(mergeDescendants = true) { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = lfvpStyleDictionary.baseTypographyMetaDefault,
        )
        content()
    }
}

@Composable
fun MoreInfoPaneContent(
    moreInfoPane: DetailViewState.Content.Pane.MoreInfo,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(resolve({ 16.dp }, null, null, { 24.dp })),
        horizontalAlignment = Alignment.Start,
    ) {
        val description = moreInfoPane.description
        // A local copy lets the null check smart-cast the value to non-null.
        if (description != null) {
            Text(
                Str(description),
                modifier = Modifier.fillMaxWidth(),
                style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }

        moreInfoPane.metaData.forEach { data ->
            MetaData(data)
        }
        // The rating label is shown only when there is at least one icon to go under it.
        if (moreInfoPane.ratingIcons.isNotEmpty()) {
            MoreInfoItem(
                detailResourceProvider.ratingMetaLabel,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    moreInfoPane.ratingIcons.forEach { data ->
                        Tag(
                            ImageData(data),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NextBestOfferTeaser(
    item: DetailViewState.Content.Pane.NextBestOffer.Teaser,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onSelected: () -> Unit,
) {
    Tile(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onSelected,
            )
            .zIndex(1f)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so accessibility and tests
                // see only this tag and click action, not the inner texts or logo.
                testTag = item.id
                // Returning true reports the accessibility click as handled.
                onClick { onSelected(); true }
            },
        interactionSource = interactionSource,
        headline = {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                item.logo?.let {
                    ClearLogo(
                        modifier = Modifier.width(92.dp),
                        logo = it,
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Only the first two details are used: the first above the title and the
                    // second below it in a smaller bold style.
                    item.details.firstOrNull()?.let {
                        Text(
                            text = Str(it),
                            style = lfvpStyleDictionary.baseTypographyButtonSmall,
                        )
                    }
                    Text(
                        text = item.title,
                        style = lfvpStyleDictionary.baseTypographyTitleLevel9,
                    )
                    if (item.details.size > 1) {
                        Text(
                            text = Str(item.details[1]),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun NextBestOfferTeaserGroup(
    items: List<DetailViewState.Content.Pane.NextBestOffer.Teaser>,
    amount: Int,
    spacing: Dp,
    onItemSelected: (String, Int) -> Unit,
    modifier: Modifier,
) {
    // The ids of all items are passed here, including any beyond amount that get no tile.
    Row(
        modifier.focusRestoreParent(items.map { it.id }),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // The loop runs to amount, not to items.size, so the row always has amount equal-weight
        // slots. With amount 3 and two items, each tile takes a third of the width and the last
        // third is empty. Items past amount are not drawn.
        for (i in 0..<amount) {
            val item = items.getOrNull(i)
            if (item != null) {
                // The same source goes to both clickable and Tile, so the tile's own visuals
                // follow the press and focus state of the click target.
                val interactionSource = remember { MutableInteractionSource() }
                NextBestOfferTeaser(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(
                            ratio = 1 + 7f / 9,
                        )
                        .focusRestoreChild(item.id),
                    item = item,
                    interactionSource = interactionSource,
                    onSelected = { onItemSelected(item.id, i) }
                )
            } else {
                // A weighted spacer stands in for a missing item so the tiles keep the same width
                // as in a full row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
