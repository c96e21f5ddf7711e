/*
 * Builds the storefront's banners: the top and mid banners, the marketing billboard and the
 * top-of-screen message. The banners and the billboard each pick an image URL for the form factor,
 * draw it full width under a fade or an overlay, and place a column of texts and buttons over it.
 * TopBanner and MidBanner each remember a FocusRequester, and BannerButtons attaches it to the
 * first button. TopBanner's translation and alpha states reach the image through TopBannerImage,
 * which applies them at draw time except on TV. Clicks go out through the caller's lambdas.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.TitleArtImage
import be.pellatix.lfvp.designsystem.TopOfScreenMessage
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.PlayButton
import be.pellatix.lfvp.designsystem.foreground
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

/** Which banner a fade is drawn for: each has its own gradients. */
enum class BannerType {
    TOP,
    MID,
}

/** Fades the banner's image into the page: at its bottom and at its start side, under the texts. */
@Composable
fun Modifier.bannerFade(type: BannerType): Modifier {
    // Both when expressions cover every BannerType, so a new entry will not compile until it has
    // gradients in both.
    val bottom = when (type) {
        BannerType.TOP -> lfvpStyleDictionary.topBannerBottomGradient
        BannerType.MID -> lfvpStyleDictionary.midBannerBottomGradient
    }
    val start = when (type) {
        BannerType.TOP -> lfvpStyleDictionary.topBannerLeftGradient
        BannerType.MID -> lfvpStyleDictionary.midBannerLeftGradient
    }
    // Both gradients go on one chain, so the image under this modifier gets the bottom fade and
    // the start-side fade together.
    return foreground(bottom.toComposeBrush()).foreground(start.toComposeBrush())
}

/**
 * The storefront's top banner: its image over the width, a height from the top banner config, and
 * over it the title (art or text), the tagline and byline and the buttons. A click on the banner
 * opens its teaser. While its trailer plays behind it ([playerVisible]) the image gives way; once
 * the trailer has played, [showReplayButton] offers it again.
 */
@Composable
fun TopBanner(
    topBanner: Swimlane.Banner.TopBanner,
    modifier: Modifier = Modifier,
    onButtonClick: (Swimlane.Banner.Button) -> Unit,
    onClick: () -> Unit,
    playerVisible: Boolean = false,
    showReplayButton: Boolean = false,
    onReplayButtonClicked: () -> Unit = {},
) {
    val config = storefrontComposeConfigProvider.topBanner
    val spacing = storefrontComposeConfigProvider.spacing
    // Compact, medium, expanded and TV layouts each read their own field of the banner image.
    val imageUrl = resolve(
        compact = { topBanner.image.mobileImageUrl },
        medium = { topBanner.image.tablet.mediumImageUrl },
        expanded = { topBanner.image.tablet.largeImageUrl },
        tv = { topBanner.image.smartTvImageUrl },
    )
    // Off TV the image follows the list's scroll through these states; the banner starts in place
    // and opaque.
    val bannerTranslationState = remember { mutableFloatStateOf(0f) }
    val bannerAlphaState = remember { mutableFloatStateOf(1f) }
    // Set on every recomposition: the image is fully transparent while the trailer is visible and
    // opaque otherwise. Only TopBannerImage's graphics layer reads it, and that layer is off on
    // TV.
    bannerAlphaState.floatValue = if (playerVisible) 0f else 1f
    // Remembered so the same requester survives recomposition; BannerButtons ties it to the first
    // button.
    val focusRequester = remember { FocusRequester() }
    BoxWithConstraints(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // Height follows width, clamped: with a heightRatio of 0.6 and a 400.dp width the banner
        // is 240.dp, then raised to minHeight or cut to maxHeight. coerceIn throws if minHeight is
        // above maxHeight.
        val height = (maxWidth * config.heightRatio).coerceIn(config.minHeight, config.maxHeight)
        // The fixed-height Box gives the image and the text column the same area, so the column's
        // bottom alignment lands on the image's bottom edge.
        Box(Modifier.fillMaxWidth().height(height)) {
            TopBannerImage(imageUrl, bannerTranslationState, bannerAlphaState, Modifier.fillMaxSize())
            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = spacing.startContentPadding, end = spacing.endContentPadding, bottom = spacing.verticalSwimlaneGap),
            ) {
                // Art titles draw as an image capped at 280 by 80 dp, with the title text in the
                // same style as the fallback; plain titles are text only.
                when (val title = topBanner.title) {
                    is Swimlane.Banner.TopBanner.Title.Art -> TitleArtImage(
                        title.imageUrl,
                        title.title,
                        fallback = { Text(title.title, style = lfvpStyleDictionary.topBannerTitle) },
                        modifier = Modifier.sizeIn(maxWidth = 280.dp, maxHeight = 80.dp),
                    )
                    is Swimlane.Banner.TopBanner.Title.Text -> Text(title.text, style = lfvpStyleDictionary.topBannerTitle)
                }
                // A null tagline or byline adds nothing, and the byline stops at three lines.
                topBanner.tagline?.let { Text(it, style = lfvpStyleDictionary.topBannerSubtitle) }
                topBanner.editorialByline?.let { Text(it, style = lfvpStyleDictionary.topBannerDescription, maxLines = 3) }
                Gap(8.dp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    BannerButtons(topBanner.buttons, onButtonClick, focusRequester)
                    // The replay button follows the banner's own buttons and does not get the
                    // focus requester.
                    if (showReplayButton) {
                        Button(text = stringResource(storefrontResourceProvider.replayButton.label), onClick = onReplayButtonClicked)
                    }
                }
            }
        }
    }
}

/**
 * A banner between the swimlanes: its image with the title, the tagline and the buttons over it. A
 * click on the banner opens its teaser.
 */
@Composable
fun MidBanner(
    midBanner: Swimlane.Banner.MidBanner,
    modifier: Modifier = Modifier,
    onButtonClick: (Swimlane.Banner.Button) -> Unit,
    onClick: () -> Unit,
) {
    val spacing = storefrontComposeConfigProvider.spacing
    val imageUrl = resolve(
        compact = { midBanner.image.mobileImageUrl },
        medium = { midBanner.image.tablet.mediumImageUrl },
        expanded = { midBanner.image.tablet.largeImageUrl },
        tv = { midBanner.image.smartTvImageUrl },
    )
    val focusRequester = remember { FocusRequester() }
    // Padding comes before height, so the gap is added below a box of minHeight instead of being
    // taken from it. Because clickable comes after, a tap on the gap does nothing. The height is
    // the top banner's minimum.
    Box(
        modifier
            .fillMaxWidth()
            .padding(bottom = spacing.verticalSwimlaneGap)
            .height(storefrontComposeConfigProvider.topBanner.minHeight)
            .clickable(onClick = onClick),
    ) {
        // Hidden from accessibility; the title and tagline over it are the texts read out.
        RemoteImage(
            imageUrl,
            Modifier.fillMaxSize().bannerFade(BannerType.MID).semantics { hideFromAccessibility() },
            contentScale = ContentScale.Crop,
        )
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = spacing.startContentPadding, end = spacing.endContentPadding, bottom = spacing.verticalSwimlaneGap),
        ) {
            Text(midBanner.title, style = lfvpStyleDictionary.midBannerTitle)
            midBanner.tagline?.let { Text(it, style = lfvpStyleDictionary.topBannerSubtitle) }
            Gap(8.dp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                BannerButtons(midBanner.buttons, onButtonClick, focusRequester)
            }
        }
    }
}

/**
 * The marketing billboard: its background image for the form factor under the billboard overlay,
 * the title, the byline and the call to action, which opens the billboard's target.
 */
@Composable
fun MarketingBillboard(
    billboard: Swimlane.MarketingBillboard,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val spacing = storefrontComposeConfigProvider.spacing
    // Only compact, medium and TV URLs are given; expanded layouts get whatever resolve returns
    // without an expanded branch.
    val imageUrl = resolve(
        compact = { billboard.backgroundImages.mobile },
        medium = { billboard.backgroundImages.tablet },
        tv = { billboard.backgroundImages.tv },
    )
    // The Box takes its size from the text column. matchParentSize makes the image fill that size
    // without setting it, and the bottom padding stays outside the image.
    Box(modifier.fillMaxWidth().padding(bottom = spacing.verticalSwimlaneGap)) {
        RemoteImage(
            imageUrl,
            Modifier
                .matchParentSize()
                .foreground(lfvpStyleDictionary.billboardOverlay.toComposeBrush())
                .semantics { hideFromAccessibility() },
            contentScale = ContentScale.Crop,
        )
        // Unlike the banners, this column uses one horizontal padding for both sides and a fixed
        // 24.dp top and bottom.
        Column(Modifier.padding(horizontal = spacing.horizontalContentPadding, vertical = 24.dp)) {
            Text(billboard.title, style = lfvpStyleDictionary.billboardTitle)
            billboard.byline?.let { Text(it, style = lfvpStyleDictionary.billboardDescription, maxLines = 3) }
            Gap(16.dp)
            // Only this button calls onClick; the billboard as a whole is not clickable.
            Button(text = billboard.callToActionLabel, onClick = onClick)
        }
    }
}

/**
 * The page's marketing message at the top of the storefront: its action opens the campaign's
 * target, its close button dismisses it.
 */
@Composable
fun MarketingTopOfScreen(
    marketingTopOfScreen: MarketingTopOfScreen,
    onClick: (MarketingTopOfScreen) -> Unit,
    onDismissed: (MarketingTopOfScreen) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole model goes back with each action, so the caller knows which message was acted on
    // or dismissed; with no call to action the action text is null.
    TopOfScreenMessage(
        title = marketingTopOfScreen.title,
        subtitle = marketingTopOfScreen.byline,
        actionText = marketingTopOfScreen.callToAction?.label,
        modifier = modifier,
        onAction = { onClick(marketingTopOfScreen) },
        onDismiss = { onDismissed(marketingTopOfScreen) },
    )
}

/**
 * Draws the top banner image full width under the top fades, hidden from accessibility. Off TV, a
 * graphics layer reads the translation and alpha states inside its block, so writing them redraws
 * the layer without recomposing this function.
 */
@Composable
fun TopBannerImage(
    imageUrl: String,
    bannerTranslationState: MutableFloatState,
    bannerAlphaState: MutableFloatState,
    baseModifier: Modifier = Modifier,
) {
    var modifier = baseModifier.fillMaxWidth().bannerFade(BannerType.TOP)
    // Only the TV form factor skips the layer, so on TV the image neither moves with the
    // translation nor hides while the trailer plays.
    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
        modifier = modifier.graphicsLayer {
            translationY = bannerTranslationState.floatValue
            alpha = bannerAlphaState.floatValue
        }
    }

    RemoteImage(
        imageUrl,
        modifier.semantics { hideFromAccessibility() },
        contentScale = ContentScale.Crop,
    )
}

/**
 * Draws a banner's buttons in list order: a play button labelled for catch-up or live, or a
 * my-list toggle showing whether the content is on the list. Each click hands the button itself to
 * onButtonClick.
 */
@Composable
fun BannerButtons(
    buttons: List<Swimlane.Banner.Button>,
    onButtonClick: (Swimlane.Banner.Button) -> Unit,
    focusHelper: FocusRequester,
) {
    // key(index) ties each button's composition to its position, so a button moved to another
    // index is composed anew there.
    buttons.forEachIndexed { index, button ->
        key(index) {
            when (button) {
                is Swimlane.Banner.Button.Play -> {
                    val label = when (button.type) {
                        Swimlane.Banner.Button.Play.Type.CATCH_UP -> stringResource(R.string.watch_now)
                        Swimlane.Banner.Button.Play.Type.LIVE -> stringResource(R.string.watch_live)
                    }
                    // Only index 0 gets the requester, whether it is a play or a my-list button,
                    // so a focus request lands on the row's first button.
                    val modifier = if (index == 0) {
                        Modifier.focusRequester(focusHelper)
                    } else {
                        Modifier
                    }
                    PlayButton(
                        label,
                        modifier,
                        onClick = { onButtonClick(button) },
                    )
                }
                is Swimlane.Banner.Button.MyList -> {
                    val modifier = if (index == 0) {
                        Modifier.focusRequester(focusHelper)
                    } else {
                        Modifier
                    }
                    MyListButton(
                        button.isOnMyList,
                        button.toggleContentStatusAccessibilityLabel,
                        modifier,
                        onClick = { onButtonClick(button) }
                    )
                }
            }
        }
    }
}
