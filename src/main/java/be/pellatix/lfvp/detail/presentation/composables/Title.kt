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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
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
import be.pellatix.lfvp.designsystem.LazyColumn
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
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
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Label
import be.pellatix.lfvp.errorhandling.presentation.ErrorDialog
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import kotlin.math.max
import timber.log.Timber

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
        contentDescription = logo.accessibilityLabel,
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
    DesignSystemBadge(Str(badge.label), style, iconRes = icon)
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
        color = lfvpStyleDictionary.baseColorTextDefault.color,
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

@Composable
@Suppress("LongParameterList")
fun Header(
    images: DetailViewState.Content.AccessibleLogo?,
    logo: DetailViewState.Content.AccessibleLogo?,
    title: DetailViewState.Content.Title,
    labels: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
    metaData: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
    modifier: Modifier,
    imageModifier: Modifier = Modifier,
    logoModifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // The title is centred only on compact widths and start-aligned otherwise. This `when` must
    // cover every width class because it is used as an expression.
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
        // The row is emitted only when there is something to show, so the column's 8.dp spacing
        // never surrounds an empty row.
        if (logo != null || images != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(resolve({ 8.dp }, null, null, { 16.dp })),
            ) {
                // Both logos use the same 0.5f weight, so when both are present they share the row
                // width equally.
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

        Title(
            title = title,
            modifier = imageModifier,
            verticalPadding = resolve({ 0.dp }, { 8.dp }, { 16.dp }, { 24.dp }),
            horizontalPadding = resolve({ 16.dp }, { 24.dp }, { 32.dp }, { 48.dp }),
            style = lfvpStyleDictionary.detailHeaderLevel1Title.copy(textAlign = titleTextAlign),
        )
        MetaDataRow(
            metadata = labels,
            detailMetaData = metaData,
            modifier = logoModifier,
            horizontalAlignment = horizontalAlignment,
        )
    }
}

/**
 * Each optional part of the header context (progress, description, label) is left out entirely
 * when its value is null.
 */
@Composable
@OptIn(ExperimentalLayoutApi::class)
internal fun HeaderContext(
    headerContext: DetailViewState.Content.HeaderContext,
    expanded: Boolean,
    onToggleExpand: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(resolve({ 12 }, null, null, { 12 }).dp),
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(resolve({ 8 }, null, null, { 12 }).dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            headerContext.label
        }

        // The bar spans the full width, with extra vertical padding around it.
        headerContext.userProgressPercentage?.let { userProgress ->
            ProgressBar(
                progress = userProgress.toFloat(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = resolve({ 8 }, null, null, { 16 }).dp),
            )
        }

        // The description collapses to two lines. The caller owns the expanded state, so
        // `onToggleExpand` must feed it back through `expanded`.
        headerContext.description?.let { description ->
            Description(
                modifier = Modifier,
                description = description,
                expanded = expanded,
                maxLines = 2,
                onToggleExpand = onToggleExpand,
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
    // The emphasized flag picks both the color and the typography, so the two always change
    // together.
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
            // Each label is exposed as a heading so accessibility services can jump between them.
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
    // The same interaction source goes to clickable and to Tile, so both see the same press and
    // focus events.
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
                // The cleared semantics replace those of the children, so screen readers announce
                // one label made of the non-null title and short description, e.g. "Title,
                // Description", or just "Title" when the description is null. Returning true
                // reports the action as handled.
                onClick(label = listOfNotNull(content.title, content.shortDescription).joinToString(", ")) {
                    onClick()
                    true
                }
            },
        interactionSource = interactionSource,
        content = {
            Column {
                // Each text is drawn only when present, so a teaser with neither title nor
                // description shows an empty tile.
                if (content.title != null) {
                    Text(
                        text = Str(content.title),
                        style = lfvpStyleDictionary.baseTypographyBodyBold,
                        modifier = Modifier
                            .padding(
                                horizontal = lfvpStyleDictionary.baseSizeSpacingMedium,
                                vertical = lfvpStyleDictionary.baseSizeSpacingMedium,
                            )
                    )
                }

                if (content.shortDescription != null) {
                    Text(
                        text = Str(content.shortDescription),
                        style = lfvpStyleDictionary.baseTypographyBodyDefault,
                        modifier = Modifier
                            .padding(
                                horizontal = lfvpStyleDictionary.baseSizeSpacingMedium,
                                vertical = lfvpStyleDictionary.baseSizeSpacingMedium,
                            )
                    )
                }
            }
        },
    )
}

@Composable
fun MetaData(
    data: DetailViewState.Content.Pane.MoreInfo.MetaData,
) {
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
    metadata: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
    detailMetaData: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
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
                if (it != null) {
                    Label(
                        label = Detail.Label(
                            label = it.title,
                            accessibilityLabel = null,
                            emphasized = true,
                        ),
                    )
                }
            }

            detailMetaData.forEach {
                if (it != null) {
                    Label(
                        label = Detail.Label(
                            label = it.title,
                            accessibilityLabel = null,
                            emphasized = false,
                        ),
                    )
                }
            }
        }
    )
}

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

@Composable
fun PlayableItemTitle(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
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
    // The `when` is exhaustive, so adding a domain RatingIcon value won't compile until it is
    // mapped here. Order and duplicates are kept as given.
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
    // This resolves to the design-system overload because the argument is a list of design-system
    // icons, not domain icons.
    RatingIconRow(designSystemIcons, modifier = modifier, iconSize = iconSize)
}
@Composable
fun TVDetailLevel2Scaffold(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    title: Text,
    items: List<PaneItemUi>,
    focusKeyHolder: FocusKeyHolder,
    lazyListsState: LazyListStatesHolder,
    modifier: Modifier,
    focusSelector: String? = null,
    onItemSelected: (PaneItemUi) -> Unit = {},
    content: @Composable (contentModifier: Modifier, contentPadding: PaddingValues) -> Unit,
) {
    val sidePadding = 12.dp
    val topPadding = 12.dp
    val contentPadding = defaults()

    // The requesters are remembered so that the focus links keep pointing at the same nodes across
    // recompositions.
    val contentFocusRequester = remember { FocusRequester() }
    val navigationFocusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier
            .testTag("tv_level_2_scaffold")
    ) {
        Column(
            modifier = Modifier
                .width(280.dp + sidePadding + contentPadding.start)
                .focusRestoreParent(
                    "LEVEL_2_SCAFFOLD",
                    focusKeyHolder,
                    focusRestoredChildReselect = { _, _ -> navigationFocusRequester.requestFocus() },
                    onFocusDeactivated = { contentFocusRequester.requestFocus() },
                )
        ) {
            Title(
                title,
                Modifier
                    .padding(
                        start = contentPadding.start,
                        top = contentPadding.top,
                        end = sidePadding,
                        bottom = topPadding,
                    )
                    .titleTransition(
                        animatedContentScope = animatedContentScope,
                        sharedTransitionScope = sharedTransitionScope,
                        title = title,
                        direction = Direction.EXIT,
                    )
                    .focusableSemantics(),
                LOGO_WIDTH,
                LOGO_HEIGHT,
                lfvpStyleDictionary.detailHeaderLevel2Title,
            )
            PaneSideNavigation(
                animatedContentScope = animatedContentScope,
                sharedTransitionScope = sharedTransitionScope,
                paneItems = items,
                focusKeyHolder = focusKeyHolder,
                lazyListsState = lazyListsState,
                modifier = Modifier
                    .focusRestoreChild(
                        focusParent = "LEVEL_2_NAVIGATION",
                        focusRequester = navigationFocusRequester,
                    )
                    .fillMaxHeight(),
                contentPadding = PaddingValues(
                    start = contentPadding.start,
                    top = topPadding,
                    end = sidePadding,
                    bottom = contentPadding.bottom,
                ),
                onItemSelected = {
                    onItemSelected(it)
                },
            )
        }
        content(
            Modifier
                .focusRestoreChild(
                    focusParent = "LEVEL_2_CONTENT",
                    focusRequester = contentFocusRequester,
                )
                .focusProperties {
                    // Pressing left from the content always moves focus to the navigation list,
                    // whichever content item is focused.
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
 * This sets the logo box size passed to Title in the level-2 header.
 */
private val LOGO_WIDTH = 240.dp
private val LOGO_HEIGHT = 80.dp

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
                .padding(horizontal = contentPadding)
                .heightIn(min = height)
        ) {
            BackButton(onBackClick = { onBackClick() })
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
                    text = Str(resources.getBonusContentTitle(content)),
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
                    text = Str(content.description),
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
internal fun defaults(): ContentPadding {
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
    val adjustment = defaults().horizontal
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
    return overrideParentConstraints { constraintsOverride(it, this) }
}

/**
 * This only reads a resource, so it can be read-only. The season text is inserted as the format
 * argument.
 */
@ReadOnlyComposable
@Composable
fun seasonLabel(resourceProvider: DetailResourceProvider, season: String): String =
    stringResource(R.string.detail_season, season)

@Composable
fun DuplicateContentBanner(
    banner: Detail.DuplicateContentBanner,
    modifier: Modifier = Modifier,
    onShown: () -> Unit,
    onClose: () -> Unit
) {
    // Runs once when the banner enters the composition
    LaunchedEffect(Unit) { onShown() }
    // Merged semantics make the banner a single accessibility node.
    val bannerModifier = modifier.then(
        Modifier.semantics(mergeDescendants = true) { detailRoute(banner.detailType) }
    )
    // All three form factors render the same banner.
    FormFactorAware(
        compact = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        },
        wide = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        },
        tv = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        }
    )
}

@Composable
fun ExpandableDescription(text: String, hightLighted: Boolean, modifier: Modifier = Modifier) {
    // Paragraph line breaking balances line lengths across the description.
    val textStyle =
        lfvpStyleDictionary.baseTypographyTextRegularXSmall.copy(
            lineBreak = LineBreak.Paragraph
        )

    // Whether the laid out text overflows its collapsed line limit
    val clickableTextState = remember { mutableStateOf<Boolean?>(null) }
    // Saved across configuration changes, unlike the overflow flag, which is recomputed from the
    // next layout.
    val expanded = rememberSaveable { mutableStateOf(false) }

    val showToggle by remember {
        derivedStateOf {
            // Elvis binds tighter than ||, so this reads (overflow ?: false) || expanded. Before
            // the first layout the overflow is null and counts as false. Once expanded, the text
            // no longer overflows, so expanded alone keeps the "read less" toggle visible.
            clickableTextState.value ?: false || expanded.value
        }
    }
    val handleClick = if (showToggle) {
        // The whole column toggles the state, with no ripple or press indication.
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
        // Collapsed text is capped at 4 lines; every layout writes hasVisualOverflow back, which
        // decides whether the toggle and the click handler exist.
        Text(
            text = Str(text),
            modifier = Modifier.fillMaxWidth(),
            color = if (hightLighted) lfvpStyleDictionary.baseColorUiAccent2.color else lfvpStyleDictionary.baseColorTextDefault.color,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Integer.MAX_VALUE else 4,
            onTextLayout = { clickableTextState.value = it.hasVisualOverflow },
            style = textStyle
        )
        if (showToggle) {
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
    onTertiaryClick: (Streamz3DotsMenuButton) -> Unit,
    onButtonLabel: (Streamz3DotsMenuButton, String) -> Unit,
    onTertiaryDismiss: () -> Unit,
    onMenuItemClick: (Streamz3DotsMenuButton) -> Unit,
    onRatingSelected: (DetailViewState.Content.UserRating.AllRatings.Rating) -> Unit,
    onRatingMenuClick: () -> Unit
) {
    // Holds the rating whose selector is open; null keeps it hidden. The tertiary row's rating
    // click sets it, and dismissing or picking a rating clears it.
    var showUserRatingSelector: DetailViewState.Content.UserRating? by remember { mutableStateOf(null) }
    showUserRatingSelector?.let {
        // The selector reports a position, so this list's order (dislike, like, superlike) must
        // match the items built from it; the same index is used for the label, the icon and the
        // callback.
        val ratings = listOf(
            it.availableRatings.disLike,
            it.availableRatings.like,
            it.availableRatings.superLike
        )
        // Shown above the buttons only while a rating is pending, and it closes itself right after
        // reporting a choice.
        ItemSelector(
            list = ratings.map { ratingType ->
                Item(
                    text = ratingType.label,
                    isSelected = ratingType.type == it.current,
                    contentDescription = ratingType.label
                )
            },
            onDismiss = { showUserRatingSelector = null },
            onSelectedChange = { itemIndex, _ ->
                onRatingSelected.invoke(ratings[itemIndex])
                showUserRatingSelector = null
            },
        ) { itemIndex ->
            UserRatingIcon(rating = ratings[itemIndex])
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val resourceProvider: DetailResourceProvider = detailResourceProvider
        buttons.primaryButton?.let { btn ->
            Button(
                label = btn.label.label,
                size = Size.Medium,
                style = Style.Primary,
                modifier = Modifier.fillMaxWidth(),
                icon = { resourceProvider.getButtonIcon(btn) },
                accessibilityLabel = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        // Drawn in list order below the primary button; an empty list adds nothing.
        buttons.secondaryButtons.forEach { btn ->
            Button(
                label = btn.label.label,
                size = Size.Medium,
                style = Style.Transparent,
                modifier = Modifier.fillMaxWidth(),
                icon = { resourceProvider.getButtonIcon(btn) },
                accessibilityLabel = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        // Placed after all action buttons and before the tertiary row, only when present.
        buttons.legalText?.let {
            LegalLabel(it)
        }
        // The row changes height as its menus open and close, so the size change is animated
        // instead of jumping.
        TertiaryButtonRow(
            buttons,
            title,
            Modifier
                .padding(top = 8.dp)
                .animateContentSize(),
        ) {
            MobileTertiaryButtons(
                buttons = buttons,
                title = title,
                onTertiaryClick = onTertiaryClick,
                onButtonLabel = onButtonLabel,
                onTertiaryDismiss = onTertiaryDismiss,
                onMenuItemClick = onMenuItemClick,
                onRatingMenuClick = onRatingMenuClick,
                onRatingClick = { userRating -> showUserRatingSelector = userRating },
            )
        }
    }
}

@Composable
internal fun MobileDetailScaffold(
    title: String,
    modifier: Modifier,
    state: LazyListState,
    padding: Dp = 16.dp,
    content: @Composable () -> Unit,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    body: @Composable () -> Unit,
    onWidthChange: (String) -> Unit
) {
    val windowInformation: WindowInformation = LocalWindowInformation.current

    // Only compact width gets a positive value, and the larger classes get more negative ones. Any
    // new width class needs a value here, because the `when` must cover them all.
    val percentage = when (windowInformation.widthClass) {
        SizeClass.Width.Compact -> 0.12f
        SizeClass.Width.Medium -> -0.12f
        SizeClass.Width.Expanded -> -0.32f
    }

    Box(
        modifier.fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark2.color),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxHeight()
                .widthIn(max = 1024.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(lfvpStyleDictionary.baseColorUiDark1.color),
            contentAlignment = Alignment.TopStart
        ) {
            // Gives the scaffold content a lookahead scope, so layout inside it can be measured
            // ahead of placement.
            LookaheadScope {
                MobileDetailScaffoldContent(
                    padding = padding,
                    state = state,
                    body = body,
                    header = header,
                    footer = footer,
                    modifier = modifier,
                    percentage = percentage,
                    onWidthChange = onWidthChange,
                )
            }
            // Drawn after the scaffold content in the same box, so it sits on top of it, anchored
            // at the top start.
            content()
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
    Text(
        text = Str(text),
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
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Child semantics are dropped, so accessibility services announce only this description and
    // the focus state, not the label and the icon's description separately.
    val semanticsModifier = modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription
        focused = isFocused.value
    }
    VerticalButton(
        text,
        semanticsModifier,
        false,
        false,
        null,
        null,
        { context: Context ->
            ImageView(context).apply {
                setImageResource(icon)
                this.contentDescription = text
            }
        },
        onClick
    )
}

@Composable
fun TertiaryButtonRow(
    buttons: DetailViewState.Content.Mobile.Buttons,
    title: String,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val scrollState = rememberScrollState()
    val fadeLength = 24.dp
    // Fades the horizontal edges of the row while there is more content to scroll to.
    val fadeModifier = Modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            // Converted inside drawWithCache so it is recomputed only when size or density
            // changes. At density 3, 24.dp becomes 72px.
            val fadePx = fadeLength.toPx()
            onDrawWithContent {
                drawContent()
                if (scrollState.canScrollBackward) {
                    // DstIn keeps the content already drawn, scaled by the gradient's alpha. This
                    // needs the offscreen compositing set above, or the mask would also erase
                    // whatever lies behind the row.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Transparent, Color.Black),
                            startX = 0f,
                            endX = fadePx
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
                // With 72px and a 1080px-wide row, the right fade spans x = 1008 to 1080.
                // Mid-scroll, both edges fade at once.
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
    BoxWithConstraints(modifier.then(fadeModifier)) {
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
    for (button in buttons.all) {
        when (button) {
            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList -> {
                val myListButton = designSystemResProvider.myListButton
                val text = stringResource(R.string.my_list)
                // The cast throws if the shader is not a ToggleableIcon.
                val toggleableIcon = myListButton.shader as ToggleableIcon
                val isOnMyList = button.isOnMyList
                // The toggled icon is shown while the title is on the list.
                val iconRes = (if (isOnMyList) toggleableIcon.toggledIcon else toggleableIcon.unToggledIcon).resId
                // The description names the action that a tap would perform, formatted with the
                // title.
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
                TertiaryButton(
                    text = text,
                    icon = R.drawable.ic_streamz_play,
                    modifier = Modifier,
                    onClick = { onTrailerClick(button, text) }
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download -> {
                val renderer = downloadButtonRenderer
                if (renderer != null) {
                    renderer.DownloadVerticalButton(button.assetId, { onDownloadClick(button) })
                } else {
                    // Reports the caller's location when no download renderer was provided.
                    val element = Throwable().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer"
                    } else {
                        "Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer - ${System.currentTimeMillis()}"
                    }
                    // The missing renderer is only logged, so the other tertiary buttons in the
                    // loop still render.
                    Timber.e(Exception(message))
                }
            }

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
    val titleModifier = modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = maxHeight.roundToPx()))
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
    when (title) {
        is DetailViewState.Content.Title.Art -> TitleArtImage(
            title.imageUrl,
            title.fallbackTitle,
            { Title(titleModifier, style, title.fallbackTitle) },
            Alignment.BottomStart,
            titleModifier.sizeIn(maxWidth = maxWidth, maxHeight = maxHeight),
            null,
            null
        )

        is DetailViewState.Content.Title.Text -> Title(titleModifier, style, title.text)
    }
}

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
                .padding(defaults().contentPadding.resolve())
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
            Str(seasonLabel(detailResourceProvider, it.title)),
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
            styleDictionary.tvSelectableButtonListUnselectedNormalTextColor.color,
            styleDictionary.buttonNakedOnDarkFocusTextColor.color,
            styleDictionary.buttonNakedOnDarkActiveTextColor.color,
            styleDictionary.buttonNakedOnDarkHoverTextColor.color,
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
