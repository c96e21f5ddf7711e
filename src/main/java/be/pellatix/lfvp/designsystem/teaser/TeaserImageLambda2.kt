/*
 * Bundles the arguments of one of several deferred calls, chosen by variant, so the call can run
 * later through invoke(p1, p2). Variants 0 and 1, and every value the default branch catches
 * (variant 3 and any other), re-call a composable: TeaserImage, TvBonusContentPane or
 * PaneSideNavigation. These take p1 as the composer and the captured changed flags ORed with 1,
 * passed through Updater.updateChangedFlags. Variant 2 instead fills a LazyListIntervalContent
 * (p1) with items for the pane of a mobile detail tab (p2). Each constructor fixes variant and
 * which slot holds which argument, and the casts in invoke depend on that layout.
 */
package be.pellatix.lfvp.designsystem.teaser

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.serialization.`RouteSerializerKt$$ExternalSyntheticLambda1`

import arrow.core.NonEmptyList
import arrow.core.PredefKt
import arrow.core.raise.`RaiseAccumulate$1`

import be.pellatix.lfvp.designsystem.AvatarLambda11
import be.pellatix.lfvp.designsystem.ComposeExtLambda0
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.ItemSelectorItemsIndexed2
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.detail.presentation.composables.MobileDetailButtonsLambda9
import be.pellatix.lfvp.detail.presentation.composables.MobileEpisodesItemsIndexed3
import be.pellatix.lfvp.detail.presentation.composables.NextBestOfferPaneLambda2
import be.pellatix.lfvp.detail.presentation.composables.TitleKt
import be.pellatix.lfvp.detail.presentation.composables.TvDetailScreenLambda21
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.navigation.PlayStoreNavigationLambda1
import be.pellatix.lfvp.push.PushPermissionFragmentLambda
import be.pellatix.lfvp.storefront.presentation.composables.SpringboardItems3

import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`

import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`

class TeaserImageLambda2 : Function2<Any?, Any?, Any?> {
    // Selects which of the merged call sites this instance performs.
    val variant: Int
    /**
     * The slots and function hold different arguments per variant. intValue is the changed bitmask
     * for variants 0, 1 and 3 but the chunk size for variant 2.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val function: Function<*>?
    val second: Any?
    val intValue: Int

    constructor(
        animatedContentScope: AnimatedContentScopeImpl?,
        sharedTransitionScope: SharedTransitionScopeImpl?,
        bonusContent: DetailViewState.Content.Pane.BonusContent?,
        predef: PredefKt?,
        focusKeyHolder: FocusKeyHolder?,
        lazyListStatesHolder: LazyListStatesHolder?,
        action: Function2<*, *, *>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        // Variant 1 layout for TvBonusContentPane, with the Modifier in second to match branch 1's
        // casts.
        variant = 1
        first = animatedContentScope
        third = sharedTransitionScope
        fourth = bonusContent
        fifth = predef
        sixth = focusKeyHolder
        seventh = lazyListStatesHolder
        function = action
        second = modifier
        intValue = changed
    }

    /**
     * p1 is the composer for every variant except 2, where it is the LazyListIntervalContent; only
     * variant 2 reads p2. Every path returns Unit except the unmatched-pane path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val url = first as String?
                val modifier = second as Modifier?
                val title = third as String?
                val subtitle = fourth as String?
                val painter = fifth as Painter?
                val fallbackPainter = sixth as Painter?
                val interactionSource = seventh as MutableInteractionSourceImpl?
                val content = function as Function3<*, *, *, *>?
                val composer = p1 as ComposerImpl
                // The casts above mirror the variant-0 constructor: url in first, modifier in
                // second, title in third.
                LiveTeaserKt.TeaserImage(url, modifier, title, subtitle, painter, fallbackPainter, interactionSource, content, composer,
                    Updater.updateChangedFlags(intValue or 1))
                Unit
            }
            1 -> {
                val animatedContentScope = first as AnimatedContentScopeImpl?
                val sharedTransitionScope = third as SharedTransitionScopeImpl?
                val bonusContent = fourth as DetailViewState.Content.Pane.BonusContent?
                val predef = fifth as PredefKt?
                val focusKeyHolder = sixth as FocusKeyHolder?
                val lazyListStatesHolder = seventh as LazyListStatesHolder?
                val action = function as Function2<*, *, *>?
                val modifier = second as Modifier?
                val composer = p1 as ComposerImpl
                // fourth is cast to BonusContent and fifth to PredefKt to match the variant-1
                // constructor; changing one side without the other breaks this call.
                TitleKt.TvBonusContentPane(animatedContentScope, sharedTransitionScope, bonusContent, predef, focusKeyHolder,
                    lazyListStatesHolder, action, modifier, composer, Updater.updateChangedFlags(intValue or 1))
                Unit
            }
            2 -> {
                val bannerCallback = first as Function1<*, *>?
                val bannerAction = third as Function1<*, *>?
                val episodeAction = fourth as Function2<*, *, *>?
                val seasonAction = second as Function0<*>?
                val selectorState = fifth as MutableState<*>?
                val episodeCallback = sixth as Function2<*, *, *>?
                val offerAction = function as Function3<*, *, *, *>?
                val trailerAction = seventh as Function2<*, *, *>?
                val chunkSize = intValue
                // Here intValue is not a flag set; it is the chunk size used for NextBestOffer
                // rows.
                val content = p1 as LazyListIntervalContent
                val tab = p2 as DetailViewState.Content.Mobile.Tab
                // Only the tab's pane decides which items are added; four pane types are handled.
                val pane = tab.pane
                if (pane is DetailViewState.Content.Pane.Episodes) {
                    val seasonSelectorCallback = MobileDetailButtonsLambda9(seasonAction, selectorState, 1)
                    // episodeEventCallback is shared by the first-episode item and the
                    // remaining-episode items, so one instance serves the whole list.
                    val episodeEventCallback = PlayStoreNavigationLambda1(4, episodeCallback, pane)
                    val seasonSelector = `RouteSerializerKt$$ExternalSyntheticLambda1`(5, pane, seasonSelectorCallback)
                    // A fixed string key keeps the selector item identifiable across changes to
                    // the list.
                    LazyListIntervalContent.`item$default`(content, "SEASON_SELECTOR",
                        ComposableLambdaImpl(52016106, true, seasonSelector), 2)
                    val episodeList = pane.episodes
                    // The first episode is added alone, keyed by its id, so the optional banner
                    // can sit between it and the rest. For example, episodes [e1, e2, e3] with a
                    // banner give SEASON_SELECTOR, e1.id, DUPLICATE_CONTENT_BANNER, then e2 and e3
                    // through items with size 2.
                    val id = episodeList.first().id
                    val firstEpisode = ComposeExtLambda0(pane, episodeAction, episodeEventCallback, 4)
                    LazyListIntervalContent.`item$default`(content, id,
                        ComposableLambdaImpl(-931269343, true, firstEpisode), 2)
                    val duplicateContentBanner = pane.duplicateContentBanner
                    // Without a banner, the remaining episodes follow the first directly.
                    if (duplicateContentBanner != null) {
                        val banner = ComposeExtLambda0(duplicateContentBanner, bannerAction, bannerCallback, 5)
                        LazyListIntervalContent.`item$default`(content, "DUPLICATE_CONTENT_BANNER",
                            ComposableLambdaImpl(1609694387, true, banner), 2)
                    }
                    // For a single-episode list this is empty, and items is called with a count of
                    // 0.
                    val remaining = episodeList.drop(1)
                    val keyFactory = `CombinedContext$$ExternalSyntheticLambda0`(6, 0.toByte())
                    val size = remaining.size
                    // The keys, content types and item content all capture the same remaining
                    // list, and size is taken from that list as well.
                    val keys = `RaiseAccumulate$1`(10, keyFactory, remaining)
                    val contentTypes = ItemSelectorItemsIndexed2(3, remaining)
                    val itemContent = MobileEpisodesItemsIndexed3(remaining, episodeAction, episodeEventCallback, 0)
                    content.items(size, keys, contentTypes, ComposableLambdaImpl(2039820996, true, itemContent))
                } else if (pane is DetailViewState.Content.Pane.NextBestOffer) {
                    val teaserCallback = TvDetailScreenLambda21(offerAction, pane, 1)
                    val teasers = pane.teasers
                    // Teasers are split into rows of chunkSize. For example, 7 teasers with
                    // chunkSize 3 give rows of 3, 3 and 1, so three row items are added.
                    val rows = NonEmptyList(teasers).chunked(chunkSize)
                    val size = rows.size
                    val rowContent = NextBestOfferPaneLambda2(rows, chunkSize, 8, teaserCallback)
                    LazyListIntervalContent.`items$default`(content, size,
                        ComposableLambdaImpl(1811259379, true, rowContent))
                } else if (pane is DetailViewState.Content.Pane.MoreInfo) {
                    // More-info content is a single item under a fixed key.
                    val moreInfo = AvatarLambda11(11, pane)
                    LazyListIntervalContent.`item$default`(content, "MORE_INFO_PANE",
                        ComposableLambdaImpl(-1300836387, true, moreInfo), 2)
                } else if (pane is DetailViewState.Content.Pane.BonusContent) {
                    val trailerCallback = `TabKt$$ExternalSyntheticLambda2`(trailerAction, 1, 0.toByte())
                    val trailers = pane.trailers
                    val keyFactory = `CombinedContext$$ExternalSyntheticLambda0`(3, 0.toByte())
                    val size = trailers.size
                    // Trailers follow the same items pattern as the remaining episodes, with the
                    // count, keys and content types all drawn from the trailers list.
                    val keys = `RaiseAccumulate$1`(8, keyFactory, trailers)
                    val contentTypes = SpringboardItems3(1, trailers)
                    val itemContent = PushPermissionFragmentLambda(2, trailers, trailerCallback)
                    content.items(size, keys, contentTypes, ComposableLambdaImpl(2039820996, true, itemContent))
                } else {
                    // Any other pane type adds no items, and the invocation returns null instead
                    // of Unit.
                    `a3$$ExternalSyntheticBUOutline0`.m()
                    return null
                }
                Unit
            }
            else -> {
                // Reached for variant 3 and any value above 2; it re-calls PaneSideNavigation with
                // p1 as the composer.
                val animatedContentScope = first as AnimatedContentScopeImpl?
                val sharedTransitionScope = third as SharedTransitionScopeImpl?
                val panes = fourth as List<*>?
                val focusKeyHolder = fifth as FocusKeyHolder?
                val lazyListStatesHolder = sixth as LazyListStatesHolder?
                val modifier = second as Modifier?
                val contentPadding = seventh as PaddingValuesImpl?
                val onSelect = function as Function1<*, *>?
                val composer = p1 as ComposerImpl
                // modifier is passed before contentPadding, though the constructor stores them in
                // second and seventh.
                TitleKt.PaneSideNavigation(animatedContentScope, sharedTransitionScope, panes, focusKeyHolder, lazyListStatesHolder,
                    modifier, contentPadding, onSelect, composer, Updater.updateChangedFlags(intValue or 1))
                Unit
            }
        }
    }

    constructor(
        animatedContentScope: AnimatedContentScopeImpl?,
        sharedTransitionScope: SharedTransitionScopeImpl?,
        panes: List<*>?,
        focusKeyHolder: FocusKeyHolder?,
        lazyListStatesHolder: LazyListStatesHolder?,
        modifier: Modifier?,
        contentPadding: PaddingValuesImpl?,
        onSelect: Function1<*, *>?,
        changed: Int,
    ) {
        // Variant 3 layout; invoke reaches it only through the default branch, since no branch
        // matches 3 explicitly.
        variant = 3
        first = animatedContentScope
        third = sharedTransitionScope
        fourth = panes
        fifth = focusKeyHolder
        sixth = lazyListStatesHolder
        second = modifier
        seventh = contentPadding
        function = onSelect
        intValue = changed
    }

    constructor(
        url: String?,
        modifier: Modifier?,
        title: String?,
        subtitle: String?,
        painter: Painter?,
        fallbackPainter: Painter?,
        interactionSource: MutableInteractionSourceImpl?,
        content: Function3<*, *, *, *>?,
        changed: Int,
    ) {
        // Variant 0 layout for TeaserImage; the slots line up with the casts in branch 0.
        variant = 0
        first = url
        second = modifier
        third = title
        fourth = subtitle
        fifth = painter
        sixth = fallbackPainter
        seventh = interactionSource
        function = content
        intValue = changed
    }

    constructor(
        bannerCallback: Function1<*, *>?,
        bannerAction: Function1<*, *>?,
        episodeAction: Function2<*, *, *>?,
        chunkSize: Int,
        seasonAction: Function0<*>?,
        selectorState: MutableState<*>?,
        episodeCallback: Function2<*, *, *>?,
        offerAction: Function3<*, *, *, *>?,
        trailerAction: Function2<*, *, *>?,
    ) {
        // Variant 2 layout: no changed flags are captured, and chunkSize goes into intValue, which
        // branch 2 uses as the row width for NextBestOffer panes.
        variant = 2
        first = bannerCallback
        third = bannerAction
        fourth = episodeAction
        intValue = chunkSize
        second = seasonAction
        fifth = selectorState
        sixth = episodeCallback
        function = offerAction
        seventh = trailerAction
    }
}
