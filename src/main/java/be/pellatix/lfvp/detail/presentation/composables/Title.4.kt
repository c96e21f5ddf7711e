package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import arrow.core.NonEmptyList
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.designsystem.ItemSelector
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.SizeClass
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.errorhandling.presentation.ErrorDialog
import be.pellatix.lfvp.errorhandling.presentation.ErrorViewData

@Composable
internal fun MobileDetailScreen(
    content: DetailViewState.Content.Mobile,
    modifier: Modifier,
    onBack: () -> Unit,
    onShareClick: (String, Detail.Type) -> Unit,
    onFavoriteClick: (String, Boolean) -> Unit,
    onSeasonSelected: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onPlayClick: (String) -> Unit,
    onDownloadClick: (String) -> Unit,
    onShareEpisode: (String, String) -> Unit,
    onRetry: () -> Unit,
    onSeeBillingOptions: (Detail.Type) -> Unit,
    onBundleActivateClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onTabSelected: (Int) -> Unit,
    onNavigateToSettings: (List<String>, String, Boolean) -> Unit,
    onContactMail: (Detail.Type) -> Unit,
    onDismissError: (ErrorViewData.Title) -> Unit,
    onContactPhoneNumber: (Detail.Type) -> Unit,
    onGenreSelected: (String) -> Unit,
    onRetryVideo: (String) -> Unit,
    onGeoLocationSettingsClick: () -> Unit,
    onChannelClick: (String, String) -> Unit,
    onReplayVodPlayClick: (String) -> Unit,
    onEpgPremiumInfoClick: (String) -> Unit,
    onIssueButtonClick: (String) -> Unit,
) {
    val gap = resolve({ 16.dp }, { 24.dp })
    // The toolbar takes the collapse threshold in pixels. At density 2.0, 150.dp becomes 300f.
    val collapseThresholdPx = LocalDensity.current.run { 150.dp.toPx() }
    val lazyListState = rememberLazyListState()
    // Compact width centres the rating row, and wider classes align it to the start. As an
    // expression, this when must cover every width class.
    val alignment = when (LocalWindowInformation.current.widthClass) {
        SizeClass.Width.Compact -> Alignment.CenterHorizontally
        SizeClass.Width.Medium, SizeClass.Width.Expanded -> Alignment.Start
    }
    // Null means the season picker is closed. It is held with remember, not rememberSaveable, so
    // an open picker does not survive activity recreation.
    var seasonSelector by remember { mutableStateOf<DetailViewState.Content.Pane.Episodes.SeasonSelector?>(null) }
    val columns = resolve({ 1 }, { 2 })
    MobileDetailScaffold(
        content.domain.id,
        modifier,
        lazyListState,
        0.dp,
        toolbar = {
            MobileDetailToolbar(
                content = content,
                onBack = onBack,
                lazyListState = lazyListState,
                collapseThresholdPx = collapseThresholdPx,
            )
        },
        title = {
            Text(
                text = content.marketingTitle,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.headlineMedium,
            )
        },
        ratingIconRow = {
            MobileRatingIconRow(
                type = content.type,
                averageRating = content.averageRating,
                imdbRating = content.imdbRating,
                duration = content.duration,
                airing = content.airing,
                ageRatings = content.ageRatings,
                alignment = alignment,
                modifier = Modifier.padding(horizontal = gap),
            )
        },
        badge = content.marketingTopOfScreen?.let { st ->
            {
                // This slot lambda is built only when marketingTopOfScreen is non-null. Otherwise
                // the scaffold receives null for the badge.
                Badge(
                    marketingTopOfScreen = st,
                    onissueButtonClick = onIssueButtonClick,
                    onReplayVodPlayClick = onReplayVodPlayClick,
                    onEpgPremiumInfoClick = onEpgPremiumInfoClick,
                )
            }
        },
    ) {
        // A season selector click only stores the selector. The picker dialog below renders while
        // it is non-null.
        mobileDetailContent(
            content = content,
            gap = gap,
            horizontalAlignment = alignment,
            onPlayClick = onPlayClick,
            onDownloadClick = onDownloadClick,
            onShareEpisode = onShareEpisode,
            onRetry = onRetry,
            onSeeBillingOptions = onSeeBillingOptions,
            onRetryVideo = onRetryVideo,
            onGeoLocationSettingsClick = onGeoLocationSettingsClick,
            onContactMail = onContactMail,
            onTrailerClick = onTrailerClick,
            onContactPhoneNumber = onContactPhoneNumber,
            onGenreSelected = onGenreSelected,
            onShareClick = onShareClick,
            columns = columns,
            onBundleActivateClick = onBundleActivateClick,
            onSeasonSelectorClick = { seasonSelector = it },
            onFavoriteClick = onFavoriteClick,
            onNavigateToSettings = onNavigateToSettings,
            onChannelClick = onChannelClick,
        )
    }

    // The dialog stays shown until the view state clears downloadError. Dismissing only reports
    // through onDismissError.
    content.downloadError?.let { error ->
        ErrorDialog(error, onDismissError)
    }

    // selector.items must not be empty: first() throws on an empty list. Head and tail keep the
    // original order, so the index reported by ItemSelector maps straight back to
    // selector.items[index].
    seasonSelector?.let { selector ->
        val items = NonEmptyList(
            head = selector.items.first().let { item ->
                val label = seasonLabel(detailResourceProvider, item.title)
                Item(label, item.selected, label)
            },
            tail = selector.items.drop(1).map { item ->
                val label = seasonLabel(detailResourceProvider, item.title)
                Item(label, item.selected, label)
            },
        )

        // Picking a season or dismissing closes the selector.
        ItemSelector(
            items,
            { seasonSelector = null },
            { index: Int, _: Item ->
                onSeasonSelected(selector.items[index])
                seasonSelector = null
            },
        )
    }
    // Keyed on the index, so onTabSelected runs once per new value rather than on every
    // recomposition. A null index reports nothing.
    LaunchedEffect(content.selectedTabIndex) {
        content.selectedTabIndex?.let(onTabSelected)
    }
}

@Composable()
internal fun MobileEpisode(
    episode: DetailViewState.Content.Pane.Episodes.Episode,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier,
) {
    // A missing downloadButton gives a null asset id, which hides the download button.
    MobilePlayableItem(
        title = episode.title,
        imageUrl = episode.thumbnail.imageUrl,
        thumbnailOverlayImageUrl = episode.thumbnail.overlayImageUrl,
        progress = episode.thumbnail.progress,
        showPlayIcon = episode.thumbnail.showPlayIcon,
        isBlocked = episode.isBlocked,
        labels = episode.labels,
        badge = episode.badge,
        description = episode.description,
        downloadAssetId = episode.downloadButton?.assetId,
        onPlay = onPlay,
        onDownload = onDownload,
        modifier = modifier,
    )
}

/**
 * Compact layout puts the thumbnail beside the text with capped line counts. Expanded layout
 * stacks the thumbnail above an uncapped title and description.
 */
@Composable
internal fun MobilePlayableItem(
    title: String,
    imageUrl: String,
    thumbnailOverlayImageUrl: String,
    progress: Float?,
    showPlayIcon: Boolean,
    isBlocked: Boolean,
    labels: List<Label>,
    badge: Detail.Badge,
    description: String,
    downloadAssetId: String?,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier,
) {
    val gap = resolve({ 12.dp }, null, null, { 16.dp })
    FormFactorAware(
        compact = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(gap),
            ) {
                // In a Row, unweighted children such as the download button are measured first.
                // The thumbnail then gets 1/3 of the remaining width and the text column gets 2/3.
                // For example, 300.dp left gives a 100.dp wide thumbnail, which is 56.25.dp tall
                // at 16:9.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(16f / 9)
                        .clickable(enabled = !isBlocked, onClick = onPlay),
                ) {
                    ThumbnailContent(
                        thumbnailImageUrl = imageUrl,
                        thumbnailOverlayImageUrl = thumbnailOverlayImageUrl,
                        progress = progress,
                        showPlayIcon = showPlayIcon,
                        isBlocked = isBlocked,
                        labels = labels,
                        shape = RoundedCornerShape(8.dp),
                    )
                }
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.spacedBy(gap),
                ) {
                    // Compact layout limits the title to 2 lines and the description to 5, with an
                    // ellipsis, so each row keeps a bounded height.
                    Text(
                        text = title,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Badge(badge)
                    Text(
                        text = description,
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The download button appears only when an asset id is present.
                downloadAssetId?.let {
                    DownloadButton(
                        downloadAssetId = downloadAssetId,
                        onClick = onDownload,
                    )
                }
            }
        },
        expanded = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(gap),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9)
                        .clickable(enabled = !isBlocked, onClick = onPlay),
                ) {
                    ThumbnailContent(
                        thumbnailImageUrl = imageUrl,
                        thumbnailOverlayImageUrl = thumbnailOverlayImageUrl,
                        progress = progress,
                        showPlayIcon = showPlayIcon,
                        isBlocked = isBlocked,
                        labels = labels,
                        shape = RoundedCornerShape(8.dp),
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight lets the title wrap while the download button keeps its natural size
                    // at the end of the row.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier.weight(1f),
                    )
                    downloadAssetId?.let {
                        DownloadButton(
                            downloadAssetId = downloadAssetId,
                            onClick = onDownload,
                        )
                    }
                }
                Badge(badge)
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        },
    )
}
