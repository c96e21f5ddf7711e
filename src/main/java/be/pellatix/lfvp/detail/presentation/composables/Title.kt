package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Badge as DesignSystemBadge
import be.pellatix.lfvp.designsystem.BadgeStyle
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import kotlin.math.max
import okhttp3.Dispatcher

// Alignment lines that let surrounding layouts align against the bottom of the title.
val TitleBottomAlignmentLine = HorizontalAlignmentLine(::max)
/**
 * With ::max as the merge policy, if several children report this line, the largest value wins,
 * which is the lowest position.
 */
val TitleMaximumBottomAlignmentLine = HorizontalAlignmentLine(::max)

@Composable
fun AccessibleLogo(logo: DetailViewState.Content.AccessibleLogo, modifier: Modifier) {
    RemoteImage(
        logo.imageUrl,
        modifier
            .heightIn(max = resolve({ 64.dp }, null, null, { 96.dp }))
            .fillMaxHeight(),
        logo.accessibilityLabel,
    )
}

@Composable
fun BackgroundImage(imageUrl: String?, modifier: Modifier) {
    // The 16:9 area is reserved even without an image, so content below does not move when the URL
    // arrives. At 360dp wide the box is 202.5dp tall.
    Box(modifier = modifier.aspectRatio(16f / 9f).fillMaxWidth()) {
        if (imageUrl != null) {
            // Crop fills the whole 16:9 box and may cut off the image edges.
            RemoteImage(imageUrl, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
fun Badge(badge: Detail.Badge, modifier: Modifier = Modifier) {
    val style = if (badge.highlighted) BadgeStyle.Highlight else BadgeStyle.Default
    // A badge without an icon passes a null icon. The when has no else branch, so a new Icon value
    // will not compile until it is mapped here.
    val icon = badge.icon?.let {
        when (it) {
            Detail.Badge.Icon.BLOCKED -> R.drawable.ic_streamz_no_globe
            Detail.Badge.Icon.UPSELL -> R.drawable.ic_streamz_shopping_bag
            Detail.Badge.Icon.AVAILABILITY -> R.drawable.ic_streamz_reminder
        }
    }
    DesignSystemBadge(badge.label.toText(), style, null, icon)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeRow(
    badges: List<Detail.Badge>,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    val spacing = 4.dp
    // Badges wrap onto new lines with 4dp between items and between lines. horizontalAlignment
    // places the items within each line.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontalAlignment),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // An empty list still leaves a full-width row with no content.
        badges.forEach { Badge(it) }
    }
}

@Composable
fun Description(
    text: String,
    enabled: Boolean,
    maxLines: Int,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One remembered source drives the click, focus scale, border and background, so all of them
    // react to the same focus and press state. The click passes a null indication because those
    // modifiers draw the feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val contentPadding = defaults()
    // The text reaches 8dp into the scaffold padding so the focus border and background get room around it.
    val horizontalPadding = 8.dp
    // The outer padding is the content padding minus 8dp and the inner padding adds the 8dp back,
    // so the text lines up with the scaffold content while the focus border and background reach
    // 8dp past it on each side. With a 24dp start padding, the border starts at 16dp and the text
    // at 24dp. Compose rejects negative padding, so both content paddings must be at least 8dp.
    Text(
        text = Text.Str(text),
        modifier = modifier
            .removeHorizontalScaffoldContentPadding()
            .fillMaxWidth()
            .padding(
                start = contentPadding.start - horizontalPadding,
                end = contentPadding.end - horizontalPadding,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick(text) },
            )
            .focusScale(interactionSource)
            .focusBorder(
                interactionSource,
                lfvpStyleDictionary.selectableBoxDefaultBorderWidth,
                RoundedCornerShape(lfvpStyleDictionary.selectableBoxDefaultBorderRadius.dp),
            )
            .backgroundIndication(
                interactionSource,
                ColorInteractionState(
                    Color.Transparent,
                    lfvpStyleDictionary.selectableBoxUncheckedActiveBackgroundColor.color,
                ),
            )
            .padding(horizontal = horizontalPadding),
        color = lfvpStyleDictionary.selectableBoxUncheckedActiveTextColor.color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
    )
}

@Composable
fun DetailScreen(
    uiState: DetailViewState,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onWatchClick: (DetailViewState.Content.Button.Watch, SeriesSection?, Detail.EntityId.Series?) -> Unit,
    onFavoriteClicked: (ContentSelection?, Boolean, Int?, String?) -> Unit,
    onRatingsClick: (ContentSelection, DetailViewState.Content.RatingReviewCard.SourceType?) -> Unit,
    onSubscribeClick: (DetailViewState.Content.Button.Subscribe, ContentSelection?) -> Unit,
    onProfileClick: (String) -> Unit,
    onCinemaSpecificationClick: (Detail.CinemaSpecification?, ContentSelection?, Int?) -> Unit,
    onLogoChanged: (String?) -> Unit,
    onRelatedContentClick: (RowId, ContentId) -> Unit,
    onReviewRatingClick: () -> Unit,
    onYouMightAlsoLikeClick: (RowId, ContentId) -> Unit,
    onTrayProgramRemoveClick: (DetailViewState.Content.RelatedContentCard.Tray, DetailViewState.Content.RelatedContentCard.Tray.Entry.RecordedProgram) -> Unit,
    onFeaturedTrayProgramClick: (DetailViewState.Content.RelatedContentCard.FeaturedTray, DetailViewState.Content.RelatedContentCard.FeaturedTray.Entry.Highlight) -> Unit,
    onTitleChanged: (String, Int) -> Unit,
    onEpisodeClick: (EpisodeViewState, Season?, ContentSelection?, Int) -> Unit,
    onFocusedTabChanged: (String?, Int) -> Unit,
    onContentSelectionChanged: (DetailViewState.Content?, ContentSelection?) -> Unit,
    onActivateAccountClick: (ContentSelection?, String?) -> Unit,
    onSeasonChanged: (Season?, Int) -> Unit,
    onMoreDetailClick: (DetailViewState.Content.DetailCard?, Int) -> Unit,
    onProfileNavBarExitRequested: () -> Unit,
    onGenreClick: (Detail.Genre, RowId, Int) -> Unit,
    onTalentClick: (Talent, Int) -> Unit,
    onTraySelected: (DetailViewState.Content.RelatedContentCard?, Int) -> Unit,
    onTrayTitleClick: (DetailViewState.Content.RelatedContentCard.Tray?, Int) -> Unit,
    shoveler: Dispatcher,
) = DelayedLoadingSpinnerBox(uiState is DetailViewState.Loading) {
    // States other than Content draw nothing inside the box, so TitleScreen only ever gets
    // Content.
    val state = uiState as? DetailViewState.Content ?: return@DelayedLoadingSpinnerBox

    // Every callback is passed on unchanged. This wrapper only adds the loading state and the
    // Content check.
    TitleScreen(
        uiState = state,
        modifier = modifier,
        shoveler = shoveler,
        onBackClick = onBackClick,
        onWatchClick = onWatchClick,
        onLogoChanged = onLogoChanged,
        onTitleChanged = onTitleChanged,
        onFocusedTabChanged = onFocusedTabChanged,
        onCinemaSpecificationClick = onCinemaSpecificationClick,
        onReviewRatingClick = onReviewRatingClick,
        onRatingsClick = onRatingsClick,
        onSubscribeClick = onSubscribeClick,
        onContentSelectionChanged = onContentSelectionChanged,
        onActivateAccountClick = onActivateAccountClick,
        onSeasonChanged = onSeasonChanged,
        onEpisodeClick = onEpisodeClick,
        onFavoriteClicked = onFavoriteClicked,
        onProfileNavBarExitRequested = onProfileNavBarExitRequested,
        onMoreDetailClick = onMoreDetailClick,
        onGenreClick = onGenreClick,
        onTalentClick = onTalentClick,
        onProfileClick = onProfileClick,
        onRelatedContentClick = onRelatedContentClick,
        onYouMightAlsoLikeClick = onYouMightAlsoLikeClick,
        onTraySelected = onTraySelected,
        onTrayTitleClick = onTrayTitleClick,
        onTrayProgramRemoveClick = onTrayProgramRemoveClick,
        onFeaturedTrayProgramClick = onFeaturedTrayProgramClick,
    )
}
