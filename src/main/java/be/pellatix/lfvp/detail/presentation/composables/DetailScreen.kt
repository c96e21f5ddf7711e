package be.pellatix.lfvp.detail.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane
import be.pellatix.lfvp.errorhandling.presentation.ErrorDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import coil3.compose.AsyncImage

/**
 * The detail page of a series or movie: a spinner while loading, then the phone layout (header,
 * buttons, tabs with their panes) or the TV layout (header, item group, the selected pane).
 */
@Composable
fun DetailScreen(
    state: DetailViewState,
    modifier: Modifier,
    onBackClicked: () -> Unit,
    onSeasonSelected: (Detail, Pane.Episodes.SeasonSelector.Item) -> Unit,
    onButtonClicked: (Detail.Button, Detail) -> Unit,
    onMyListClicked: (Detail) -> Unit,
    onEpisodeClicked: (Detail, Detail.Season.Episode, Int) -> Unit,
    onTrailerClicked: (String, String, Detail) -> Unit,
    onBonusContentTrailerClicked: (Pane.BonusContent.Trailer, Int, Detail) -> Unit,
    onShareClicked: (Detail) -> Unit,
    onTabSelected: (Int, Content.Mobile) -> Unit,
    onPaneSelected: (Pane, Content.Tv) -> Unit,
    onPaneShown: (Pane, Detail) -> Unit,
    onPaneClosed: (Content.Tv, Pane) -> Unit,
    onRelatedTitleTeaserClicked: (Detail.RelatedTitleTeaser, Detail) -> Unit,
    onDuplicateContentBannerClicked: (Detail.DuplicateContentBanner, Detail) -> Unit,
    onRatingClicked: (Detail, Detail.UserRating.ShowRatingType) -> Unit,
    onMarketingTopOfScreenShown: (Detail, MarketingTopOfScreen) -> Unit,
    onMarketingTopOfScreenDismissed: (Detail, MarketingTopOfScreen) -> Unit,
    onMarketingTopOfScreenClicked: (Detail, MarketingTopOfScreen) -> Unit,
    onDownloadClicked: (Detail, Content.Mobile) -> Unit,
    onDownloadErrorButtonClicked: (String, Content.Mobile) -> Unit,
    onEpisodeDownloadClicked: (Detail, Detail.Season.Episode, Content.Mobile) -> Unit,
    trailerDependencies: DetailTvTrailerDependencies? = null,
) {
    when (state) {
        DetailViewState.Loading -> Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is Content -> {
            val detail = state.domain
            // The selected pane: the tab's pane on phone, the opened pane (if any) on TV.
            val pane = when (state) {
                is Content.Mobile -> state.tabs[state.selectedTabIndex.coerceIn(0, state.tabs.size - 1)].pane
                is Content.Tv -> state.selectedPane
            }
            if (pane != null) {
                LaunchedEffect(pane) { onPaneShown(pane, detail) }
            }
            if (state is Content.Tv && pane != null) {
                BackHandler { onPaneClosed(state, pane) }
            }
            val trailerModifier = if (state is Content.Tv && trailerDependencies != null) {
                detailTvTrailer(state, trailerDependencies)
            } else {
                Modifier
            }
            LazyColumn(modifier.then(trailerModifier)) {
                if (state is Content.Mobile) {
                    item {
                        IconButton(onClick = onBackClicked) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                }
                state.marketingTopOfScreen?.let { screen ->
                    item(key = "marketing") {
                        MarketingTopOfScreen(
                            screen,
                            onShown = { onMarketingTopOfScreenShown(detail, screen.domain) },
                            onDismissed = { onMarketingTopOfScreenDismissed(detail, screen.domain) },
                            onClicked = { onMarketingTopOfScreenClicked(detail, screen.domain) },
                        )
                    }
                }
                when (state) {
                    is Content.Mobile -> {
                        header(state.backgroundImageUrl, state.title, state.byline, state.description, state.labels, state.playableUntilLabel)
                        item {
                            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                val buttons = state.buttons
                                (listOfNotNull(buttons.primaryButton) + buttons.secondaryButtons).forEach { button ->
                                    DetailButton(button.label, primary = button == buttons.primaryButton) { onButtonClicked(button.domain, detail) }
                                }
                                buttons.legalText?.let { Text(it) }
                                buttons.tertiaryButtons.forEach { tertiary ->
                                    when (tertiary) {
                                        is Content.Mobile.Buttons.TertiaryButton.MyList ->
                                            MyListButton(tertiary.isOnMyList) { onMyListClicked(detail) }
                                        is Content.Mobile.Buttons.TertiaryButton.UserRate ->
                                            UserRatingRow(tertiary.userRating) { onRatingClicked(detail, it) }
                                        is Content.Mobile.Buttons.TertiaryButton.Trailer -> {
                                            val label = stringResource(R.string.trailer)
                                            OutlinedButton(onClick = { onTrailerClicked(tertiary.playableId, label, detail) }) { Text(label) }
                                        }
                                        Content.Mobile.Buttons.TertiaryButton.Share ->
                                            OutlinedButton(onClick = { onShareClicked(detail) }) { Text(stringResource(R.string.detail_share)) }
                                        // The download button is drawn by the downloads feature's renderer; without
                                        // one there is no button.
                                        is Content.Mobile.Buttons.TertiaryButton.Download ->
                                            DownloadButtonRenderer?.DownloadVerticalButton(tertiary.assetId) { onDownloadClicked(detail, state) }
                                    }
                                }
                            }
                        }
                        state.linkedContent?.let { linked ->
                            item { LinkedContent(linked.title) { onRelatedTitleTeaserClicked(linked.domain, detail) } }
                        }
                        item {
                            TabRow(selectedTabIndex = state.selectedTabIndex) {
                                state.tabs.forEachIndexed { index, tab ->
                                    Tab(
                                        selected = index == state.selectedTabIndex,
                                        onClick = { onTabSelected(index, state) },
                                        text = { Text(stringResource(tab.label)) },
                                    )
                                }
                            }
                        }
                    }
                    is Content.Tv -> {
                        header(state.backgroundImageUrl, state.title, state.byline, state.description, state.labels, state.playableUntilLabel)
                        item {
                            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                val group = state.itemGroup
                                (listOfNotNull(group.primaryButton) + group.secondaryButtons).forEach { button ->
                                    DetailButton(button.label, primary = button == group.primaryButton) { onButtonClicked(button.domain, detail) }
                                }
                                group.trailingItems.forEach { trailing ->
                                    when (trailing) {
                                        is Content.Tv.ItemGroup.TrailingItem.LinkedContent ->
                                            LinkedContent(trailing.linkedContent.title) { onRelatedTitleTeaserClicked(trailing.linkedContent.domain, detail) }
                                        is Content.Tv.ItemGroup.TrailingItem.MyListButton ->
                                            MyListButton(trailing.addedToMyList) { onMyListClicked(detail) }
                                        is Content.Tv.ItemGroup.TrailingItem.PaneButton ->
                                            OutlinedButton(onClick = { onPaneSelected(trailing.pane, state) }) { Text(stringResource(trailing.label)) }
                                        is Content.Tv.ItemGroup.TrailingItem.TrailerButton -> {
                                            val label = stringResource(trailing.label)
                                            OutlinedButton(onClick = { onTrailerClicked(trailing.playableId, label, detail) }) { Text(label) }
                                        }
                                    }
                                }
                            }
                        }
                        state.itemGroup.legalText?.let { item { Text(it, Modifier.padding(horizontal = 16.dp)) } }
                        state.userRating?.let { rating ->
                            item { UserRatingRow(rating) { onRatingClicked(detail, it) } }
                        }
                    }
                }
                if (pane != null) {
                    pane(pane, detail, state is Content.Mobile, onSeasonSelected, onEpisodeClicked, onBonusContentTrailerClicked, onRelatedTitleTeaserClicked, onDuplicateContentBannerClicked) { paneDetail, episode ->
                        if (state is Content.Mobile) onEpisodeDownloadClicked(paneDetail, episode, state)
                    }
                }
            }
            // The dialog stays shown until the view state clears downloadError.
            if (state is Content.Mobile) {
                state.downloadError?.let { error -> ErrorDialog(error) { tag, _ -> onDownloadErrorButtonClicked(tag, state) } }
            }
        }
    }
}

private fun LazyListScope.header(
    backgroundImageUrl: String?,
    title: Content.Title,
    byline: String?,
    description: String?,
    labels: List<Content.Label>,
    playableUntilLabel: String?,
) {
    item(key = "header") {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            backgroundImageUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth()) }
            when (title) {
                is Content.Title.Art -> AsyncImage(model = title.imageUrl, contentDescription = title.text)
                is Content.Title.Text -> Text(title.text)
            }
            byline?.let { Text(it) }
            if (labels.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    labels.forEach { label -> Text(label.label, Modifier.semantics { label.accessibilityLabel?.let { contentDescription = it } }) }
                }
            }
            description?.let { Text(it) }
            playableUntilLabel?.let { Text(it) }
        }
    }
}

private fun LazyListScope.pane(
    pane: Pane,
    detail: Detail,
    mobile: Boolean,
    onSeasonSelected: (Detail, Pane.Episodes.SeasonSelector.Item) -> Unit,
    onEpisodeClicked: (Detail, Detail.Season.Episode, Int) -> Unit,
    onBonusContentTrailerClicked: (Pane.BonusContent.Trailer, Int, Detail) -> Unit,
    onRelatedTitleTeaserClicked: (Detail.RelatedTitleTeaser, Detail) -> Unit,
    onDuplicateContentBannerClicked: (Detail.DuplicateContentBanner, Detail) -> Unit,
    onEpisodeDownloadClicked: (Detail, Detail.Season.Episode) -> Unit,
) {
    when (pane) {
        is Pane.Episodes -> {
            // Phones pick the season from a dropdown, TV from a row of chips.
            if (mobile) {
                item { SeasonDropdown(pane.seasonSelector) { onSeasonSelected(detail, it) } }
            } else {
                item {
                    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        pane.seasonSelector.items.forEach { season ->
                            FilterChip(
                                selected = season.selected,
                                enabled = pane.seasonSelector.selectionEnabled,
                                onClick = { onSeasonSelected(detail, season) },
                                label = { Text(season.title) },
                            )
                        }
                    }
                }
            }
            pane.duplicateContentBanner?.let { banner ->
                item {
                    Column(Modifier.fillMaxWidth().clickable { onDuplicateContentBannerClicked(banner, detail) }.padding(16.dp)) {
                        Text(banner.title)
                        banner.subTitle?.let { Text(it) }
                    }
                }
            }
            itemsIndexed(pane.episodes, key = { _, it -> it.id }) { position, episode ->
                Column(Modifier.fillMaxWidth().clickable { onEpisodeClicked(detail, episode.domain, position) }.padding(16.dp)) {
                    episode.thumbnail.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
                    Text(episode.title)
                    episode.labels.forEach { Text(it.label) }
                    episode.description?.let { Text(it) }
                    // Only episodes that allow downloads carry a download button.
                    episode.downloadButton?.let { button ->
                        DownloadButtonRenderer?.DownloadIconButton(button.assetId) { onEpisodeDownloadClicked(detail, episode.domain) }
                    }
                }
            }
        }
        is Pane.NextBestOffer -> items(pane.teasers, key = { it.id }) { teaser ->
            Column(Modifier.fillMaxWidth().clickable { onRelatedTitleTeaserClicked(teaser.domain, detail) }.padding(16.dp)) {
                teaser.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
                Text(teaser.title)
            }
        }
        is Pane.MoreInfo -> {
            pane.description?.let { item { Text(it, Modifier.padding(16.dp)) } }
            items(pane.metaData) { meta ->
                Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Text(meta.title)
                    Text(meta.content)
                }
            }
        }
        is Pane.BonusContent -> itemsIndexed(pane.trailers, key = { _, it -> it.id }) { position, trailer ->
            Column(Modifier.fillMaxWidth().clickable { onBonusContentTrailerClicked(trailer, position, detail) }.padding(16.dp)) {
                trailer.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
                Text(trailer.title)
                trailer.labels.forEach { Text(it.label) }
            }
        }
    }
}

/**
 * The selected season's label; with more than one season it opens a dropdown of the seasons.
 */
@Composable
private fun SeasonDropdown(selector: Pane.Episodes.SeasonSelector, onSelected: (Pane.Episodes.SeasonSelector.Item) -> Unit) {
    val label = stringResource(R.string.detail_season, selector.selected.title)
    if (!selector.selectionEnabled) {
        Text(label, Modifier.padding(horizontal = 16.dp))
        return
    }
    var expanded by remember { mutableStateOf(false) }
    Box(Modifier.padding(horizontal = 16.dp)) {
        OutlinedButton(onClick = { expanded = true }) { Text(label) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            selector.items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.detail_season, item.title)) },
                    onClick = {
                        // Picking a season closes the dropdown.
                        expanded = false
                        onSelected(item)
                    },
                )
            }
        }
    }
}

@Composable
private fun MarketingTopOfScreen(
    screen: Content.MarketingTopOfScreen,
    onShown: () -> Unit,
    onDismissed: () -> Unit,
    onClicked: () -> Unit,
) {
    LaunchedEffect(screen) { onShown() }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(screen.title)
        screen.subTitle?.let { Text(it) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            screen.callToActionLabel?.let { Button(onClick = onClicked) { Text(it) } }
            TextButton(onClick = onDismissed) { Text(stringResource(android.R.string.cancel)) }
        }
    }
}

@Composable
private fun DetailButton(label: Detail.Button.Label, primary: Boolean, onClick: () -> Unit) {
    val semantics = Modifier.semantics { contentDescription = label.accessibilityLabel }
    if (primary) {
        Button(onClick = onClick, modifier = semantics) { Text(label.label) }
    } else {
        OutlinedButton(onClick = onClick, modifier = semantics) { Text(label.label) }
    }
}

@Composable
private fun MyListButton(isOnMyList: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = isOnMyList,
        onClick = onClick,
        label = { Text(stringResource(detailResourceProvider.myListNotification.myList)) },
    )
}

@Composable
private fun LinkedContent(title: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp)) { Text(title) }
}

@Composable
private fun UserRatingRow(rating: Content.UserRating, onClick: (Detail.UserRating.ShowRatingType) -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        val ratings = rating.availableRatings
        listOf(ratings.like, ratings.disLike, ratings.superLike).forEach { option ->
            FilterChip(
                selected = rating.current == option.type,
                onClick = { onClick(option.type) },
                label = { Text(option.label) },
            )
        }
    }
}
