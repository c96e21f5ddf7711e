/*
 * Builds the storefront's horizontal swimlanes: a title row above a scrolling row of teasers, with
 * one composable for each swimlane kind. Every kind passes its teasers to TeaserLane. TeaserLane
 * maps each row position to an optional logo teaser, a teaser, or an optional view-all tile, and
 * sends click and focus callbacks back with the teaser and its index in the teaser list. The
 * branded kinds wrap the lane in custom Layouts that paint a branding background and shift the
 * lane past a logo or image strip. Sizes and paddings come from storefrontComposeConfigProvider,
 * while LocalFormFactor decides which controls, images and paddings each device gets.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.PositionFocusedItemInLazyLayout
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.SwimlaneEditButton
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.TitleArtImage
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.focusableSemantics
import be.pellatix.lfvp.designsystem.foreground
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.Icon
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonLandscapeTeaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonPortraitTeaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.LogoTeaser
import be.pellatix.lfvp.storefront.presentation.composables.currentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.teasers.Teaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.Top10Teaser
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

/**
 * Draws a remote image cropped to fill the enclosing Box. matchParentSize gives the image the
 * Box's size without letting it make the Box larger. The dark base colour is painted behind the
 * image and the chapter overlay brush in front of it, so anything laid over the Box sits on a
 * tinted surface. The bias alignment decides which part of the image remains after the crop.
 */
@Composable
internal fun BoxScope.BackgroundImage(
    imageUrl: String,
    alignment: BiasAlignment,
    modifier: Modifier = Modifier
) {
    RemoteImage(
        url = imageUrl,
        modifier = Modifier
            .matchParentSize()
            .background(lfvpStyleDictionary.baseColorUiDark2.color, RectangleShape)
            .foreground(lfvpStyleDictionary.chapterSwimlaneOverlayColor.toComposeBrush()),
        contentScale = ContentScale.Crop,
        alignment = alignment,
    )
}


/**
 * Renders one chapter as an image tile above a title of up to three lines, and reports focus and
 * clicks for the whole column. One interaction source is shared by the clickable column, the
 * ripple indication and the Tile. Because the column is given no indication of its own, a press
 * anywhere in the column shows its ripple on the image only.
 */
@Composable
internal fun ChapterTeaser(
    chapter: TeaserViewState.Chapters,
    modifier: Modifier,
    onFocus: () -> Unit,
    onClick: (TeaserViewState.Chapters) -> Unit
) {
    // Remembered so the column and the tile keep observing the same source across recompositions;
    // a new source on each pass would split press state between them.
    val interactionSource = remember { MutableInteractionSource() }
    val teaserSizes = storefrontComposeConfigProvider.teaserSizes
    // isFocused makes onFocus fire only when focus arrives, not when it leaves. The fixed width
    // holds the column to the chapter tile width, so a long title wraps under the image instead of
    // widening the item.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .onFocusEvent { if (it.isFocused) onFocus() }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = { onClick(chapter) }
            )
            .width(teaserSizes.chapters.width)
    ) {
        // The ripple is attached here from the shared source, so feedback appears on the image
        // while the click itself is handled by the enclosing column.
        Tile(
            modifier = Modifier
                .semantics { }
                .indication(interactionSource, ripple()),
            interactionSource = interactionSource
        ) {
            RemoteImage(
                url = chapter.imageUrl,
                modifier = Modifier.size(teaserSizes.chapters),
                contentScale = ContentScale.Crop,
            )
        }
        Gap(8.dp)
        Text(
            text = Text.Str(chapter.title),
            maxLines = 3,
            style = lfvpStyleDictionary.baseTypographyTextBoldSmall
        )
    }
}


/**
 * Builds a lane whose first item is the chapters info block, followed by one item per chapter
 * teaser, in the same order for every form factor. The local helpers emit identical items into
 * whichever LazyLane FormFactorAware composes; the tv branch sets the start and end content
 * padding itself.
 */
@Composable
internal fun ChaptersSwimlane(
    chapters: Swimlane.Chapters,
    modifier: Modifier,
    onClick: (Swimlane) -> Unit,
    onFocusChaptersInfo: () -> Unit,
    onFocusChaptersInfoButton: () -> Unit,
    onClickTeaser: (TeaserViewState.Chapters, Int) -> Unit,
    onFocus: () -> Unit
) {
    fun LazyListScope.infoItem(modifier: Modifier) {
        // LazyRow requires every key in one list to be unique, and the teasers are keyed by their
        // ids, so no teaser id may equal this prefixed string. The same string is also handed to
        // Info and used there as the play button's key.
        val infoKey = "CHAPTERS_INFO_" + chapters.id
        item(key = infoKey) {
            Info(
                info = chapters.info,
                key = infoKey,
                modifier = modifier,
                onClick = { onClick(chapters) },
                onButtonFocus = onFocusChaptersInfoButton,
                onFocus = onFocusChaptersInfo
            )
        }
    }

    fun LazyListScope.teaserItems(modifier: Modifier) {
        // index is the position within chapters.teasers, not within the row, so the info item in
        // front does not shift it: the first chapter is reported as 0 even though it is the second
        // row item.
        itemsIndexed(
            items = chapters.teasers,
            key = { _, teaser -> teaser.id }
        ) { index, teaser ->
            ChapterTeaser(
                chapter = teaser,
                modifier = modifier,
                onFocus = onFocus,
                onClick = { onClickTeaser(it, index) }
            )
        }
    }

    val spacing = storefrontComposeConfigProvider.spacing
    Box(
        modifier = modifier
            .padding(bottom = spacing.verticalSwimlaneGap),
    ) {
        FormFactorAware(
            compact = {
                LazyLane(
                    id = chapters.id,
                    key = chapters.id
                ) {
                    infoItem(Modifier)
                    teaserItems(Modifier)
                }
            },
            wide = {
                LazyLane(
                    id = chapters.id,
                    key = chapters.id
                ) {
                    infoItem(Modifier)
                    teaserItems(Modifier)
                }
            },
            tv = {
                LazyLane(
                    id = chapters.id,
                    key = chapters.id,
                    contentPadding = PaddingValues(
                        start = spacing.startContentPadding,
                        end = spacing.endContentPadding
                    )
                ) {
                    infoItem(Modifier)
                    teaserItems(Modifier)
                }
            }
        )
    }
}


/**
 * Shows the lane title and a lane of coming-soon teasers, drawn portrait or landscape according to
 * the lane's orientation. Each teaser gets a clickable modifier with no indication of its own,
 * whose interaction source is also passed to the teaser composable. A focus listener reports the
 * teaser when it gains focus.
 */
@Composable
internal fun ComingSoonSwimlane(
    comingSoon: Swimlane.ComingSoon,
    modifier: Modifier,
    onClick: () -> Unit,
    onClickViewAll: () -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = comingSoon.title,
                onClick = onClick
            )
        }
        Gap(4.dp)
        // The view-all decoration is requested only when the lane has a detail page. It takes the
        // portrait or landscape coming-soon size to match the teasers beside it, and TeaserLane
        // shows it only on TV.
        TeaserLane(
            title = comingSoon.title,
            teasers = comingSoon.teasers,
            teaserContent = { teaser, index ->
                val interactionSource = remember { MutableInteractionSource() }
                val teaserModifier = Modifier
                    .clickable(interactionSource = interactionSource, indication = null, onClick = { onClickTeaser(teaser, index) })
                    .onFocusEvent { if (it.isFocused) onFocusTeaser(teaser) }
                when (comingSoon.orientation) {
                    // This cast requires every teaser in a coming-soon lane to be
                    // TeaserViewState.ComingSoon; any other subtype throws ClassCastException
                    // during composition.
                    Swimlane.ComingSoon.Orientation.PORTRAIT -> ComingSoonPortraitTeaser(teaser as TeaserViewState.ComingSoon, teaserModifier, interactionSource)
                    Swimlane.ComingSoon.Orientation.LANDSCAPE -> ComingSoonLandscapeTeaser(teaser as TeaserViewState.ComingSoon, teaserModifier, interactionSource)
                }
            },
            teaserLaneDecorationBuilder = { if (comingSoon.hasDetail) viewAllTile(if (comingSoon.orientation == Swimlane.ComingSoon.Orientation.PORTRAIT) storefrontComposeConfigProvider.teaserSizes.comingSoonPortrait else storefrontComposeConfigProvider.teaserSizes.comingSoonLandscape, onClickViewAll) }
        )
    }
}


/**
 * Title row plus teaser lane, where each teaser also gets a remove action. Off TV the header
 * carries an edit button that switches the lane into editing and toggles remove-all. A view-all
 * tile sized for continue watching is added when the lane has a detail page.
 */
@Composable
internal fun ContinueWatchingSwimlane(
    continueWatching: Swimlane.ContinueWatching,
    modifier: Modifier,
    onClick: () -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onClickRemove: (TeaserViewState) -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClickEdit: () -> Unit,
    onToggleRemoveAll: () -> Unit,
    onClickViewAll: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = continueWatching.title,
                onClick = onClick
            )

            // On TV the header holds only the title. Elsewhere the weighted spacer takes all
            // leftover width and pushes the edit button to the end of the row.
            if (LocalFormFactor.current != FormFactor.Tv) {
                Spacer(Modifier.weight(1f))

                val editingSwimlaneProvider = currentEditingSwimlaneProvider
                // Editing state is true only while the provider's current editing id equals this
                // lane's id.
                val isEditing = continueWatching.id == editingSwimlaneProvider.currentEditingSwimlaneId

                SwimlaneEditButton(
                    isEditing = isEditing,
                    onClickEdit = onClickEdit,
                    onToggleRemoveAll = onToggleRemoveAll,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
        }
        Gap(4.dp)
        TeaserLane(
            title = continueWatching.title,
            teasers = continueWatching.teasers,
            teaserContent = { teaser, index ->
                Teaser(
                    teaser = teaser,
                    onClick = { onClickTeaser(teaser, index) },
                    onFocus = { onFocusTeaser(teaser) },
                    onClickRemove = { onClickRemove(teaser) }
                )
            },
            teaserLaneDecorationBuilder = { if (continueWatching.hasDetail) viewAllTile(storefrontComposeConfigProvider.teaserSizes.continueWatchingViewAll, onClickViewAll) }
        )

    }
}


/**
 * Plain lane: title row, then teasers that report clicks with their index in
 * defaultSwimlane.teasers and report focus with the teaser itself.
 */
@Composable
internal fun DefaultSwimlane(
    defaultSwimlane: Swimlane.Default,
    modifier: Modifier,
    onClick: () -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClickViewAll: () -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = defaultSwimlane.title,
                onClick = onClick
            )
        }
        Gap(4.dp)
        // The view-all tile takes the portrait teaser size for portrait lanes and the landscape
        // size otherwise, so it lines up with the teasers beside it.
        TeaserLane(
            title = defaultSwimlane.title,
            teasers = defaultSwimlane.teasers,
            teaserContent = { teaser, index ->
                Teaser(
                    teaser = teaser,
                    onClick = { onClickTeaser(teaser, index) },
                    onFocus = { onFocusTeaser(teaser) }
                )
            },
            teaserLaneDecorationBuilder = { if (defaultSwimlane.hasDetail) viewAllTile(if (defaultSwimlane.orientation == Swimlane.Default.Orientation.PORTRAIT) storefrontComposeConfigProvider.teaserSizes.portrait else storefrontComposeConfigProvider.teaserSizes.landscape, onClickViewAll) }
        )
    }
}

/**
 * Info block that opens a chapters lane: a title, an optional subtitle and a primary play button
 * whose click is the lane's click. The title is either an art image with a text fallback or plain
 * text. The block is as wide as two chapter tiles plus one teaser gap; for example, 160dp tiles
 * and a 16dp gap give 336dp.
 */
@Composable
internal fun Info(
    info: Swimlane.Chapters.Info,
    key: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onButtonFocus: () -> Unit,
    onFocus: () -> Unit
) {
    val config = storefrontComposeConfigProvider
    // hasFocus rather than isFocused lets onFocus fire while focus sits on a descendant, such as
    // the play button, as well as on the block itself.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .onFocusEvent { if (it.hasFocus) onFocus() }
            .focusableSemantics()
            .then(modifier)
            .width(
                (config.teaserSizes.chapters.width * 2) + config.spacing.horizontalTeaserSpacing
            )
    ) {
        // Shared by the text title and the art fallback, so both render with the same two-line
        // chapter title style.
        @Composable
        fun Title(label: String) {
            Text(
                text = Text.Str(label),
                maxLines = 2,
                style = lfvpStyleDictionary.swimlaneChapterTitle
            )
        }

        // An art title shows the image inside a box capped per form factor and falls back to the
        // label text. A text title shows the label directly.
        when (val swimLaneTitle = info.title) {
            is Swimlane.Chapters.Title.Art -> {
                TitleArtImage(
                    imageUrl = swimLaneTitle.imageUrl,
                    fallbackLabel = swimLaneTitle.fallbackLabel,
                    fallback = { Title(swimLaneTitle.fallbackLabel) },
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .sizeIn(
                            maxWidth = resolve(compact = { 200.dp }, tv = { 280.dp }),
                            maxHeight = resolve(compact = { 80.dp }, tv = { 112.dp })
                        )
                        .fillMaxWidth(),
                )
            }

            is Swimlane.Chapters.Title.Text -> {
                Title(swimLaneTitle.label)
            }
        }
        // The subtitle and the gap above it are emitted only when a subtitle exists, so a missing
        // subtitle leaves no empty space.
        info.subtitle?.let {
            Gap(resolve(compact = { 4.dp }, tv = { 8.dp }))
            Text(
                text = Text.Str(it),
                maxLines = 3,
                style = lfvpStyleDictionary.swimlaneChapterSubtitle
            )
        }
        Gap(resolve(compact = { 16.dp }, tv = { 24.dp }))

        val playIcon = designSystemResProvider.playButton
        // The key received from the chapters lane becomes the button's key.
        Button(
            key,
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier.onFocusEvent { if (it.isFocused) onButtonFocus() },
            icon = { Icon(playIcon.icon, it) },
            onClick = onClick
        )
    }
}

/**
 * Wraps the teaser lane in LargeSwimlaneBranding, which paints the branding background, puts the
 * logo or title header at the start and shifts the lane past it. Teasers here report clicks but
 * not focus; the column instead reports onFocus whenever focus is anywhere inside the lane. Only
 * end padding is given to the lane, because the branding offset already supplies its start.
 */
@Composable
internal fun LargeBrandedSwimlane(
    swimlane: Swimlane.LargeBranded,
    modifier: Modifier,
    onClick: () -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onClickViewAll: () -> Unit,
    onFocus: () -> Unit
) {
    val config = storefrontComposeConfigProvider

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .onFocusEvent { if (it.hasFocus) onFocus() }
            .padding(bottom = config.spacing.verticalSwimlaneGap)
    ) {
        LargeSwimlaneBranding(
            title = swimlane.title,
            branding = swimlane.branding,
            onClick = onClick,
            content = {
                TeaserLane(
                    title = swimlane.title,
                    teasers = swimlane.teasers,
                    teaserContent = { teaser, index ->
                        Teaser(
                            teaser = teaser,
                            onClick = { onClickTeaser(teaser, index) }
                        )
                    },
                    contentPadding = PaddingValues(end = config.spacing.endContentPadding),
                    teaserLaneDecorationBuilder = { if (swimlane.hasDetail) viewAllTile(if (swimlane.orientation == Swimlane.LargeBranded.Orientation.PORTRAIT) storefrontComposeConfigProvider.teaserSizes.portrait else storefrontComposeConfigProvider.teaserSizes.landscape, onClickViewAll) }
                )
            },
            modifier = Modifier.padding(start = config.spacing.brandedSwimlaneStartPadding)
        )
    }
}

/**
 * Fills the width with the branding colour and, when this form factor has a background image URL,
 * draws that image at the top centre. Compact uses the small image, medium and expanded use the
 * medium one, and TV uses the large one. A null URL leaves only the colour. On TV the two start
 * corners are rounded.
 */
@Composable
internal fun LargeBrandingBackground(
    branding: SwimlaneBranding.Large,
    modifier: Modifier
) {
    val backgroundImageUrl = when (LocalFormFactor.current) {
        FormFactor.Compact -> branding.backgroundSmallImageUrl
        FormFactor.Medium, FormFactor.Expanded -> branding.backgroundMediumImageUrl
        FormFactor.Tv -> branding.backgroundLargeImageUrl
    }
    var backgroundModifier: Modifier = Modifier.fillMaxWidth()
    if (LocalFormFactor.current == FormFactor.Tv) {
        backgroundModifier = backgroundModifier.clip(
            RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
        )
    }
    Box(
        modifier = backgroundModifier
            .background(Color(branding.backgroundColor), RectangleShape)
    ) {
        backgroundImageUrl?.let { backgroundImageUrl ->
            val density = when (LocalFormFactor.current) {
                FormFactor.Compact, FormFactor.Medium, FormFactor.Expanded -> LocalDensity.current.density
                FormFactor.Tv -> 1f
            }
            RemoteImage(
                url = backgroundImageUrl,
                modifier = modifier.fillMaxSize(),
                contentScale = ContentScale.None,
                alignment = Alignment.TopCenter,
                transformations = listOf(RemoteImageTransformation.Scale(density)),
            )
        }
    }
}

/**
 * A fixed 108dp high box at the start of a large branded lane. It holds the logo, or the plain
 * swimlane title when this form factor has no logo URL. Medium uses the medium logo, while
 * expanded and TV share the large one. With logo widths of 100dp and 140dp and content starts of
 * 108dp and 148dp in LargeSwimlaneBranding, the lane begins 8dp past the logo on compact and
 * medium.
 */
@Composable
internal fun LargeBrandingHeader(
    title: Swimlane.Title,
    branding: SwimlaneBranding.Large,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val logoHeight = 108.dp
    val logoWidth = resolve(compact = { 100.dp }, medium = { 140.dp })
    val logoUrl = when (LocalFormFactor.current) {
        FormFactor.Compact -> branding.logoSmallImageUrl
        FormFactor.Medium -> branding.logoMediumImageUrl
        FormFactor.Expanded -> branding.logoLargeImageUrl
        FormFactor.Tv -> branding.logoLargeImageUrl
    }
    Box(
        modifier = Modifier.size(
            width = logoWidth,
            height = logoHeight
        ),
        contentAlignment = Alignment.Center,
    ) {
        if (logoUrl == null) {
            SwimlaneTitle(
                title = title,
                onClick = onClick
            )
        } else {
            var logoModifier = Modifier
                .clip(
                    RoundedCornerShape(
                        lfvpStyleDictionary.baseUiBorderRadiusFixedBr3.dp
                    )
                )
                .fillMaxSize()
            // Off TV the logo itself is clickable. On TV it is only marked as a focusable heading,
            // described by the logo alt text, and has no click handler.
            if (LocalFormFactor.current != FormFactor.Tv) {
                logoModifier = logoModifier.clickable(onClick = onClick)
            }
            RemoteImage(
                url = logoUrl,
                modifier = logoModifier.focusableSemantics(properties = { heading() }),
                contentDescription = branding.logoAltText,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Puts three children in one Layout: background, header and the caller's content. The measure
 * policy reads them by index in emission order, so that order must not change, and content should
 * emit a single root because only index 2 is measured and placed.
 */
@Composable
internal fun LargeSwimlaneBranding(
    title: Swimlane.Title,
    branding: SwimlaneBranding.Large,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    val contentStartPadding = resolve(compact = { 108.dp }, medium = { 148.dp })
    val measurePolicy = remember(contentStartPadding) {
        // Background fills the lane, the header sits at the start and the content is shifted past it
        MeasurePolicy { measurables, constraints ->
            val startPadding = contentStartPadding.roundToPx()
            // Minimums are dropped so the header and lane may be smaller than the slot. The lane
            // also loses startPadding from its maximum width: a 1080px maximum with 148dp at
            // density 2, which is 296px, leaves 784px.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val header = measurables[1].measure(looseConstraints)
            val lane = measurables[2].measure(looseConstraints.offset(horizontal = -startPadding))
            val width = constraints.maxWidth
            // The taller of header and lane sets the height. The background is measured last at
            // exactly width by height, so it covers the whole area without influencing its size.
            val height = maxOf(header.height, lane.height)
            val background = measurables[0].measure(Constraints.fixed(width, height))
            layout(width, height) {
                // Placing the background first draws it beneath the others. The header is centred
                // vertically; for example, a 300px lane with a 216px header puts the header at y
                // 42. The lane sits at the top, startPadding in from the left.
                background.place(0, 0)
                header.place(0, (height - header.height) / 2)
                lane.place(startPadding, 0)
            }
        }
    }
    Layout(
        content = {
            LargeBrandingBackground(branding = branding, modifier = Modifier.fillMaxSize())
            LargeBrandingHeader(title = title, branding = branding, onClick = onClick)
            content()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * A LazyRow inside PositionFocusedItemInLazyLayout, tagged with key for tests. By default it uses
 * the config start and end content padding.
 */
@Composable
internal fun LazyLane(
    id: String,
    key: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = storefrontComposeConfigProvider.spacing.startContentPadding,
        end = storefrontComposeConfigProvider.spacing.endContentPadding
    ),
    content: LazyListScope.() -> Unit
) {
    PositionFocusedItemInLazyLayout {
        LazyRow(
            modifier = modifier.testTag(key),
            contentPadding = contentPadding,
            content = content
        )
    }
}

/**
 * Same layout as the default lane, but no decoration builder is passed, so this lane never gets a
 * view-all tile or a logo teaser.
 */
@Composable
internal fun LiveSwimlane(
    liveSwimlane: Swimlane.Live,
    modifier: Modifier,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClick: () -> Unit
) {
    val title = liveSwimlane.title
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = title,
                onClick = onClick
            )
        }
        Gap(4.dp)
        TeaserLane(
            title = title,
            teasers = liveSwimlane.teasers,
            teaserContent = { teaser, index ->
                Teaser(
                    teaser = teaser,
                    onClick = { onClickTeaser(teaser, index) },
                    onFocus = { onFocusTeaser(teaser) }
                )
            }
        )
    }
}

/**
 * Like the continue watching lane but without remove actions. Off TV the edit button appears, and
 * the view-all tile uses the my-list size when the lane has a detail page.
 */
@Composable
internal fun MyListSwimlane(
    myListSwimlane: Swimlane.MyList,
    modifier: Modifier,
    onClick: () -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onClickEdit: () -> Unit,
    onToggleRemoveAll: () -> Unit,
    onClickViewAll: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = myListSwimlane.title,
                onClick = onClick
            )

            if (LocalFormFactor.current != FormFactor.Tv) {
                Spacer(Modifier.weight(1f))

                val editingSwimlaneProvider = currentEditingSwimlaneProvider
                val isEditing = myListSwimlane.id == editingSwimlaneProvider.currentEditingSwimlaneId

                SwimlaneEditButton(
                    isEditing = isEditing,
                    onClickEdit = onClickEdit,
                    onToggleRemoveAll = onToggleRemoveAll,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }

        }
        Gap(4.dp)
        TeaserLane(
            title = myListSwimlane.title,
            teasers = myListSwimlane.teasers,
            teaserContent = { teaser, index ->
                Teaser(
                    teaser = teaser,
                    onClick = { onClickTeaser(teaser, index) },
                    onFocus = { onFocusTeaser(teaser) }
                )
            },
            teaserLaneDecorationBuilder = { if (myListSwimlane.hasDetail) viewAllTile(storefrontComposeConfigProvider.teaserSizes.myList, onClickViewAll) }
        )
    }
}

/**
 * Lane of kids profile teasers. The position index is ignored and a click reports only the
 * profile. Focus is reported once for the whole column through hasFocus, not per teaser.
 */
@Composable
internal fun ProfileSwitcherSwimlane(
    profileSwitcherSwimlane: Swimlane.KidsProfileSwitcher,
    modifier: Modifier,
    onClick: () -> Unit,
    onClickProfile: (TeaserViewState) -> Unit,
    onFocus: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .onFocusEvent { if (it.hasFocus) onFocus() }
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = profileSwitcherSwimlane.title,
                onClick = onClick
            )
        }
        Gap(4.dp)
        TeaserLane(
            title = profileSwitcherSwimlane.title,
            teasers = profileSwitcherSwimlane.kidsProfiles,
            teaserContent = { profile, _ ->
                Teaser(
                    teaser = profile,
                    onClick = { onClickProfile(profile) }
                )
            }
        )
    }
}


/**
 * Off TV the title and a 4dp gap sit above the branded area; on TV the lane shows no title at all.
 * The teasers report both clicks and focus, and the lane gets only end padding because the
 * branding offset supplies its start.
 */
@Composable
internal fun SmallBrandedSwimlane(
    swimlane: Swimlane.SmallBranded,
    modifier: Modifier,
    onClick: () -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClickViewAll: () -> Unit
) {

    val config = storefrontComposeConfigProvider

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = config.spacing.verticalSwimlaneGap)
    ) {
        if (LocalFormFactor.current != FormFactor.Tv) {
            SwimlaneTitle(
                title = swimlane.title,
                onClick = onClick
            )
            Gap(4.dp)
        }
        SmallSwimlaneBranding(
            branding = swimlane.branding,
            content = {
                TeaserLane(
                    title = swimlane.title,
                    teasers = swimlane.teasers,
                    teaserContent = { teaser, index ->
                        Teaser(
                            teaser = teaser,
                            onClick = { onClickTeaser(teaser, index) },
                            onFocus = { onFocusTeaser(teaser) }
                        )
                    },
                    contentPadding = PaddingValues(end = config.spacing.endContentPadding),
                    teaserLaneDecorationBuilder = { if (swimlane.hasDetail) viewAllTile(if (swimlane.orientation == Swimlane.SmallBranded.Orientation.PORTRAIT) storefrontComposeConfigProvider.teaserSizes.portrait else storefrontComposeConfigProvider.teaserSizes.landscape, onClickViewAll) }
                )
            },
            modifier = Modifier.padding(start = config.spacing.brandedSwimlaneStartPadding)
        )
    }
}

/**
 * Two children, measured by index: a branding background and the lane content. The background
 * takes the lane's height, and the lane is shifted right by 72, 96 or 120dp depending on the form
 * factor. At 96dp and density 2 the lane starts at 192px and has 192px less maximum width.
 */
@Composable
internal fun SmallSwimlaneBranding(
    branding: SwimlaneBranding.Small,
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    val contentStartPadding = resolve(compact = { 72.dp }, medium = { 96.dp }, tv = { 120.dp })
    val measurePolicy = remember(contentStartPadding) {
        // Background spans the lane height, the content starts after the branding image
        MeasurePolicy { measurables, constraints ->
            val startPadding = contentStartPadding.roundToPx()
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val lane = measurables[1].measure(looseConstraints.offset(horizontal = -startPadding))
            val width = constraints.maxWidth
            val height = lane.height
            val background = measurables[0].measure(Constraints.fixed(width, height))
            layout(width, height) {
                background.place(0, 0)
                lane.place(startPadding, 0)
            }
        }
    }
    Layout(
        content = {
            var backgroundModifier: Modifier = Modifier.fillMaxWidth()
            if (LocalFormFactor.current == FormFactor.Tv) {
                backgroundModifier = backgroundModifier.clip(
                    RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
                )
            }
            Box(
                modifier = backgroundModifier
                    .background(Color(branding.backgroundColor), RectangleShape)
            ) {
                // FillHeight scales the image to the lane height while keeping its aspect ratio,
                // and CenterStart pins it to the left edge, where the lane offset leaves room. Any
                // width the image leaves uncovered shows the branding colour.
                branding.backgroundImageUrl?.let { backgroundImageUrl ->
                    RemoteImage(
                        url = backgroundImageUrl,
                        modifier = Modifier
                            .fillMaxSize()
                            .semantics {
                            },
                        contentScale = ContentScale.FillHeight,
                        alignment = Alignment.CenterStart
                    )
                }
            }
            content()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}


/**
 * Single-line swimlane heading. It becomes clickable, clipped to a 22dp rounded shape for its
 * ripple, only when the title has an indicator type and the device is not TV. Off TV a chevron or
 * dot icon, tinted with the primary colour, follows the text.
 */
@Composable
internal fun SwimlaneTitle(
    title: Swimlane.Title,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val indicatorType = title.indicatorType
    val innerPadding = resolve(compact = { 8.dp }, tv = { 4.dp })
    val startContentPadding = storefrontComposeConfigProvider.spacing.startContentPadding
    // The title has its own inner padding, so the outer start padding is reduced to keep the text aligned
    val startPadding = resolve(
        compact = { startContentPadding - innerPadding },
        medium = { startContentPadding }
    )
    var titleModifier = Modifier
        .padding(start = startPadding)
        .focusableSemantics(properties = { heading() })
    if (indicatorType != null && LocalFormFactor.current != FormFactor.Tv) {
        titleModifier = titleModifier
            .clip(RoundedCornerShape(22.dp))
            .clickable(onClick = onClick)
    }
    // The inner padding is added after the clip and click, so the tap target and ripple include
    // it. No end padding is applied.
    Row(
        modifier = titleModifier
            .padding(
                start = innerPadding,
                top = innerPadding,
                bottom = innerPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = Text.Str(title.title),
            maxLines = 1,
            style = lfvpStyleDictionary.swimlaneTitle
        )
        if (LocalFormFactor.current != FormFactor.Tv) {
            Gap(4.dp)
            if (indicatorType != null) {
                val indicatorBitmap = when (indicatorType) {
                    Swimlane.Title.IndicatorType.CHEVRON -> storefrontResourceProvider.swimlane.chevron
                    Swimlane.Title.IndicatorType.DOT -> storefrontResourceProvider.swimlane.dot
                }
                // SrcIn keeps the icon's alpha shape and replaces its colours with the primary
                // colour.
                Image(
                    painter = painterResource(indicatorBitmap),
                    contentDescription = null,
                    colorFilter = BlendModeColorFilter(
                        lfvpStyleDictionary.baseColorPrimaryDefault.color,
                        BlendMode.SrcIn
                    )
                )
            }
        }
    }
}

/**
 * Generic horizontal teaser row. The decoration builder runs on every composition and may add a
 * logo teaser at the start and a view-all tile at the end. The view-all tile is shown only on TV,
 * while a logo teaser appears on any form factor. Items are addressed by position and have no
 * keys.
 */
@Composable
internal fun <T> TeaserLane(
    title: Swimlane.Title,
    teasers: List<T>,
    teaserContent: @Composable LazyItemScope.(teaser: T, index: Int) -> Unit,
    modifier: Modifier = Modifier,
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
    scrollAlignment: Float = 0.4f,
    contentPadding: PaddingValues? = null,
    teaserLaneDecorationBuilder: @Composable TeaserLaneDecorationBuilderImpl.() -> Unit = {}
) {
    val teaserLaneDecoration = TeaserLaneDecorationBuilderImpl()
        .apply { teaserLaneDecorationBuilder() }
        .build()
    val viewAllTile = teaserLaneDecoration.viewAllTile
    val logoTeaser = teaserLaneDecoration.logoTeaser
    val showViewAllTile = viewAllTile != null && LocalFormFactor.current == FormFactor.Tv
    val hasLogoTeaser = logoTeaser != null
    // Example: 5 teasers with a logo and a TV view-all tile give 7 items. Index 0 is the logo,
    // indices 1 to 5 map to teasers 0 to 4, and index 6 is the view-all tile. Without a logo, the
    // row index equals the teaser index.
    val itemCount = teasers.size + (if (logoTeaser != null) 1 else 0) + (if (showViewAllTile) 1 else 0)
    val spacing = storefrontComposeConfigProvider.spacing
    PositionFocusedItemInLazyLayout(scrollAlignment) {
        // The initial index and offset are read only when the list state is first remembered;
        // later changes to these arguments do not move the list.
        LazyRow(
            state = rememberLazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset),
            contentPadding = contentPadding ?: PaddingValues(
                start = spacing.startContentPadding,
                end = spacing.endContentPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(spacing.horizontalTeaserSpacing)
        ) {
            items(count = itemCount) { idx ->
                val teaserIndex = if (hasLogoTeaser) idx - 1 else idx
                // Branch order matters. The logo check comes first so index 0 never reaches
                // teasers[-1], and the view-all check removes the last index, so the else branch
                // only sees positions whose teaserIndex lies inside teasers.
                when {
                    hasLogoTeaser && idx == 0 -> LogoTeaser(logoTeaser.teaserLogoUrl, Modifier.size(logoTeaser.size))
                    showViewAllTile && idx == itemCount - 1 -> ViewAllTeaser(Modifier.size(viewAllTile.size), viewAllTile.onClickListener)
                    else -> teaserContent(teasers[teaserIndex], teaserIndex)
                }
            }
        }
    }
}

/**
 * Same layout as the default lane, but each teaser is drawn as a Top10Teaser. Every teaser must
 * therefore be TeaserViewState.Top10, or the cast throws ClassCastException. There is no
 * decoration, so the lane has no view-all tile.
 */
@Composable
internal fun Top10Swimlane(
    top10Swimlane: Swimlane.Top10,
    modifier: Modifier,
    onClick: () -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit
) {
    val title = top10Swimlane.title
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SwimlaneTitle(
                title = title,
                onClick = onClick
            )
        }
        Gap(4.dp)
        TeaserLane(
            title = title,
            teasers = top10Swimlane.teasers,
            teaserContent = { teaser, index ->
                Top10Teaser(
                    teaser = teaser as TeaserViewState.Top10,
                    onFocus = { onFocusTeaser(teaser) },
                    onClick = { onClickTeaser(teaser, index) },
                    modifier = Modifier,
                )
            }
        )
    }
}
