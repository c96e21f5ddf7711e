/*
 * Builds the detail page of a title in Jetpack Compose, for phones and for TV. DetailScreen shows
 * a loading box, then sends Mobile content to MobileDetailScreen and Tv content to TvDetailScreen,
 * wrapping the callbacks so they also carry the page's Detail or view state. The phone page is one
 * LazyColumn: MobileDetailScaffold puts a header item laid out by HeaderMeasurePolicy first,
 * mobileDetailContent appends the description, tabs and selected pane, and MobileDetailToolbar
 * fades in from the same list state. The TV panes share TVDetailLevel2Scaffold, a side navigation
 * column beside a content slot, linked by focus requesters and restore keys. Sizes come from
 * resolve and defaults by device class, and the state held here is transient UI state such as open
 * pickers and expanded text.
 */
package be.pellatix.lfvp.detail.presentation.composables

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.Badge as DesignSystemBadge
import be.pellatix.lfvp.designsystem.BadgeStyle
import be.pellatix.lfvp.designsystem.DropdownButton
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.FocusLazyGridStatesHolder
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.designsystem.ItemSelector
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.LazyVerticalGrid
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.RatingIconRow
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.SizeClass
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Text.Str
import be.pellatix.lfvp.designsystem.Text.StrRes
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.TitleArtImage
import be.pellatix.lfvp.designsystem.TopOfScreenMessage
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.WindowInformation
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.collectIsFocusedAsState
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.defaults
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.fadeEdgesVertical
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.focusableSemantics
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.indications.tintContentIndication
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.overrideParentConstraints
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.selectableBoxDefaultBorderWidth
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.api.DetailResourceProvider
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.RatingIcon
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.composables.util.slideTransition
import be.pellatix.lfvp.detail.presentation.composables.util.titleTransition
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Label
import be.pellatix.lfvp.errorhandling.presentation.ErrorDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import kotlin.math.max
import timber.log.Timber

// Alignment lines that let surrounding layouts align against the bottom of the title.
val TitleBottomAlignmentLine = HorizontalAlignmentLine(::max)
/**
 * When several children report this line, the merge keeps the larger position, so bottoms at 120px
 * and 160px merge to 160px.
 */
val TitleMaximumBottomAlignmentLine = HorizontalAlignmentLine(::max)

@Composable
fun AccessibleLogo(logo: DetailViewState.Content.AccessibleLogo, modifier: Modifier) {
    // heightIn caps the height first, at 64dp in resolve's first slot and 96dp in the fourth.
    // fillMaxHeight then takes all the height the parent offers, up to that cap, and the
    // accessibility label becomes the content description.
    RemoteImage(
        logo.imageUrl,
        modifier
            .heightIn(max = resolve({ 64.dp }, null, null, { 96.dp }))
            .fillMaxHeight(),
        contentDescription = logo.accessibilityLabel,
    )
}

@Composable
fun BackgroundImage(imageUrl: String?, modifier: Modifier) {
    // The 16:9 area is reserved even when imageUrl is null, so the page keeps its height: a 360dp
    // wide screen gets a 202.5dp tall box with or without the picture.
    Box(modifier = modifier.aspectRatio(16f / 9f).fillMaxWidth()) {
        if (imageUrl != null) {
            // Crop scales the image to cover the whole box and trims whatever overflows it.
            RemoteImage(imageUrl, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
fun Badge(badge: Detail.Badge, modifier: Modifier = Modifier) {
    // Highlighted badges use the highlight style, and all other badges use the default one.
    val style = if (badge.highlighted) BadgeStyle.Highlight else BadgeStyle.Default
    // The when lists every Icon constant, so a new constant will not compile until it gets a
    // drawable here. A badge without an icon passes null and shows none.
    val icon = badge.icon?.let {
        when (it) {
            Detail.Badge.Icon.BLOCKED -> R.drawable.ic_streamz_no_globe
            Detail.Badge.Icon.UPSELL -> R.drawable.ic_streamz_shopping_bag
            Detail.Badge.Icon.AVAILABILITY -> R.drawable.ic_streamz_reminder
        }
    }
    DesignSystemBadge(Str(badge.label), style, iconRes = icon)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeRow(
    badges: List<Detail.Badge>,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // One 4dp value spaces the badges on a line and also spaces wrapped lines from each other.
    // horizontalAlignment places lines that do not fill the width, which lets the phone page
    // centre them.
    val spacing = 4.dp
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontalAlignment),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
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
    // One interaction source drives clickable, focusScale, focusBorder and backgroundIndication,
    // so scale, border and background all react to the same focus and press. indication is null
    // because those three take the place of the default ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val contentPadding = defaults()
    // The text reaches 8dp into the scaffold padding so the focus border and background get room around it.
    val horizontalPadding = 8.dp
    // Width trace for a content width W with the 16dp compact padding: the widening modifier hands
    // down W + 32dp, and the outer padding takes 8dp from each side, leaving W + 16dp for the
    // border and background. The inner 8dp on each side leaves the text exactly W wide, and a
    // click passes the whole text to onClick.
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
        color = lfvpStyleDictionary.baseColorTextDefault.color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
    )
}

/**
 * Only the Loading state turns the box's spinner flag on. Below, Mobile and Tv content each get
 * their own screen.
 */
@Composable
fun DetailScreen(
    uiState: DetailViewState,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onSeasonSelected: (Detail, DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onButtonClicked: (Detail.Button, Detail) -> Unit,
    onMyListClicked: (Detail) -> Unit,
    onEpisodeClicked: (Detail, Detail.Season.Episode, Int) -> Unit,
    onTrailerClicked: (String, String, Detail) -> Unit,
    onBonusContentTrailerClicked: (DetailViewState.Content.Pane.BonusContent.Trailer, Int, Detail) -> Unit,
    onShareClicked: (Detail) -> Unit,
    onTabSelected: (Int, DetailViewState.Content.Mobile) -> Unit,
    onPaneSelected: (DetailViewState.Content.Pane, DetailViewState.Content.Tv) -> Unit,
    onPaneShown: (DetailViewState.Content.Pane, Detail) -> Unit,
    onPaneClosed: (DetailViewState.Content.Tv, DetailViewState.Content.Pane) -> Unit,
    onRelatedTitleTeaserClicked: (Detail.RelatedTitleTeaser, Detail) -> Unit,
    onDuplicateContentBannerClicked: (Detail.DuplicateContentBanner, Detail) -> Unit,
    onRatingClicked: (Detail, Detail.UserRating.ShowRatingType) -> Unit,
    onMarketingTopOfScreenShown: (Detail, MarketingTopOfScreen) -> Unit,
    onMarketingTopOfScreenDismissed: (Detail, MarketingTopOfScreen) -> Unit,
    onMarketingTopOfScreenClicked: (Detail, MarketingTopOfScreen) -> Unit,
    onDownloadClicked: (Detail, DetailViewState.Content.Mobile) -> Unit,
    onDownloadErrorButtonClicked: (String, DetailViewState.Content.Mobile) -> Unit,
    onEpisodeDownloadClicked: (Detail, Detail.Season.Episode, DetailViewState.Content.Mobile) -> Unit,
    trailerDependencies: DetailTvTrailerDependencies,
) = DelayedLoadingSpinnerBox(uiState is DetailViewState.Loading) {
    // States other than Content draw nothing inside the box.
    val state = uiState as? DetailViewState.Content ?: return@DelayedLoadingSpinnerBox
    val detail = state.domain

    // Every callback is passed on with the page's detail; this wrapper only adds the loading state
    // and picks the phone or TV layout.
    when (state) {
        is DetailViewState.Content.Mobile -> MobileDetailScreen(
            content = state,
            modifier = modifier,
            onBack = onBackClick,
            onButtonClick = { onButtonClicked(it, detail) },
            onMyListClick = { onMyListClicked(detail) },
            onTrailerClick = { playableId, label -> onTrailerClicked(playableId, label, detail) },
            onShareClick = { onShareClicked(detail) },
            onDownloadClick = { onDownloadClicked(detail, state) },
            onRatingSelected = { onRatingClicked(detail, it) },
            onTabSelected = { onTabSelected(it, state) },
            onPaneShown = { onPaneShown(it, detail) },
            onSeasonSelected = { onSeasonSelected(detail, it) },
            onEpisodeClick = { episode, position -> onEpisodeClicked(detail, episode, position) },
            onEpisodeDownloadClick = { onEpisodeDownloadClicked(detail, it, state) },
            onBonusContentTrailerClick = { trailer, position -> onBonusContentTrailerClicked(trailer, position, detail) },
            onRelatedTitleTeaserClick = { onRelatedTitleTeaserClicked(it, detail) },
            onDuplicateContentBannerClick = { onDuplicateContentBannerClicked(it, detail) },
            onMarketingShown = { onMarketingTopOfScreenShown(detail, it) },
            onMarketingDismissed = { onMarketingTopOfScreenDismissed(detail, it) },
            onMarketingClick = { onMarketingTopOfScreenClicked(detail, it) },
            onErrorButtonClick = { onDownloadErrorButtonClicked(it, state) },
        )
        is DetailViewState.Content.Tv -> TvDetailScreen(
            tv = state,
            modifier = modifier,
            onButtonClick = { onButtonClicked(it, detail) },
            onMyListClick = { onMyListClicked(detail) },
            onTrailerClick = { playableId, label -> onTrailerClicked(playableId, label, detail) },
            onRatingClick = { onRatingClicked(detail, it) },
            onPaneSelected = { onPaneSelected(it, state) },
            onPaneShown = { onPaneShown(it, detail) },
            onPaneClosed = { onPaneClosed(state, it) },
            onSeasonSelected = { onSeasonSelected(detail, it) },
            onEpisodeClick = { episode, position -> onEpisodeClicked(detail, episode, position) },
            onBonusContentTrailerClick = { trailer, position -> onBonusContentTrailerClicked(trailer, position, detail) },
            onRelatedTitleTeaserClick = { onRelatedTitleTeaserClicked(it, detail) },
            onDuplicateContentBannerClick = { onDuplicateContentBannerClicked(it, detail) },
            onMarketingShown = { onMarketingTopOfScreenShown(detail, it) },
            onMarketingDismissed = { onMarketingTopOfScreenDismissed(detail, it) },
            onMarketingClick = { onMarketingTopOfScreenClicked(detail, it) },
            trailerDependencies = trailerDependencies,
        )
    }
}

/**
 * Stacks the optional logo row, the title and the metadata labels with 8dp between them, with each
 * placed by horizontalAlignment.
 */
@Composable
@Suppress("LongParameterList")
fun Header(
    images: DetailViewState.Content.AccessibleLogo?,
    logo: DetailViewState.Content.AccessibleLogo?,
    title: DetailViewState.Content.Title,
    labels: List<DetailViewState.Content.Label>,
    modifier: Modifier,
    imageModifier: Modifier = Modifier,
    logoModifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // The text alignment follows the width class, just as the column alignment passed in by the
    // caller does: centred on compact, start-aligned on medium and expanded.
    val titleTextAlign = when (LocalWindowInformation.current.widthClass) {
        SizeClass.Width.Compact -> TextAlign.Center
        SizeClass.Width.Medium, SizeClass.Width.Expanded -> TextAlign.Start
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = horizontalAlignment,
    ) {
        // The logo row is left out when both images are null, so the column adds no 8dp gap for an
        // empty row.
        if (logo != null || images != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(resolve({ 8.dp }, null, null, { 16.dp })),
            ) {
                // Both logos take weight 0.5. Together they split the row in halves, and a lone
                // logo takes all of it, because weights are shared only among weighted children.
                if (logo != null) {
                    AccessibleLogo(
                        logo,
                        logoModifier.weight(0.5f),
                    )
                }

                if (images != null) {
                    AccessibleLogo(
                        images,
                        logoModifier.weight(0.5f),
                    )
                }
            }
        }

        // Padding by resolve slot is 0, 8, 16 and 24dp vertically and 16, 24, 32 and 48dp
        // horizontally. Art titles are capped at LOGO_WIDTH by LOGO_HEIGHT, and textAlign is
        // copied into the level-1 style so that the compact case centres.
        Title(
            title = title,
            modifier = imageModifier.padding(
                vertical = resolve({ 0.dp }, { 8.dp }, { 16.dp }, { 24.dp }),
                horizontal = resolve({ 16.dp }, { 24.dp }, { 32.dp }, { 48.dp }),
            ),
            maxWidth = LOGO_WIDTH,
            maxHeight = LOGO_HEIGHT,
            style = lfvpStyleDictionary.detailHeaderLevel1Title.copy(textAlign = titleTextAlign),
        )
        // The labels get logoModifier, the same modifier the logos get, and use the header's
        // alignment for their wrapped lines.
        MetaDataRow(
            metadata = labels,
            modifier = logoModifier,
            horizontalAlignment = horizontalAlignment,
        )
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class)
internal fun HeaderContext(
    headerContext: DetailViewState.Content.HeaderContext,
    expanded: Boolean,
    onToggleExpand: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // resolve gives 12 in both slots it is handed, so the column spacing is 12dp on those devices.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(resolve({ 12 }, null, null, { 12 }).dp),
    ) {
        // The flow row holds nothing but the badge. With no badge it is empty but still a child of
        // the column.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(resolve({ 8 }, null, null, { 12 }).dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            headerContext.badge?.let { Badge(it) }
        }

        // The value is only converted to Float before it reaches the bar, which gets 8 or 16dp
        // above and below.
        headerContext.userProgressPercentage?.let { userProgress ->
            ProgressBar(
                progress = userProgress.toFloat(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = resolve({ 8 }, null, null, { 16 }).dp),
            )
        }

        // Collapsed text shows two lines, and Int.MAX_VALUE lets expanded text run to its full
        // length. The click ignores the text and asks the caller for the opposite of the current
        // flag, since the caller owns it.
        headerContext.description?.let { description ->
            Description(
                modifier = Modifier,
                text = description,
                enabled = true,
                maxLines = if (expanded) Int.MAX_VALUE else 2,
                onClick = { onToggleExpand(!expanded) },
            )
        }

        headerContext.label?.let { label ->
            Label(
                label = label,
            )
        }
    }
}

@Composable
fun Label(label: Detail.Label, modifier: Modifier = Modifier) {
    // emphasized picks both colour and typography: the highlight colour with bold meta type, or
    // the default colour with default meta type.
    val contentColor = when (label.emphasized) {
        true -> getColor(lfvpStyleDictionary.baseColorTextHighlight)
        false -> getColor(lfvpStyleDictionary.baseColorTextDefault)
    }

    val typography = when (label.emphasized) {
        true -> lfvpStyleDictionary.baseTypographyMetaBold
        false -> lfvpStyleDictionary.baseTypographyMetaDefault
    }

    Text(
        text = Str(label.label),
        style = typography,
        color = contentColor,
        modifier = modifier.semantics {
            // Each label is a heading node, so screen readers can step through the labels as
            // headings.
            heading()
        },
    )
}

@Composable
fun LegalLabel(label: String, modifier: Modifier = Modifier) {
    Text(
        text = Text.Str(label),
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyContentFootnote,
    )
}

@Composable
fun LinkedContentTeaser(
    content: DetailViewState.Content.LinkedContent,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // zIndex 1 draws the tile above any siblings it overlaps. The interaction source is shared
    // with Tile, and TvLinkedContentItem passes in its own source so it can tint its heading when
    // the tile has focus.
    Tile(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick,
            )
            .zIndex(1f)
            .fillMaxWidth(1f)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the inner text and image from accessibility and
                // leaves a single click action labelled with the title. Returning true marks the
                // action as handled.
                onClick(label = content.title) {
                    onClick()
                    true
                }
            },
        interactionSource = interactionSource,
        content = {
            Column {
                // The image is drawn only when present, so a teaser without one shows its title
                // alone.
                Text(
                    text = Str(content.title),
                    style = lfvpStyleDictionary.baseTypographyTextBoldSmall,
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 8.dp,
                        )
                )

                if (content.imageUrl != null) {
                    RemoteImage(content.imageUrl, Modifier.fillMaxWidth(), ContentScale.Crop)
                }
            }
        },
    )
}

@Composable
fun MetaData(
    data: DetailViewState.Content.Pane.MoreInfo.MetaData,
) {
    // The title becomes the meta-style caption of a MoreInfoItem, and the content sits below it as
    // plain text.
    MoreInfoItem(
        label = Str(data.title),
        content = {
            Text(
                text = Str(data.content)
            )
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MetaDataRow(
    metadata: List<DetailViewState.Content.Label>,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal,
) {
    FlowRow(
        modifier = modifier,
        // Horizontal spacing depends on the device type
        horizontalArrangement = Arrangement.spacedBy(
            space = resolve<Dp>({ 8.dp }, null, null, { 12.dp }),
            alignment = horizontalAlignment,
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            metadata.forEach {
                // Every style other than Normal counts as emphasized, so Blocked and Emphasized
                // labels both render bold in the highlight colour here.
                Label(
                    label = Detail.Label(
                        label = it.label,
                        accessibilityLabel = it.accessibilityLabel,
                        emphasized = it.style != DetailViewState.Content.Label.Style.Normal,
                    ),
                )
            }
        }
    )
}

/**
 * Phone and tablet layout: hands the toolbar, marketing slot, background, header column and body
 * to MobileDetailScaffold. On top of that it shows the download error dialog and the season picker
 * whenever their state is set.
 */
@Composable
internal fun MobileDetailScreen(
    content: DetailViewState.Content.Mobile,
    modifier: Modifier,
    onBack: () -> Unit,
    onButtonClick: (Detail.Button) -> Unit,
    onMyListClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onShareClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onRatingSelected: (Detail.UserRating.ShowRatingType) -> Unit,
    onTabSelected: (Int) -> Unit,
    onPaneShown: (DetailViewState.Content.Pane) -> Unit,
    onSeasonSelected: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onEpisodeClick: (Detail.Season.Episode, Int) -> Unit,
    onEpisodeDownloadClick: (Detail.Season.Episode) -> Unit,
    onBonusContentTrailerClick: (DetailViewState.Content.Pane.BonusContent.Trailer, Int) -> Unit,
    onRelatedTitleTeaserClick: (Detail.RelatedTitleTeaser) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
    onMarketingShown: (MarketingTopOfScreen) -> Unit,
    onMarketingDismissed: (MarketingTopOfScreen) -> Unit,
    onMarketingClick: (MarketingTopOfScreen) -> Unit,
    onErrorButtonClick: (String) -> Unit,
) {
    // 16dp in resolve's compact slot and 24dp in the medium one. It pads the header column, spaces
    // that column's children and spaces the teaser rows.
    val gap = resolve({ 16.dp }, { 24.dp })
    // The toolbar threshold in pixels: 150dp is 450px at density 3. Scrolling that far into the
    // first item makes the toolbar fully opaque.
    val collapseThresholdPx = LocalDensity.current.run { 150.dp.toPx() }
    // Created here so that the scaffold's list and the toolbar read the same scroll position.
    val lazyListState = rememberLazyListState()
    // Compact width centres the header, and wider classes align it to the start. As an
    // expression, this when must cover every width class.
    val alignment = when (LocalWindowInformation.current.widthClass) {
        SizeClass.Width.Compact -> Alignment.CenterHorizontally
        SizeClass.Width.Medium, SizeClass.Width.Expanded -> Alignment.Start
    }
    // Null while the season picker is closed. A click stores the selector shown at that moment, so
    // the picker keeps that snapshot until it closes.
    var seasonSelector by remember { mutableStateOf<DetailViewState.Content.Pane.Episodes.SeasonSelector?>(null) }
    // One teaser per row on compact and two in the medium slot; mobileDetailContent chunks the
    // teasers by this count.
    val columns = resolve({ 1 }, { 2 })
    MobileDetailScaffold(
        modifier,
        lazyListState,
        gap,
        toolbar = {
            MobileDetailToolbar(
                content = content,
                onBack = onBack,
                lazyListState = lazyListState,
                collapseThresholdPx = collapseThresholdPx,
            )
        },
        topOfScreen = content.marketingTopOfScreen?.let { st ->
            {
                // This slot lambda is built only when marketingTopOfScreen is non-null. Otherwise
                // the scaffold receives null for it.
                MarketingTopOfScreen(
                    marketingTopOfScreen = st,
                    onShown = onMarketingShown,
                    onDismissed = onMarketingDismissed,
                    onClick = onMarketingClick,
                )
            }
        },
        header = { BackgroundImage(content.backgroundImageUrl, Modifier) },
        footer = {
            Column(
                modifier = Modifier.padding(horizontal = gap),
                verticalArrangement = Arrangement.spacedBy(gap),
                horizontalAlignment = alignment,
            ) {
                // The premium product logo goes into images and the broadcaster logo into logo, so
                // the broadcaster logo comes first in the row.
                Header(
                    images = content.premiumProductLogo,
                    logo = content.broadcasterLogo,
                    title = content.title,
                    labels = content.labels,
                    modifier = Modifier,
                    horizontalAlignment = alignment,
                )
                // Skipped when there are no icons, so the column adds no gap for an empty row.
                if (content.ratingIcons.isNotEmpty()) {
                    RatingIconRow(content.ratingIcons, iconSize = 24.dp)
                }
                BadgeRow(content.badges, horizontalAlignment = alignment)
                // A button reaches onButtonClick as its domain value. The title text is used in
                // the tertiary buttons' content descriptions.
                MobileDetailButtons(
                    buttons = content.buttons,
                    title = content.title.text,
                    onButtonClick = { onButtonClick(it.domain) },
                    onMyListClick = onMyListClick,
                    onTrailerClick = onTrailerClick,
                    onShareClick = onShareClick,
                    onDownloadClick = onDownloadClick,
                    onRatingSelected = onRatingSelected,
                )
            }
        },
    ) {
        // These items follow the single header item that the scaffold puts first in the list.
        mobileDetailContent(
            content = content,
            gap = gap,
            columns = columns,
            onTabSelected = onTabSelected,
            onSeasonSelectorClick = { seasonSelector = it },
            onEpisodeClick = onEpisodeClick,
            onEpisodeDownloadClick = onEpisodeDownloadClick,
            onBonusContentTrailerClick = onBonusContentTrailerClick,
            onRelatedTitleTeaserClick = onRelatedTitleTeaserClick,
            onDuplicateContentBannerClick = onDuplicateContentBannerClick,
        )
    }

    // The dialog stays shown until the view state clears downloadError. Its buttons report their
    // tag.
    content.downloadError?.let { error ->
        ErrorDialog(error) { tag, _ -> onErrorButtonClick(tag) }
    }

    // Head and tail keep the original order, so the index reported by ItemSelector maps straight
    // back to selector.items[index].
    seasonSelector?.let { selector ->
        val resourceProvider = detailResourceProvider
        // Each season's label serves as both the item text and its content description, and the
        // selected flag is copied from the selector's item.
        val items = selector.items.map { item ->
            val label = seasonLabel(resourceProvider, item.title)
            Item(label, item.selected, label)
        }

        // Picking a season or dismissing closes the selector.
        ItemSelector(
            items,
            { seasonSelector = null },
            { index: Int, _: Item ->
                onSeasonSelected(selector.items[index])
                // Clearing the state after reporting takes the picker out of composition, so
                // picking a season also closes it.
                seasonSelector = null
            },
        )
    }
    // Keyed on the pane, so onPaneShown runs once per newly shown tab rather than on every
    // recomposition.
    val shownPane = content.tabs[content.selectedTabIndex.coerceIn(0, content.tabs.size - 1)].pane
    // A new key restarts the effect, so leaving a tab and coming back reports its pane again. A
    // recomposition with an equal pane does not report it.
    LaunchedEffect(shownPane) {
        onPaneShown(shownPane)
    }
}

@Composable()
internal fun MobileEpisode(
    episode: DetailViewState.Content.Pane.Episodes.Episode,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier,
) {
    // Maps the episode's thumbnail fields onto the shared playable item. The download control
    // appears only when the episode has a download button with an asset id.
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

@Composable
internal fun MobilePlayableItem(
    title: String,
    imageUrl: String?,
    thumbnailOverlayImageUrl: String?,
    progress: Float?,
    showPlayIcon: Boolean,
    isBlocked: Boolean,
    labels: List<Label>,
    badge: Detail.Badge?,
    description: String?,
    downloadAssetId: String?,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier,
) {
    // 12dp in resolve's first slot and 16dp in the fourth. It spaces the thumbnail, the text
    // column and the download button.
    val gap = resolve({ 12.dp }, null, null, { 16.dp })
    // Only the compact and wide layouts are given here.
    FormFactorAware(
        compact = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(gap),
            ) {
                // Weights 1 and 2 split whatever the fixed children leave. A 360dp row with one
                // 12dp gap and no download button leaves 348dp, so the thumbnail is 116dp wide and
                // 65.25dp tall. The box's click is off for blocked items.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(16f / 9)
                        .clickable(enabled = !isBlocked, onClick = onPlay),
                ) {
                    PlayableItemThumbnail(
                        thumbnailUrl = imageUrl,
                        portraitThumbnailUrl = thumbnailOverlayImageUrl,
                        showPlayButton = showPlayIcon,
                        hasTransparentBackground = false,
                        progress = progress,
                        onClick = onPlay,
                    )
                }
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.spacedBy(gap),
                ) {
                    // The title stops at two lines and the description at five, each ending with
                    // an ellipsis.
                    Text(
                        text = title,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    PlayableItemLabels(labels, false, badge)
                    description?.let {
                        Text(
                            text = it,
                            maxLines = 5,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // A download control is drawn only when there is an asset id and a
                // DownloadButtonRenderer is set. Otherwise the row ends with the text column.
                downloadAssetId?.let {
                    DownloadButtonRenderer?.DownloadIconButton(downloadAssetId, onDownload)
                }
            }
        },
        wide = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(gap),
            ) {
                // Wide layouts stack a full-width 16:9 thumbnail over a row holding the title and
                // the download button. The description has no line limit here.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9)
                        .clickable(enabled = !isBlocked, onClick = onPlay),
                ) {
                    PlayableItemThumbnail(
                        thumbnailUrl = imageUrl,
                        portraitThumbnailUrl = thumbnailOverlayImageUrl,
                        showPlayButton = showPlayIcon,
                        hasTransparentBackground = false,
                        progress = progress,
                        onClick = onPlay,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title takes the row's free width, which keeps the download button at the
                    // end.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier.weight(1f),
                    )
                    downloadAssetId?.let {
                        DownloadButtonRenderer?.DownloadIconButton(downloadAssetId, onDownload)
                    }
                }
                PlayableItemLabels(labels, false, badge)
                description?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
    )
}

@Composable
fun MobileSeasonSelector(
    seasonSelector: DetailViewState.Content.Pane.Episodes.SeasonSelector,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit,
) {
    // Formats the selected season's title into the season label, which both branches use.
    val label = seasonLabel(detailResourceProvider, seasonSelector.selected.title)
    // With selection enabled the label is a dropdown that calls onToggle. Otherwise it is plain
    // level-10 text with no action.
    if (seasonSelector.selectionEnabled) {
        DropdownButton(
            label,
            modifier,
            onClick = onToggle,
        )
    } else {
        Text(
            text = Str(label),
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
    // mergeDescendants makes the caption and content one accessibility node that is read as a
    // whole. isTraversalGroup keeps them together in traversal order.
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
    // 16dp in the first slot and 24dp in the fourth, between the description, each metadata item
    // and the rating row.
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(resolve({ 16.dp }, null, null, { 24.dp })),
        horizontalAlignment = Alignment.Start,
    ) {
        val description = moreInfoPane.description
        if (description != null) {
            Text(
                Str(description),
                modifier = Modifier.fillMaxWidth(),
                style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }

        // One MoreInfoItem per metadata entry, in list order.
        moreInfoPane.metaData.forEach { data ->
            MetaData(data)
        }
        // The rating row is shown only when there is at least one icon.
        if (moreInfoPane.ratingIcons.isNotEmpty()) {
            RatingIconRow(moreInfoPane.ratingIcons, iconSize = 24.dp)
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
    // The cleared semantics carry only the teaser id as a test tag plus one click action. Tests
    // can find a teaser by its id, and screen readers get a single action.
    Tile(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onSelected,
            )
            .zIndex(1f)
            .clearAndSetSemantics {
                testTag = item.id
                onClick { onSelected(); true }
            },
        interactionSource = interactionSource,
        content = {
            // The teaser's image fills the tile; its logo and title lie over it.
            RemoteImage(item.imageUrl, Modifier.fillMaxSize(), ContentScale.Crop)
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // SpaceBetween puts the overlay logo at the top and the title block at the bottom.
                // Without an overlay the title block is the only child, and SpaceBetween places it
                // at the top.
                item.overlayImageUrl?.let {
                    RemoteImage(
                        it,
                        Modifier.width(92.dp),
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = Str(item.title),
                        style = lfvpStyleDictionary.baseTypographyTitleLevel9,
                    )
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
    // The restore key joins the ids of the row's teasers, e.g. "a,b" for teasers a and b, so each
    // row restores focus among its own teasers.
    Row(
        modifier.focusRestoreParent(items.joinToString(",") { it.id }),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Exactly amount slots are emitted, and a missing teaser becomes a weighted spacer. Five
        // teasers in two columns therefore give a last row with one teaser at half width beside an
        // empty half.
        for (i in 0..<amount) {
            val item = items.getOrNull(i)
            if (item != null) {
                val interactionSource = remember { MutableInteractionSource() }
                // 1 + 7f / 9 equals 16/9, about 1.78, so each teaser is 16:9 like those in the TV
                // grid. The reported position is the slot index within this row.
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
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun PlayableItemTitle(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The accent colour marks the selected item; TvPlayableItem derives selected from focus.
    Text(
        text = Str(text),
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyTitleLevel12,
        color = if (selected) {
            lfvpStyleDictionary.baseColorUiAccent2.color
        } else {
            lfvpStyleDictionary.baseColorTextDefault.color
        },
    )
}
@Composable
fun PlayableUntilLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // TextStyle.copy takes the colour as its first parameter, so this is the bold meta style in
    // the highlight colour.
    Text(

        text = Text.Str(text),
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyMetaBold.copy(lfvpStyleDictionary.baseColorTextHighlight.color),
    )
}
@Composable
fun RatingIconRow(
    ratingIcons: List<RatingIcon>,
    modifier: Modifier = Modifier,
    iconSize: Dp
) {
    // Maps each domain rating icon to the design-system constant of the same name. The when lists
    // every constant, so a new one will not compile until it is mapped here.
    val designSystemIcons = ratingIcons.map { ratingIcon ->
        when (ratingIcon) {
            RatingIcon.PP -> be.pellatix.lfvp.designsystem.RatingIcon.PP
            RatingIcon.PG_6 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_6
            RatingIcon.PG_10 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_10
            RatingIcon.PG_12 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_12
            RatingIcon.PG_16 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_16
            RatingIcon.PG_18 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_18
            RatingIcon.DISCRIMINATION -> be.pellatix.lfvp.designsystem.RatingIcon.DISCRIMINATION
            RatingIcon.DRUGS -> be.pellatix.lfvp.designsystem.RatingIcon.DRUGS
            RatingIcon.FEAR -> be.pellatix.lfvp.designsystem.RatingIcon.FEAR
            RatingIcon.BAD_LANGUAGE -> be.pellatix.lfvp.designsystem.RatingIcon.BAD_LANGUAGE
            RatingIcon.VIOLENCE -> be.pellatix.lfvp.designsystem.RatingIcon.VIOLENCE
            RatingIcon.SEX -> be.pellatix.lfvp.designsystem.RatingIcon.SEX
        }
    }
    // The list's element type selects the design-system RatingIconRow rather than this function,
    // so this call does not recurse.
    RatingIconRow(designSystemIcons, modifier = modifier, iconSize = iconSize)
}
/**
 * Level-2 TV layout: the title and side navigation sit in a fixed-width column on the left, with
 * the pane content to its right.
 */
@Composable
fun TVDetailLevel2Scaffold(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    title: DetailViewState.Content.Title,
    items: List<PaneSideNavItem>,
    focusKeyHolder: FocusKeyHolder,
    lazyListsState: LazyListStatesHolder,
    modifier: Modifier,
    onItemSelected: (Int) -> Unit = {},
    content: @Composable (contentModifier: Modifier, contentPadding: PaddingValues) -> Unit,
) {
    // 12dp at the column's end, between the navigation and the content.
    val sidePadding = 12.dp
    // 12dp under the title, above the navigation list and before the start of the content.
    val topPadding = 12.dp
    val contentPadding = defaults()

    // The content requester is attached to the content slot through focusRestoreChild. The
    // navigation requester is attached to the side list and is also the target when focus enters
    // the column or moves left from the content.
    val contentFocusRequester = remember { FocusRequester() }
    val navigationFocusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier
            .testTag("tv_level_2_scaffold")
    ) {
        // The column is 280dp plus the side gap and the start padding wide: 280 + 12 + 48 = 340dp
        // when the start padding resolves to 48dp. focusRestoreParent gets a requestFocus lambda
        // that focuses the navigation list and returns true.
        Column(
            modifier = Modifier
                .width(280.dp + sidePadding + contentPadding.start)
                .focusRestoreParent(
                    "LEVEL_2_SCAFFOLD",
                    requestFocus = { _, _ -> navigationFocusRequester.requestFocus(); true },
                    focusKeyHolder = focusKeyHolder,
                )
        ) {
            // The title is inset by the content padding at the top start and animated with the
            // shared title transition in the exit direction.
            Title(
                title,
                Modifier
                    .padding(
                        start = contentPadding.start,
                        top = contentPadding.top,
                        end = sidePadding,
                        bottom = topPadding,
                    )
                    .let {
                        with(animatedContentScope) {
                            titleTransition(
                                sharedTransitionScope = sharedTransitionScope,
                                modifier = it,
                                title = title,
                                direction = Direction.EXIT,
                            )
                        }
                    }
                    .focusableSemantics(),
                LOGO_WIDTH,
                LOGO_HEIGHT,
                lfvpStyleDictionary.detailHeaderLevel2Title,
            )
            // Entries report their index, and the caller maps it to its own items, as
            // TvEpisodesPane does with seasons.
            PaneSideNavigation(
                animatedContentScope = animatedContentScope,
                sharedTransitionScope = sharedTransitionScope,
                items = items,
                focusKeyHolder = focusKeyHolder,
                lazyListStatesHolder = lazyListsState,
                modifier = Modifier
                    .focusRestoreChild(
                        itemKey = "LEVEL_2_NAVIGATION",
                        focusRequester = navigationFocusRequester,
                    )
                    .fillMaxHeight(),
                contentPadding = PaddingValues(
                    start = contentPadding.start,
                    top = topPadding,
                    end = sidePadding,
                    bottom = contentPadding.bottom,
                ),
                onItemClick = {
                    onItemSelected(it)
                },
            )
        }
        // The content starts 12dp after the column, since the column already carries the start
        // padding; top, end and bottom follow defaults.
        content(
            Modifier
                .focusRestoreChild(
                    itemKey = "LEVEL_2_CONTENT",
                    focusRequester = contentFocusRequester,
                )
                .focusProperties {
                    // Pressing left from focused content moves focus to the navigation list
                    // instead of searching by position.
                    left = navigationFocusRequester
                },
            PaddingValues(
                start = topPadding,
                top = contentPadding.top,
                end = contentPadding.end,
                bottom = contentPadding.bottom,
            )
        )
    }
}
/**
 * Bounds for art titles in both headers: at most 240dp wide and 80dp tall, a 3:1 box.
 */
private val LOGO_WIDTH = 240.dp
private val LOGO_HEIGHT = 80.dp

@Composable
fun Title(
    modifier: Modifier,
    style: TextStyle,
    text: String,
) {
    // Bottom-start alignment keeps a text title where the art would end. The text uses the default
    // colour and ends with an ellipsis.
    Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {
        Text(
            text = Str(text),
            color = getLfvpStyleDictionary().baseColorTextDefault.color,
            overflow = TextOverflow.Ellipsis,
            style = style,
        )
    }
}

@Composable
fun Toolbar(
    title: DetailViewState.Content.Title,
    alpha: Float,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    // defaults() supplies contentPadding and height as receiver members for the Row below.
    with(ToolbarLayoutConfig.defaults()) {
        // alpha fades the background and the title together while the back button stays fully
        // drawn. MobileDetailToolbar computes alpha from the scroll position.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .background(
                    brush = getLfvpStyleDictionary().baseColorUiFade1.toComposeBrush(),
                    alpha = alpha,
                )
                .fillMaxWidth()
                .padding(horizontal = contentPadding)
                .heightIn(min = height)
        ) {
            BackButton(onClick = { onBackClick() })
            Text(
                text = Str(title.text),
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
    title: DetailViewState.Content.Title,
    focusKeys: FocusKeyHolder,
    lazyListStates: LazyListStatesHolder,
    onTrailerClick: (DetailViewState.Content.Pane.BonusContent.Trailer, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A single selected entry, so the navigation shows only the bonus-content heading.
    val panes = listOf(
        PaneSideNavItem(
            Text.StrRes(R.string.detail_bonuscontent),
            true,
        )
    )

    TVDetailLevel2Scaffold(
        animatedContentScope = animatedScope,
        sharedTransitionScope = sharedScope,
        title = title,
        items = panes,
        focusKeyHolder = focusKeys,
        lazyListsState = lazyListStates,
        modifier = modifier,
    ) { contentModifier, contentPadding ->
        // Each trailer keeps its own position, which the click reports.
        LazyColumn(
            modifier = with(animatedScope) { slideTransition(contentModifier.fillMaxSize(), Direction.EXIT) },
            state = lazyListStates.rememberLazyListState("TV_DETAIL_BONUS_CONTENT"),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The heading is the unkeyed first item. The trailers follow, keyed by id, and
            // LazyColumn throws if two trailers share an id.
            item {
                Text(
                    text = Text.StrRes(R.string.detail_aboutbonuscontent),
                    style = lfvpStyleDictionary.baseTypographyTitleLevel9,
                )
            }
            // index counts trailers only, starting at 0, since the heading is a separate item.
            itemsIndexed(content.trailers, key = { _, trailer -> trailer.id }) { index, trailer ->
                TvPlayableItem(
                    title = trailer.title,
                    imageUrl = trailer.imageUrl,
                    overlayImageUrl = null,
                    progress = null,
                    showPlayIcon = true,
                    isBlocked = false,
                    labels = trailer.labels,
                    badge = null,
                    description = null,
                    onClick = { onTrailerClick(trailer, index) },
                )
            }
        }
    }
}

@Composable
fun TvDetailItemGroup(
    rating: DetailViewState.Content.UserRating?,
    group: DetailViewState.Content.Tv.ItemGroup,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    onButtonClick: (Detail.Button) -> Unit,
    onMyListClick: () -> Unit,
    onPaneClick: (DetailViewState.Content.Pane) -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onLinkedContentClick: (Detail.RelatedTitleTeaser) -> Unit,
    onRatingClicked: (Detail.UserRating.ShowRatingType) -> Unit,
) {
    // Read once here, for the button icons and the my-list icon.
    val resources = detailResourceProvider
    // At most 320dp wide, with 24dp faded vertical edges. The padding is 8dp on three sides and
    // 40dp at the bottom.
    LazyColumn(
        modifier = modifier
            .sizeIn(maxWidth = 320.dp)
            .fadeEdgesVertical(lazyListState = lazyListState, 24.dp),
        state = lazyListState,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 40.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The primary button comes first, then the secondary ones in list order.
        listOfNotNull(group.primaryButton).plus(group.secondaryButtons).forEach { button ->
            item {
                // The primary button is drawn as Primary and the others as Transparent. A button
                // whose icon kind has no drawable gets a null icon slot and shows no icon.
                Button(
                    text = button.label.label,
                    onClick = { onButtonClick(button.domain) },
                    modifier = Modifier.fillMaxWidth(),
                    style = if (button == group.primaryButton) Style.Primary else Style.Transparent,
                    contentDescription = button.label.accessibilityLabel,
                    icon = resources.getButtonIcon(button.icon)?.let { icon -> { iconModifier -> Icon(painterResource(icon), null, iconModifier) } },
                )
            }
        }
        // When present, the legal text follows the buttons as its own item.
        group.legalText?.let { legalText ->
            item { LegalLabel(legalText) }
        }
        // Trailing items come after the legal text in list order, one lazy item each.
        group.trailingItems.forEach { trailingItem ->
            item {
                when (trailingItem) {
                    is DetailViewState.Content.Tv.ItemGroup.TrailingItem.LinkedContent -> TvLinkedContentItem(
                        content = trailingItem.linkedContent,
                        selectLinkedContent = { onLinkedContentClick(trailingItem.linkedContent.domain) },
                        modifier = Modifier,
                    )
                    is DetailViewState.Content.Tv.ItemGroup.TrailingItem.MyListButton -> {
                        // The add icon is used either way; isSelected shows whether the title is
                        // already on the list.
                        val myListIcon = resources.myListNotification.addToMyListIcon
                        Button(
                            text = stringResource(R.string.my_list),
                            onClick = onMyListClick,
                            modifier = Modifier.fillMaxWidth(),
                            style = Style.Transparent,
                            isSelected = trailingItem.addedToMyList,
                            icon = { iconModifier -> Icon(painterResource(myListIcon), null, iconModifier) },
                        )
                    }
                    is DetailViewState.Content.Tv.ItemGroup.TrailingItem.PaneButton -> Button(
                        text = stringResource(trailingItem.label),
                        onClick = { onPaneClick(trailingItem.pane) },
                        modifier = Modifier.fillMaxWidth(),
                        style = Style.Transparent,
                        icon = { iconModifier -> Icon(painterResource(trailingItem.icon), null, iconModifier) },
                    )
                    is DetailViewState.Content.Tv.ItemGroup.TrailingItem.TrailerButton -> {
                        // The label is resolved once, so the click reports the same text the
                        // button shows.
                        val label = stringResource(trailingItem.label)
                        Button(
                            text = label,
                            onClick = { onTrailerClick(trailingItem.playableId, label) },
                            modifier = Modifier.fillMaxWidth(),
                            style = Style.Transparent,
                            icon = { iconModifier -> Icon(painterResource(trailingItem.icon), null, iconModifier) },
                        )
                    }
                }
            }
        }
        // The rating row comes last, below the group's items.
        if (rating != null) {
            item {
                UserRating(
                    rating = rating,
                    onClick = onRatingClicked,
                    modifier = Modifier,
                )
            }
        }
    }
}

@Composable
fun TvMoreInfoPane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane.MoreInfo,
    title: DetailViewState.Content.Title,
    focusKeyHolder: FocusKeyHolder,
    listStatesHolder: LazyListStatesHolder,
    modifier: Modifier = Modifier,
) {
    // A detail resource provider must be present in the composition.
    checkNotNull(detailResourceProvider)
    // The pane has exactly one side navigation entry, and it is always selected.
    TVDetailLevel2Scaffold(
        animatedContentScope,
        sharedTransitionScope,
        title,
        listOf(
            PaneSideNavItem(
                Text.StrRes(R.string.more_info),
                true,
            )
        ),
        focusKeyHolder,
        listStatesHolder,
        modifier = modifier
    ) { contentModifier, contentPadding ->
        MoreInfoPaneContent(
            pane,
            with(animatedContentScope) { slideTransition(contentModifier.padding(contentPadding).fillMaxSize(), Direction.EXIT) },
        )
    }
}

@Composable
fun TvNextBestOfferPane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane.NextBestOffer,
    title: DetailViewState.Content.Title,
    focusKeyHolder: FocusKeyHolder,
    listStatesHolder: LazyListStatesHolder,
    focusGridHolder: FocusLazyGridStatesHolder,
    onTeaserClick: (DetailViewState.Content.Pane.NextBestOffer.Teaser, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A detail resource provider must be present in the composition.
    checkNotNull(detailResourceProvider)
    // The pane has exactly one side navigation entry, and it is always selected.
    TVDetailLevel2Scaffold(
        animatedContentScope,
        sharedTransitionScope,
        title,
        listOf(
            PaneSideNavItem(
                Text.StrRes(R.string.details_menu_more_alike),
                true,
            )
        ),
        focusKeyHolder,
        listStatesHolder,
        modifier = modifier
    ) { contentModifier, contentPadding ->
        // Two teasers a row; the grid's scroll position is kept in the holder under its key.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = contentModifier,
            lazyGridState = focusGridHolder.rememberLazyGridState("nextBestOfferPane"),
            focusKeyHolder = focusKeyHolder,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Teasers are keyed by id, and the grid throws on a duplicate id. index is the
            // teaser's position in the full list.
            gridItemsIndexed(pane.teasers, key = { _, teaser -> teaser.id }) { index, teaser ->
                val interactionSource = remember { MutableInteractionSource() }
                NextBestOfferTeaser(
                    item = teaser,
                    modifier = Modifier.aspectRatio(16f / 9),
                    interactionSource = interactionSource,
                    onSelected = { onTeaserClick(teaser, index) },
                )
            }
        }
    }
}

@Composable
fun TvPlayableItem(
    title: String,
    imageUrl: String?,
    overlayImageUrl: String?,
    progress: Float?,
    showPlayIcon: Boolean,
    isBlocked: Boolean,
    labels: List<Label>,
    badge: Detail.Badge?,
    description: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The thumbnail uses this same source, so focus on it colours the title, labels and
    // description through isSelected.
    val interactionSource = remember { MutableInteractionSource() }
    val isSelected by interactionSource.collectIsFocusedAsState()
    // With a description the text column aligns to the top; without one it is centred against the
    // thumbnail.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = if (description != null) Alignment.Top else Alignment.CenterVertically
    ) {
        // 200 by 113dp is about 16:9.
        val thumbnailModifier = Modifier.size(200.dp, 113.dp)
        // Null URLs become empty strings, and the thumbnail turns an empty sharedKey back into a
        // null portrait URL. The thumbnail is locked when the item is blocked or shows no play
        // icon.
        PlayableItemThumbnail(
            imageUrl = imageUrl.orEmpty(),
            sharedKey = overlayImageUrl.orEmpty(),
            progress = progress,
            isSelected = isSelected,
            title = title,
            isLocked = isBlocked || !showPlayIcon,
            modifier = thumbnailModifier,
            interactionSource = interactionSource,
            onClick = onClick
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PlayableItemTitle(text = title, selected = isSelected)

            PlayableItemLabels(labels = labels, isSelected = isSelected, badge = badge)

            description?.let { description ->
                PlayableItemDescription(
                    description = description,
                    isSelected = isSelected
                )
            }
        }
    }
}

// Device-dependent default paddings of the detail scaffold: the sides follow the toolbar's
// content padding (16dp, 48dp on TV).
@Composable
internal fun defaults(): ContentPadding {
    // One value serves for start and end. Top is 16 or 48dp and bottom 32 or 48dp, from resolve's
    // first and fourth slots.
    val horizontal = resolve({ 16.dp }, null, null, { 48.dp })
    return ContentPadding(
        start = horizontal,
        top = resolve({ 16.dp }, null, null, { 48.dp }),
        end = horizontal,
        bottom = resolve({ 32.dp }, null, null, { 48.dp }),
    )
}

// Widens the parent constraints by the scaffold's horizontal content padding.
@Composable
fun Modifier.removeHorizontalScaffoldContentPadding(): Modifier {
    // The left and right padding of the scaffold, read in the current layout direction.
    val adjustment = defaults().horizontal
    val layoutDirection = LocalLayoutDirection.current
    // Keyed on the padding and the direction, so the lambda is rebuilt only when either of them
    // changes.
    val constraintsOverride = remember<Constraints.(Density) -> Constraints>(adjustment, layoutDirection) {
        { density ->
            val horizontalPadding = with(density) {
                (adjustment.calculateLeftPadding(layoutDirection) +
                    adjustment.calculateRightPadding(layoutDirection)).roundToPx()
            }
            // An unbounded width comes back unchanged, since adding padding to the infinite width
            // would overflow. A bounded width grows by both sides: 16dp + 16dp at density 2 turns
            // a 720px limit into 784px.
            if (hasBoundedWidth) copy(maxWidth = maxWidth + horizontalPadding) else this
        }
    }
    // overrideParentConstraints applies the lambda with the current density.
    return overrideParentConstraints { constraintsOverride(it, this) }
}

/**
 * Reads nothing but a string resource, formatting the season title into R.string.detail_season.
 */
@ReadOnlyComposable
@Composable
fun seasonLabel(resourceProvider: DetailResourceProvider, season: String): String =
    stringResource(R.string.detail_season, season)

@Composable
fun DuplicateContentBanner(
    banner: Detail.DuplicateContentBanner,
    modifier: Modifier = Modifier,
    onShown: () -> Unit = {},
    onClick: () -> Unit
) {
    // Runs once when the banner enters the composition
    LaunchedEffect(Unit) { onShown() }
    // mergeDescendants makes every variant of the banner read as one accessibility node.
    val bannerModifier = modifier.then(
        Modifier.semantics(mergeDescendants = true) {}
    )
    // Phones stack the banner, wider screens lay it side by side, TV makes the whole card
    // clickable.
    FormFactorAware(
        compact = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                banner = banner,
                onClick = onClick,
                variant = 0,
            )
        },
        wide = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                banner = banner,
                onClick = onClick,
                variant = 1,
            )
        },
        tv = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                banner = banner,
                onClick = onClick,
                variant = 2,
            )
        }
    )
}

/**
 * Shows up to four lines, plus a read more or read less toggle once the text overflows. Tapping
 * anywhere in the column flips the state.
 */
@Composable
fun ExpandableDescription(text: String, hightLighted: Boolean, modifier: Modifier = Modifier) {
    // Paragraph line breaking is the higher-quality strategy meant for longer text.
    val textStyle =
        lfvpStyleDictionary.baseTypographyTextRegularXSmall.copy(
            lineBreak = LineBreak.Paragraph
        )

    // Whether the laid out text overflows its collapsed line limit
    val clickableTextState = remember { mutableStateOf<Boolean?>(null) }
    // rememberSaveable keeps the expanded flag across configuration changes. The overflow flag is
    // not saved; it is set again by the next layout.
    val expanded = rememberSaveable { mutableStateOf(false) }

    val showToggle by remember {
        derivedStateOf {
            // Elvis binds tighter than ||, so this reads as (overflow ?: false) || expanded.
            // Expanded text has no visual overflow, so without the expanded term the read less
            // toggle would vanish and the text could not collapse. Before the first layout the
            // flag is null and counts as false.
            clickableTextState.value ?: false || expanded.value
        }
    }
    // Only text that can toggle gets a click, with no ripple and no interaction source.
    val handleClick = if (showToggle) {
        Modifier.clickable(interactionSource = null, indication = null) {
            expanded.value = !expanded.value
        }
    } else {
        Modifier
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = handleClick
    ) {
        // Collapsed text stops at four lines with an ellipsis, and each layout writes back whether
        // it overflowed.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = if (hightLighted) lfvpStyleDictionary.baseColorUiAccent2.color else lfvpStyleDictionary.baseColorTextDefault.color,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Integer.MAX_VALUE else 4,
            onTextLayout = { clickableTextState.value = it.hasVisualOverflow },
            style = textStyle
        )
        if (showToggle) {
            // The label follows the flag: read less when expanded, read more when collapsed.
            val readLessMoreLabel = detailResourceProvider.let {
                if (expanded.value) R.string.read_less else R.string.read_more
            }
            Text(
                text = StrRes(readLessMoreLabel),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth(),
                color = if (hightLighted) {
                    lfvpStyleDictionary.baseColorUiAccent2.color
                } else {
                    lfvpStyleDictionary.baseColorTextSubtle.color
                },
                style = lfvpStyleDictionary.baseTypographyUiButton.copy(
                    color = lfvpStyleDictionary.baseColorTextSubtle.color
                )
            )
        }
    }
}

@Composable
internal fun MobileDetailButtons(
    buttons: DetailViewState.Content.Mobile.Buttons,
    title: String,
    modifier: Modifier = Modifier,
    onButtonClick: (DetailViewState.Content.Mobile.Buttons.Button) -> Unit,
    onMyListClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onShareClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onRatingSelected: (Detail.UserRating.ShowRatingType) -> Unit,
) {
    // Holds the rating whose picker is open, or null when it is closed; the user-rate tertiary
    // button sets it.
    var showUserRatingSelector: DetailViewState.Content.UserRating? by remember { mutableStateOf(null) }
    showUserRatingSelector?.let {
        // The order is fixed as dislike, like, super like, so the picked index maps back to
        // ratings[index].
        val ratings = listOf(
            it.availableRatings.disLike,
            it.availableRatings.like,
            it.availableRatings.superLike
        )
        // The item whose type equals the current rating is marked selected. Dismissing clears the
        // state without reporting anything.
        ItemSelector(
            ratings.map { ratingType ->
                Item(
                    text = ratingType.label,
                    isSelected = ratingType.type == it.current,
                    contentDescription = ratingType.label
                )
            },
            { showUserRatingSelector = null },
            { itemIndex, _ ->
                onRatingSelected.invoke(ratings[itemIndex].type)
                // A pick reports the rating type and then closes the picker.
                showUserRatingSelector = null
            },
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val resourceProvider: DetailResourceProvider = detailResourceProvider
        // The primary button comes first, drawn as Primary, then the secondary ones as
        // Transparent, all full width. A button whose icon kind has no drawable shows none.
        buttons.primaryButton?.let { btn ->
            Button(
                text = btn.label.label,
                size = Size.Medium,
                style = Style.Primary,
                modifier = Modifier.fillMaxWidth(),
                icon = resourceProvider.getButtonIcon(btn.icon)?.let { icon -> { iconModifier -> Icon(painterResource(icon), null, iconModifier) } },
                contentDescription = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        buttons.secondaryButtons.forEach { btn ->
            Button(
                text = btn.label.label,
                size = Size.Medium,
                style = Style.Transparent,
                modifier = Modifier.fillMaxWidth(),
                icon = resourceProvider.getButtonIcon(btn.icon)?.let { icon -> { iconModifier -> Icon(painterResource(icon), null, iconModifier) } },
                contentDescription = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        // The legal text sits between the main buttons and the tertiary row.
        buttons.legalText?.let {
            LegalLabel(it)
        }
        // animateContentSize animates the row whenever its size changes.
        TertiaryButtonRow(
            buttons,
            title,
            Modifier
                .padding(top = 8.dp)
                .animateContentSize(),
        ) {
            // Trailer clicks pass the playable id together with the shown label. A user-rate click
            // opens the picker above instead of reporting right away.
            TertiaryButtonsRowContent(
                buttons = buttons.tertiaryButtons,
                title = title,
                onMyListClick = { onMyListClick() },
                onTrailerClick = { button, label -> onTrailerClick(button.playableId, label) },
                onShareClick = onShareClick,
                onDownloadClick = { onDownloadClick() },
                onUserRateClick = { button -> showUserRatingSelector = button.userRating },
            )
        }
    }
}

@Composable
internal fun MobileDetailScaffold(
    modifier: Modifier,
    state: LazyListState,
    padding: Dp = 16.dp,
    toolbar: @Composable () -> Unit,
    topOfScreen: (@Composable () -> Unit)?,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    body: LazyListScope.() -> Unit,
) {
    val windowInformation: WindowInformation = LocalWindowInformation.current

    // Passed to the header measure policy as headerVerticalOffsetPercentage: 0.12 on compact,
    // -0.12 on medium and -0.32 on expanded.
    val percentage = when (windowInformation.widthClass) {
        SizeClass.Width.Compact -> 0.12f
        SizeClass.Width.Medium -> -0.12f
        SizeClass.Width.Expanded -> -0.32f
    }

    // The outer box fills the screen in the darker colour and centres the page.
    Box(
        modifier.fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark2.color),
        contentAlignment = Alignment.Center
    ) {
        // The page is at most 1024dp wide with rounded top corners, so a 1280dp wide window shows
        // 128dp of the outer colour on each side.
        Box(
            modifier = Modifier.fillMaxHeight()
                .widthIn(max = 1024.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(lfvpStyleDictionary.baseColorUiDark1.color),
            contentAlignment = Alignment.TopStart
        ) {
            LookaheadScope {
                MobileDetailScaffoldContent(
                    spacing = padding,
                    listState = state,
                    topOfScreenSlot = topOfScreen,
                    headerContent = header,
                    footerContent = footer,
                    modifier = modifier,
                    headerVerticalOffsetPercentage = percentage,
                    contentBuilder = body,
                )
            }
            // Drawn after the list in the same box, so the toolbar sits on top of the list at the
            // top start.
            toolbar()
        }
    }
}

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

    // Attached below to the initially selected entry so that entry can be scrolled into view.
    val scrollRequester = remember { BringIntoViewRequester() }
    // Set from onPlaced to whether the list's node is attached; a change restarts the scroll
    // effect.
    var isAttached by rememberSaveable { mutableStateOf(false) }
    // The list slides in the exit direction and fades 24dp at its vertical edges.
    val scrollModifier = with(animatedContentScope) {
        slideTransition(modifier.onPlaced { isAttached = it.isAttached }, Direction.EXIT)
    }.fadeEdgesVertical(listState, 24.dp)

    val verticalArrangement = Arrangement.spacedBy(space = 4.dp)

    // The list's focus restore uses the same key as its scroll state in the holder.
    LazyColumn(
        modifier = scrollModifier.focusRestoreParent("TV_DETAIL_LEVEL_2_NAV", focusKeyHolder = focusKeyHolder),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        // Each entry reports its own index; for example, the second entry reports 1.
        itemsIndexed(items = items) { index: Int, item: PaneSideNavItem ->
            SideNavTile(
                item = item,
                // The initially selected item is the one brought into view.
                modifier = if (index == initialIndex) Modifier.bringIntoViewRequester(scrollRequester) else Modifier,
                onClick = { onItemClick(index) },
            )
        }
    }

    // Runs on first composition and again whenever the attached flag changes, scrolling the
    // selected entry into view.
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
    // Full width with paragraph line breaking, in the accent colour while the item is selected.
    Text(
        text = Str(description),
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
    // Screen readers get the accessibility label, or the visible text when that label is null.
    Text(
        text = Str(text),
        modifier = modifier.semantics { contentDescription = label.accessibilityLabel ?: label.label },
        style = when (style) {
            // Normal and Blocked share the default meta type and differ only in colour; Emphasized
            // is bold in the highlight colour.
            Label.Style.Normal, Label.Style.Blocked -> lfvpStyleDictionary.baseTypographyMetaDefault
            Label.Style.Emphasized -> lfvpStyleDictionary.baseTypographyMetaBold
        },
        color = when (style) {
            Label.Style.Normal -> lfvpStyleDictionary.baseColorTextDefault.color
            Label.Style.Blocked -> lfvpStyleDictionary.baseColorUiAccent2.color
            Label.Style.Emphasized -> lfvpStyleDictionary.baseColorTextHighlight.color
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
    // Nothing is emitted when there are neither labels nor a badge, so no empty row takes a slot
    // in the caller's spacing.
    if (labels.isEmpty() && badge == null) return

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(resolve<Dp>(compact = { 4.dp }, medium = { 6.dp })),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge comes before the labels.
        badge?.let {
            Badge(badge = it)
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
    // Through R.string.play_title, the whole tile reads as play plus the title.
    val clickDescription = stringResource(id = R.string.play_title, title)
    // The inner thumbnail gets a null portrait URL when sharedKey is empty, hides its play button
    // when locked, and receives isSelected as hasTransparentBackground.
    val clickTileModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        onClick = onClick,
    )
    // clearAndSetSemantics hides the inner thumbnail from accessibility and leaves this single
    // description. The same source feeds clickable and Tile, so both see the same focus.
    Tile(
        modifier = clickTileModifier.clearAndSetSemantics { contentDescription = clickDescription },
        interactionSource = interactionSource,
        content = {
            PlayableItemThumbnail(
                thumbnailUrl = imageUrl,
                portraitThumbnailUrl = sharedKey.takeIf { it.isNotEmpty() },
                showPlayButton = !isLocked,
                hasTransparentBackground = isSelected,
                progress = progress,
                onClick = onClick,
            )
        },
    )
}

@Composable
fun TertiaryButton(
    text: String,
    icon: Int,
    modifier: Modifier,
    contentDescription: String = text,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    detailResourceProvider
    // The focus state comes from the interaction source that clickable uses below.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The cleared semantics expose only the content description and the focus state, so the icon
    // and text are not read on their own.
    val semanticsModifier = modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription
        focused = isFocused.value
    }
    // The icon above its label, like the download renderer's vertical button.
    Column(
        semanticsModifier
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(icon), null)
        Text(Str(text), style = lfvpStyleDictionary.buttonVerticalLabel)
    }
}

@Composable
fun TertiaryButtonRow(
    buttons: DetailViewState.Content.Mobile.Buttons,
    title: String,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // One scroll state drives both the horizontal scrolling and the edge fades.
    val scrollState = rememberScrollState()
    val fadeLength = 24.dp
    // Fades the horizontal edges of the row while there is more content to scroll to.
    val fadeModifier = Modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            // Converted to pixels once per cache build; 24dp is 72px at density 3.
            val fadePx = fadeLength.toPx()
            onDrawWithContent {
                drawContent()
                // DstIn keeps the drawn row only where the gradient is opaque, so the left 24dp
                // fade from clear to solid while the row can scroll back. The offscreen layer
                // makes this blend act on the row alone, not on whatever lies behind it.
                if (scrollState.canScrollBackward) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Transparent, Color.Black),
                            startX = 0f,
                            endX = fadePx
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
                // The same fade, mirrored on the right edge, while the row can scroll forward.
                if (scrollState.canScrollForward) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Black, Color.Transparent),
                            startX = size.width - fadePx,
                            endX = size.width
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
            }
        }
    // BoxWithConstraints exposes maxWidth for the row below.
    BoxWithConstraints(modifier.then(fadeModifier)) {
        // The minimum width keeps the scrolling viewport as wide as the box even when the buttons
        // need less room.
        Row(
            modifier = Modifier
                .widthIn(min = maxWidth)
                .horizontalScroll(scrollState)
        ) {
            content()
        }
    }
}

@Composable
fun TertiaryButtonsRowContent(
    buttons: NonEmptyList<DetailViewState.Content.Mobile.Buttons.TertiaryButton>,
    title: String,
    onMyListClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList) -> Unit,
    onTrailerClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.Trailer, String) -> Unit,
    onShareClick: () -> Unit,
    onDownloadClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download) -> Unit,
    onUserRateClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.UserRate) -> Unit
) {
    // Buttons are drawn in list order.
    for (button in buttons.all) {
        when (button) {
            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList -> {
                val myListButton = designSystemResProvider.myListButton
                val text = stringResource(R.string.my_list)
                val toggleableIcon: ToggleableIcon = myListButton
                val isOnMyList = button.isOnMyList
                // The toggled icon while the title is on the list, and the untoggled one
                // otherwise.
                val iconRes = (if (isOnMyList) toggleableIcon.toggledIcon else toggleableIcon.unToggledIcon).resId
                // The description names the action a tap would take, remove or add, with the title
                // formatted in.
                val contentDescription = stringResource(
                    if (isOnMyList) R.string.remove_from_list else R.string.add_to_list,
                    title
                )
                TertiaryButton(
                    text = text,
                    icon = iconRes,
                    modifier = Modifier,
                    contentDescription = contentDescription,
                    onClick = { onMyListClick(button) }
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.Trailer -> {
                detailResourceProvider
                val text = stringResource(R.string.trailer)
                // The click also passes the label the button shows.
                TertiaryButton(
                    text = text,
                    icon = R.drawable.ic_streamz_play,
                    modifier = Modifier,
                    onClick = { onTrailerClick(button, text) }
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download -> {
                val renderer = DownloadButtonRenderer
                // Without a renderer nothing is drawn for this button, and the missing renderer is
                // only logged.
                if (renderer != null) {
                    renderer.DownloadVerticalButton(button.assetId, { onDownloadClick(button) })
                } else {
                    // Reports the caller's location when no download renderer was provided.
                    val element = Throwable().stackTrace.getOrNull(2)
                    // When there is no frame at that depth, the message carries the current time
                    // in place of a file and line.
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer"
                    } else {
                        "Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer - ${System.currentTimeMillis()}"
                    }
                    Timber.e(Exception(message))
                }
            }

            // Share is matched as a single value rather than by type, since it carries no data.
            DetailViewState.Content.Mobile.Buttons.TertiaryButton.Share -> {
                detailResourceProvider
                TertiaryButton(
                    text = stringResource(R.string.detail_share),
                    icon = R.drawable.ic_streamz_share_android,
                    modifier = Modifier,
                    onClick = onShareClick
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.UserRate -> {
                // The user-rate button hands itself back, so the caller can open the picker for
                // its rating.
                SingularRatingButton(button.userRating, { onUserRateClick(button) })
            }
        }
    }
}

@Composable
fun Title(
    title: DetailViewState.Content.Title,
    modifier: Modifier,
    maxWidth: Dp,
    maxHeight: Dp,
    style: TextStyle
) {
    // The height limit replaces whatever the parent allowed: with LOGO_HEIGHT at density 2, the
    // title measures at most 160px tall.
    val titleModifier = modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = maxHeight.roundToPx()))
        // Reports the title's bottom, which the phone header lines its footer up against.
        layout(placeable.width, placeable.height, mapOf(TitleBottomAlignmentLine to placeable.height)) {
            placeable.place(0, 0)
        }
    }
    // Art titles draw the image within the size caps and get the text title, in the same style, as
    // fallback content. Text titles render directly.
    when (title) {
        is DetailViewState.Content.Title.Art -> TitleArtImage(
            title.imageUrl,
            title.fallbackTitle,
            { Title(titleModifier, style, title.fallbackTitle) },
            Alignment.BottomStart,
            titleModifier.sizeIn(maxWidth = maxWidth, maxHeight = maxHeight),
        )

        is DetailViewState.Content.Title.Text -> Title(titleModifier, style, title.text)
    }
}

/**
 * TV level-1 layout: the content, then a column of the remaining parts, stacked in a 400dp wide
 * custom layout inset by the default content padding.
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
        val spacing = 8.dp
        // The measure policy is remembered without keys; spacing is a fixed 8dp, so nothing it
        // captures changes.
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
                .padding(defaults().contentPadding.resolve())
                .width(400.dp),
            measurePolicy = remember {
                // Stacks the children vertically, separated by the spacing.
                MeasurePolicy { measurables, constraints ->
                    val gap = spacing.roundToPx()
                    // minHeight is cleared so that no child is forced up to the parent's minimum
                    // height.
                    val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
                    // The height is the sum of child heights plus one gap between each pair.
                    // Children of 100, 50 and 30px with a 16px gap give 180 + 32 = 212px, and no
                    // children give 0.
                    val height = placeables.sumOf { it.height } + gap * (placeables.size - 1).coerceAtLeast(0)
                    // The total is clamped into the incoming height range, while children are
                    // still placed at their own offsets.
                    layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
                        var y = 0
                        // Each child sits at the running y, which then moves on by its height plus
                        // the gap; placeRelative mirrors x in right-to-left layouts.
                        placeables.forEach {
                            it.placeRelative(0, y)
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
    // Selecting reports the episode itself, and the pane content adds its index.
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
    title: DetailViewState.Content.Title,
    focusKeyHolder: FocusKeyHolder,
    lazyListStatesHolder: LazyListStatesHolder,
    selectEpisode: (DetailViewState.Content.Pane.Episodes.Episode, Int) -> Unit,
    selectSeason: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One key per season title, e.g. EPISODES_2, names that season's list state and focus group,
    // so each season keeps its own scroll position.
    val seasonFocusGroup = "EPISODES_${pane.seasonSelector.selected.title}"
    val resourceProvider = detailResourceProvider
    // Side entries are built in seasonSelector.items order, so a selected entry's index maps
    // straight back to items[index].
    val sideNavItems: List<PaneSideNavItem> = pane.seasonSelector.items.map {
        PaneSideNavItem(
            Str(seasonLabel(resourceProvider, it.title)),
            it.selected,
        )
    }
    TVDetailLevel2Scaffold(
        animatedContentScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        title = title,
        items = sideNavItems,
        focusKeyHolder = focusKeyHolder,
        lazyListsState = lazyListStatesHolder,
        modifier = modifier,
        onItemSelected = { index -> selectSeason(pane.seasonSelector.items[index]) },
        content = { contentModifier, contentPadding ->
            TvEpisodesPaneContent(
                lazyListStatesHolder = lazyListStatesHolder,
                focusGroupKey = seasonFocusGroup,
                pane = pane,
                animatedVisibilityScope = animatedVisibilityScope,
                modifier = contentModifier,
                contentPadding = contentPadding,
                selectEpisode = selectEpisode,
                onDuplicateContentBannerClick = onDuplicateContentBannerClick,
            )
        },
    )
}

/**
 * The selected season's episodes, one under the other; each list keeps its scroll position under
 * the season's key.
 */
@Composable
internal fun TvEpisodesPaneContent(
    lazyListStatesHolder: LazyListStatesHolder,
    focusGroupKey: String,
    pane: DetailViewState.Content.Pane.Episodes,
    animatedVisibilityScope: AnimatedContentScope,
    modifier: Modifier,
    contentPadding: PaddingValues,
    selectEpisode: (DetailViewState.Content.Pane.Episodes.Episode, Int) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
) {
    LazyColumn(
        modifier = with(animatedVisibilityScope) { slideTransition(modifier.fillMaxSize(), Direction.EXIT) },
        state = lazyListStatesHolder.rememberLazyListState(focusGroupKey),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // When present, the banner is the unkeyed first item, before the episodes.
        pane.duplicateContentBanner?.let { banner ->
            item { DuplicateContentBanner(banner, onClick = { onDuplicateContentBannerClick(banner) }) }
        }
        // Episodes are keyed by id, and LazyColumn throws on a duplicate. index counts episodes
        // from 0, without the banner.
        itemsIndexed(pane.episodes, key = { _, episode -> episode.id }) { index, episode ->
            TvEpisode(
                episode = episode,
                selectEpisode = { selectEpisode(it, index) },
                modifier = Modifier,
            )
        }
    }
}

@Composable
fun TvLinkedContentItem(
    content: DetailViewState.Content.LinkedContent,
    selectLinkedContent: (DetailViewState.Content.LinkedContent) -> Unit,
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
            styleDictionary.buttonNakedOnDarkNormalTextColor.color,
            styleDictionary.buttonNakedOnDarkFocusTextColor.color,
            styleDictionary.buttonNakedOnDarkActiveTextColor.color,
            styleDictionary.buttonNakedOnDarkHoverTextColor.color,
        )

        // The heading is tinted through the teaser's interaction source, so it takes the focus
        // colour while the teaser below has focus.
        Text(
            text = Text.StrRes(R.string.detail_linked_content),
            modifier = Modifier.tintContentIndication(interactionSource, colorInteractionState),
            style = lfvpStyleDictionary.buttonMediumLabel,
        )

        Gap(8.dp)

        // The height is 120, 160 or 200dp by slot, and the width follows at 16:9 (1.7777778), so
        // 200dp tall is about 356dp wide when the column allows it.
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

@Composable
internal fun MobileDetailScaffoldContent(
    spacing: Dp,
    listState: LazyListState,
    topOfScreenSlot: (@Composable () -> Unit)?,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    modifier: Modifier,
    headerVerticalOffsetPercentage: Float,
    contentBuilder: LazyListScope.() -> Unit,
) {
    val verticalArrangement = Arrangement.spacedBy(spacing)
    // The list uses the scaffold's default padding. Header parts that widen themselves with
    // removeHorizontalScaffoldContentPadding reach past it.
    val contentPadding: PaddingValues = defaults().contentPadding.resolve()
    androidx.compose.foundation.lazy.LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        // The header is the first item, under the key HEADER, so keys added by contentBuilder must
        // differ from it.
        item(key = "HEADER") {
            StandardLayoutHeader(
                topOfScreenSlot = topOfScreenSlot,
                headerContent = headerContent,
                footerContent = footerContent,
                modifier = modifier,
                headerVerticalOffsetPercentage = headerVerticalOffsetPercentage,
            )
        }
        contentBuilder()
    }
}

/**
 * The optional top-of-screen slot, then the header content, then the footer, which overlaps the
 * header up to its title's bottom line (HeaderMeasurePolicy).
 */
@Composable
internal fun StandardLayoutHeader(
    topOfScreenSlot: (@Composable () -> Unit)?,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    modifier: Modifier,
    headerVerticalOffsetPercentage: Float,
) {
    // Children are emitted in order: the marketing slot if any, the header, the footer.
    // HeaderMeasurePolicy is told about the slot, so it knows whether two or three children
    // arrive.
    Layout(
        content = {
            topOfScreenSlot?.invoke()
            headerContent()
            footerContent()
        },
        modifier = modifier.removeHorizontalScaffoldContentPadding(),
        measurePolicy = remember(topOfScreenSlot, headerVerticalOffsetPercentage) {
            // Rebuilt only when the slot or the offset changes.
            HeaderMeasurePolicy(topOfScreenSlot, headerVerticalOffsetPercentage)
        },
    )
}

/**
 * The phone page's toolbar: the back button, with a background and title that fade in as the page
 * scrolls past [collapseThresholdPx].
 */
@Composable
internal fun MobileDetailToolbar(
    content: DetailViewState.Content.Mobile,
    onBack: () -> Unit,
    lazyListState: LazyListState,
    collapseThresholdPx: Float,
) {
    // Remembered without keys, so the derived state is built once from the threshold and list
    // state of the first run; it recomposes only when the derived alpha changes.
    val alpha by remember {
        derivedStateOf {
            // Past the first item the toolbar is opaque. Within it, alpha is the offset over the
            // threshold, so 225px of 450px gives 0.5 and anything beyond the threshold gives 1.
            if (lazyListState.firstVisibleItemIndex > 0) {
                1f
            } else {
                (lazyListState.firstVisibleItemScrollOffset / collapseThresholdPx).coerceIn(0f, 1f)
            }
        }
    }
    Toolbar(content.title, alpha, Modifier, onBack)
}

/**
 * The marketing message above the page: shown once reported, its action opens the campaign's
 * target and its close button dismisses it.
 */
@Composable
internal fun MarketingTopOfScreen(
    marketingTopOfScreen: DetailViewState.Content.MarketingTopOfScreen,
    onShown: (MarketingTopOfScreen) -> Unit,
    onDismissed: (MarketingTopOfScreen) -> Unit,
    onClick: (MarketingTopOfScreen) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the message, so onShown fires once per distinct message and not on every
    // recomposition.
    LaunchedEffect(marketingTopOfScreen) { onShown(marketingTopOfScreen.domain) }
    TopOfScreenMessage(
        title = marketingTopOfScreen.title,
        subtitle = marketingTopOfScreen.subTitle,
        actionText = marketingTopOfScreen.callToActionLabel,
        modifier = modifier,
        onAction = { onClick(marketingTopOfScreen.domain) },
        onDismiss = { onDismissed(marketingTopOfScreen.domain) },
    )
}

/**
 * The tabs of the phone page, over the full width with the scaffold's start padding before the
 * first tab.
 */
@Composable
internal fun TabNavigation(
    tabs: List<DetailViewState.Content.Mobile.Tab>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
) {
    // Its start padding becomes the tab row's edge padding, so the first tab lines up with the
    // content while the row spans the widened width.
    val contentPadding = defaults()
    Column(
        Modifier
            .removeHorizontalScaffoldContentPadding()
            .fillMaxWidth()
            .background(lfvpStyleDictionary.baseColorUiFade1.toComposeBrush()),
    ) {
        // selectedTab must be a valid index; mobileDetailContent clamps it first.
        PrimaryScrollableTabRow(
            selectedTabIndex = selectedTab,
            containerColor = Color.Transparent,
            edgePadding = contentPadding.start,
            indicator = {
                TabRowDefaults.PrimaryIndicator(
                    Modifier.tabIndicatorOffset(selectedTab),
                    color = lfvpStyleDictionary.baseColorPrimaryDefault.color,
                )
            },
        ) {
            // Tabs report their index, which the caller maps to a pane.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedTab,
                    onClick = { onTabSelected(index) },
                    text = { Text(Text.StrRes(tab.label)) },
                )
            }
        }
    }
}

/**
 * The phone page below its header: the description, the linked title, the tabs and the selected
 * tab's pane.
 */
internal fun LazyListScope.mobileDetailContent(
    content: DetailViewState.Content.Mobile,
    gap: Dp,
    columns: Int,
    onTabSelected: (Int) -> Unit,
    onSeasonSelectorClick: (DetailViewState.Content.Pane.Episodes.SeasonSelector) -> Unit,
    onEpisodeClick: (Detail.Season.Episode, Int) -> Unit,
    onEpisodeDownloadClick: (Detail.Season.Episode) -> Unit,
    onBonusContentTrailerClick: (DetailViewState.Content.Pane.BonusContent.Trailer, Int) -> Unit,
    onRelatedTitleTeaserClick: (Detail.RelatedTitleTeaser) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
) {
    content.headerContext?.let { headerContext ->
        item(key = "HEADER_CONTEXT") {
            // The expanded flag lives inside the keyed item with rememberSaveable, so it survives
            // configuration changes and scrolling the item out of view.
            var expanded by rememberSaveable { mutableStateOf(false) }
            HeaderContext(headerContext, expanded, { expanded = it })
        }
    }
    // Optional items get stable keys, so they keep their state when neighbouring items appear or
    // vanish.
    content.description?.let { description ->
        item(key = "DESCRIPTION") { ExpandableDescription(description, false) }
    }
    content.playableUntilLabel?.let { label ->
        item(key = "PLAYABLE_UNTIL") { PlayableUntilLabel(label) }
    }
    content.linkedContent?.let { linkedContent ->
        item(key = "LINKED_CONTENT") {
            LinkedContentTeaser(
                content = linkedContent,
                modifier = Modifier,
                onClick = { onRelatedTitleTeaserClick(linkedContent.domain) },
            )
        }
    }
    // Clamped into the tab range: 4 with three tabs becomes 2, and -1 becomes 0. At least one tab
    // is needed, since coerceIn throws when the upper bound is -1.
    val selectedTab = content.selectedTabIndex.coerceIn(0, content.tabs.size - 1)
    item(key = "TABS") {
        TabNavigation(content.tabs, selectedTab, onTabSelected)
    }
    // Only the selected tab's pane adds items to the list.
    when (val pane = content.tabs[selectedTab].pane) {
        is DetailViewState.Content.Pane.Episodes -> {
            item(key = "SEASON_SELECTOR") {
                // The click passes the current selector up, and MobileDetailScreen opens the
                // picker with it.
                MobileSeasonSelector(pane.seasonSelector, onToggle = { onSeasonSelectorClick(pane.seasonSelector) })
            }
            pane.duplicateContentBanner?.let { banner ->
                item(key = "DUPLICATE_CONTENT_BANNER") {
                    DuplicateContentBanner(banner, onClick = { onDuplicateContentBannerClick(banner) })
                }
            }
            // Episodes are keyed by id, and index counts from 0 among the episodes only, not the
            // selector or banner items.
            itemsIndexed(pane.episodes, key = { _, episode -> episode.id }) { index, episode ->
                MobileEpisode(
                    episode = episode,
                    onPlay = { onEpisodeClick(episode.domain, index) },
                    onDownload = { onEpisodeDownloadClick(episode.domain) },
                    modifier = Modifier,
                )
            }
        }
        is DetailViewState.Content.Pane.MoreInfo -> item(key = "MORE_INFO") {
            // The whole more-info pane is a single lazy item.
            MoreInfoPaneContent(pane)
        }
        is DetailViewState.Content.Pane.NextBestOffer -> {
            // Each row holds as many teasers as the width has columns.
            items(pane.teasers.chunked(columns)) { row ->
                NextBestOfferTeaserGroup(
                    items = row,
                    amount = columns,
                    spacing = gap,
                    onItemSelected = { id, _ -> row.firstOrNull { it.id == id }?.let { onRelatedTitleTeaserClick(it.domain) } },
                    modifier = Modifier,
                )
            }
        }
        is DetailViewState.Content.Pane.BonusContent -> {
            // Trailers use the phone playable item with no overlay, progress, badge, description
            // or download; the reported index is the trailer's position.
            itemsIndexed(pane.trailers, key = { _, trailer -> trailer.id }) { index, trailer ->
                MobilePlayableItem(
                    title = trailer.title,
                    imageUrl = trailer.imageUrl,
                    thumbnailOverlayImageUrl = null,
                    progress = null,
                    showPlayIcon = true,
                    isBlocked = false,
                    labels = trailer.labels,
                    badge = null,
                    description = null,
                    downloadAssetId = null,
                    onPlay = { onBonusContentTrailerClick(trailer, index) },
                    onDownload = {},
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * The brand's icon for a button's kind; a button without a kind has no icon. A blocked button
 * shows the activate icon.
 */
internal fun DetailResourceProvider.getButtonIcon(icon: Detail.Button.Icon?): Int? = when (icon) {
    // Each icon kind reads its drawable from buttonIcons; a null kind yields null, which callers
    // turn into no icon.
    Detail.Button.Icon.PLAY -> buttonIcons.playIcon
    Detail.Button.Icon.BLOCKED -> buttonIcons.activateIcon
    Detail.Button.Icon.TVOD -> buttonIcons.tvodIcon
    Detail.Button.Icon.RESTART -> buttonIcons.restartIcon
    Detail.Button.Icon.UPSELL -> buttonIcons.upsellIcon
    Detail.Button.Icon.PASSPORT -> buttonIcons.passportIcon
    Detail.Button.Icon.INFO -> buttonIcons.infoIcon
    null -> null
}

/**
 * One entry of the level-2 side navigation: a full-width list button, marked when selected.
 */
@Composable
internal fun SideNavTile(
    item: PaneSideNavItem,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // A transparent full-width button whose selected state marks the current entry; the label text
    // is resolved here.
    Button(
        text = item.label.resolve(),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        style = Style.Transparent,
        isSelected = item.selected,
    )
}
