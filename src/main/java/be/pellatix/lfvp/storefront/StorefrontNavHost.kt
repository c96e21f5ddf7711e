/*
 * Builds the storefront's scrolling list. For each page, in order, it adds an optional gap item,
 * an optional marketing message item and one item per swimlane, and each swimlane goes by its view
 * type to a swimlane composable. Callbacks pass down unchanged, except that each lane's teaser,
 * banner and TV guide callbacks are bound to that lane and its index within its page. One
 * bring-into-view responder, shared by all swimlanes, rewrites the area that a focused child asks
 * to show.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching.Teaser as ContinueWatchingTeaser
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.BannerButtonClick
import be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.MarketingBillboard
import be.pellatix.lfvp.storefront.presentation.composables.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.composables.MidBanner
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.TeaserClick
import be.pellatix.lfvp.storefront.presentation.composables.TopBanner
import be.pellatix.lfvp.storefront.presentation.composables.TopBannerVisibilityChange
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import androidx.compose.ui.focus.onFocusChanged
import be.pellatix.lfvp.storefront.presentation.composables.storefrontScreenItemContent
import be.pellatix.lfvp.storefront.presentation.composables.TvGuide
import be.pellatix.lfvp.storefront.presentation.composables.TvGuideChannelSelected
import be.pellatix.lfvp.storefront.presentation.composables.TvGuideDaySelected
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ChaptersSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ComingSoonSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ContinueWatchingSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.DefaultSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LiveSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ProfileSwitcherSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SmallBrandedSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.Springboard
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.Top10Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import garnolin.lfvp.analytics.AnalyticsEventTracker

/**
 * Hosts the storefront's pages: each page's swimlanes in a vertical list, each drawn by the
 * storefront's own swimlane composable inside the storefront config, resource and edit-mode
 * providers. Continue watching has an edit mode to remove teasers; a title with a "see all" page
 * opens it. transform adjusts the area a focused child asks to bring into view (TV: below the
 * top menu). A page's hero gap (when it shows a hero and no top banner) and its marketing
 * top-of-screen message come before its swimlanes. A TV guide shows the day and channel chosen
 * through onTvGuideDaySelected and onTvGuideChannelSelected. The top banner reports when it shows
 * (onTopBannerVisibilityChanged) and draws its trailer's state: playing behind it (playerVisible), or
 * played, with a replay button (showReplayButton).
 */
@Composable
fun StorefrontNavHost(
    tracker: AnalyticsEventTracker,
    storefrontPages: List<StorefrontViewState>,
    transform: (Rect) -> Rect,
    onSwimlaneEditClicked: (String) -> Unit = {},
    onSwimlaneEditCancelled: () -> Unit = {},
    onContinueWatchingTeaserRemoved: (ContinueWatchingTeaser) -> Unit = {},
    onSwimlaneTitleClicked: (DomainSwimlane) -> Unit = {},
    onTeaserClicked: (DomainSwimlane, Any, Int, Int) -> Unit = { _, _, _, _ -> },
    onSpringboardTileClicked: (DomainSwimlane.Springboard.Tile) -> Unit = {},
    onBannerClicked: (DomainSwimlane, Int) -> Unit = { _, _ -> },
    onBannerMyListButtonClicked: (DomainSwimlane) -> Unit = {},
    onMarketingTopOfScreenClicked: (MarketingTopOfScreen) -> Unit = {},
    onMarketingTopOfScreenDismissed: (MarketingTopOfScreen) -> Unit = {},
    onTvGuideDaySelected: (DomainSwimlane.TvGuide, DomainSwimlane.TvGuide.Channel, Int, Int) -> Unit = { _, _, _, _ -> },
    onTvGuideChannelSelected: (DomainSwimlane.TvGuide, DomainSwimlane.TvGuide.Channel, Int, Int) -> Unit = { _, _, _, _ -> },
    onTopBannerVisibilityChanged: (DomainSwimlane.TopBanner, Boolean) -> Unit = { _, _ -> },
    onKidsProfileClicked: (DomainSwimlane.KidsProfileSwitcher.Profile) -> Unit = {},
    playerVisible: Boolean = false,
    showReplayButton: Boolean = false,
    onReplayButtonClicked: () -> Unit = {},
) {
    // Rebuilt only when the transform instance changes, so a caller that passes a new lambda on
    // each recomposition gets a new responder each time.
    val responder = remember(transform) {
        object : BringIntoViewResponder {
            /**
             * The rectangle handed to the parent is transform's result, so the list scrolls to the
             * adjusted area. For example, if transform moves a rect's top up by 100 px, the list
             * scrolls so that the 100 px above the child also show.
             */
            override fun calculateRectForParent(localRect: Rect): Rect = transform(localRect)

            /**
             * This responder scrolls nothing itself and leaves the scrolling to the responders
             * above it.
             */
            override suspend fun bringChildIntoView(localRect: () -> Rect?) {}
        }
    }
    // The config and resource providers wrap the whole list, so every swimlane of every page reads
    // the same provided values.
    ProvideStorefrontComposeConfigProvider {
        StorefrontResourceProvider {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // All pages share one list and one key space, so swimlane ids and marketing ids
                // must not repeat across pages, because LazyColumn rejects duplicate keys.
                storefrontPages.forEach { page ->
                    if (page.shouldAddExtraLeadingGap) {
                        // The gap item has no key, so the list keys it by its position.
                        item { storefrontScreenItemContent(Modifier) }
                    }
                    // The message item is keyed by its marketing id, and its click and dismiss
                    // both pass the message itself.
                    page.marketingTopOfScreen?.let { topOfScreen ->
                        item(key = topOfScreen.marketingId.id) {
                            MarketingTopOfScreen(topOfScreen, onMarketingTopOfScreenClicked, onMarketingTopOfScreenDismissed)
                        }
                    }
                    // verticalIndex counts only this page's swimlanes, from 0, and skips the gap
                    // and marketing items; it is the index reported with teaser, banner and TV
                    // guide clicks.
                    itemsIndexed(page.swimlanes, key = { _, it -> it.id }) { verticalIndex, swimlane ->
                        CurrentEditingSwimlaneProvider(page.editing?.currentlyEditingSwimlaneId) {
                            // The banner's own click and its button click both reach
                            // onBannerClicked with this lane and verticalIndex; the button click
                            // goes through BannerButtonClick, which also takes
                            // onBannerMyListButtonClicked.
                            StorefrontSwimlane(
                                swimlane,
                                Modifier.bringIntoViewResponder(responder),
                                onSwimlaneEditClicked,
                                onSwimlaneEditCancelled,
                                onContinueWatchingTeaserRemoved,
                                onSwimlaneTitleClicked,
                                TeaserClick(onTeaserClicked, swimlane, verticalIndex),
                                onSpringboardTileClicked,
                                BannerButtonClick(onBannerMyListButtonClicked, swimlane, onBannerClicked, verticalIndex),
                                { onBannerClicked(swimlane.domain, verticalIndex) },
                                TvGuideDaySelected(onTvGuideDaySelected, swimlane, verticalIndex),
                                TvGuideChannelSelected(onTvGuideChannelSelected, swimlane, verticalIndex),
                                onTopBannerVisibilityChanged,
                                onKidsProfileClicked,
                                playerVisible,
                                showReplayButton,
                                onReplayButtonClicked,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** One swimlane, drawn by the composable for its type. */
@Composable
private fun StorefrontSwimlane(
    swimlane: Swimlane,
    modifier: Modifier,
    onSwimlaneEditClicked: (String) -> Unit,
    onSwimlaneEditCancelled: () -> Unit,
    onContinueWatchingTeaserRemoved: (ContinueWatchingTeaser) -> Unit,
    onSwimlaneTitleClicked: (DomainSwimlane) -> Unit,
    teaserClick: TeaserClick,
    onSpringboardTileClicked: (DomainSwimlane.Springboard.Tile) -> Unit,
    onBannerButtonClicked: (Swimlane.Banner.Button) -> Unit,
    onBannerClicked: () -> Unit,
    onTvGuideDaySelected: (Int) -> Unit,
    onTvGuideChannelSelected: (DomainSwimlane.TvGuide.Channel) -> Unit,
    onTopBannerVisibilityChanged: (DomainSwimlane.TopBanner, Boolean) -> Unit,
    onKidsProfileClicked: (DomainSwimlane.KidsProfileSwitcher.Profile) -> Unit,
    playerVisible: Boolean,
    showReplayButton: Boolean,
    onReplayButtonClicked: () -> Unit,
) {
    // Shared by the title and view-all actions of the lanes that take it.
    val onTitleClicked = { onSwimlaneTitleClicked(swimlane.domain) }
    // Maps a teaser to its domain object: Live, Top10 and TvGuide teasers by their own type, and
    // any other teaser by a cast to Detail, which throws ClassCastException when the teaser is not
    // a Detail. The result goes to teaserClick together with the teaser's horizontal index.
    val onClickTeaser = { teaser: TeaserViewState, horizontalIndex: Int ->
        val domain: Any = when (teaser) {
            is TeaserViewState.Live -> teaser.domain
            is TeaserViewState.Top10 -> teaser.domain
            is TeaserViewState.TvGuide -> teaser.domain
            else -> (teaser as TeaserViewState.Detail).domain
        }
        teaserClick(horizontalIndex, domain)
    }
    // Each branch hands the lane its matching callbacks. Callbacks named for focus are left empty,
    // ContinueWatching's remove forwards only ContinueWatching teasers, and a profile-switcher
    // click casts its teaser to KidsProfile, which throws for any other type.
    when (swimlane) {
        is Swimlane.ComingSoon -> ComingSoonSwimlane(swimlane, modifier, onClick = onTitleClicked, onClickViewAll = onTitleClicked, onClickTeaser = onClickTeaser, onFocusTeaser = {})
        is Swimlane.ContinueWatching -> ContinueWatchingSwimlane(
            continueWatching = swimlane,
            modifier = modifier,
            onClick = onTitleClicked,
            onClickTeaser = onClickTeaser,
            onClickRemove = { teaser -> (teaser as? TeaserViewState.ContinueWatching)?.let { onContinueWatchingTeaserRemoved(it.domain) } },
            onFocusTeaser = {},
            onClickEdit = { onSwimlaneEditClicked(swimlane.id) },
            onToggleRemoveAll = onSwimlaneEditCancelled,
            onClickViewAll = onTitleClicked,
        )
        is Swimlane.Default -> DefaultSwimlane(swimlane, modifier, onClick = onTitleClicked, onFocusTeaser = {}, onClickViewAll = onTitleClicked, onClickTeaser = onClickTeaser)
        is Swimlane.KidsProfileSwitcher -> ProfileSwitcherSwimlane(swimlane, modifier, onTitleClicked, { onKidsProfileClicked((it as TeaserViewState.KidsProfile).domain) }, {})
        is Swimlane.LargeBranded -> LargeBrandedSwimlane(swimlane, modifier, onClick = onTitleClicked, onClickTeaser = onClickTeaser, onClickViewAll = onTitleClicked, onFocus = {})
        is Swimlane.Live -> LiveSwimlane(swimlane, modifier, onClickTeaser, {}, onTitleClicked)
        is Swimlane.MyList -> MyListSwimlane(
            myListSwimlane = swimlane,
            modifier = modifier,
            onClick = onTitleClicked,
            onFocusTeaser = {},
            onClickTeaser = onClickTeaser,
            onClickEdit = { onSwimlaneEditClicked(swimlane.id) },
            onToggleRemoveAll = onSwimlaneEditCancelled,
            onClickViewAll = onTitleClicked,
        )
        is Swimlane.SmallBranded -> SmallBrandedSwimlane(swimlane, modifier, onClick = onTitleClicked, onClickTeaser = onClickTeaser, onFocusTeaser = {}, onClickViewAll = onTitleClicked)
        is Swimlane.Top10 -> Top10Swimlane(swimlane, modifier, onTitleClicked, {}, onClickTeaser)
        is Swimlane.Chapters -> ChaptersSwimlane(swimlane, modifier, { lane: Swimlane -> onSwimlaneTitleClicked(lane.domain) }, {}, {}, { _, _ -> }, {})
        is Swimlane.Springboard -> Springboard(swimlane, modifier, onTileClicked = { onSpringboardTileClicked(it.domain) }, onFocused = {})
        is Swimlane.TvGuide -> TvGuide(swimlane, modifier, onTvGuideDaySelected, onTvGuideChannelSelected, onClickTeaser, onFocusTeaser = {})
        is Swimlane.Banner.TopBanner -> {
            // Shown while the list holds it: off TV its trailer plays meanwhile; on TV while it has the focus.
            val formFactor = LocalFormFactor.current
            val onVisibilityChanged = TopBannerVisibilityChange(formFactor, onTopBannerVisibilityChanged, swimlane, { _, _ -> }, 0)
            // Keyed on the lane id, this calls onVisibilityChanged with true when the banner
            // enters composition and with false when it leaves. If the id changes, the false call
            // for the old id comes before the true call for the new one.
            DisposableEffect(swimlane.id) {
                onVisibilityChanged(true)
                onDispose { onVisibilityChanged(false) }
            }
            // On TV, every focus change also goes straight to onTopBannerVisibilityChanged with
            // whether the banner or one of its children holds focus, on top of the calls above.
            val bannerModifier = if (formFactor == FormFactor.Tv) {
                modifier.onFocusChanged { onTopBannerVisibilityChanged(swimlane.domain, it.hasFocus) }
            } else {
                modifier
            }
            // playerVisible, showReplayButton and onReplayButtonClicked come from the host, so
            // every top banner in the list gets the same values.
            TopBanner(swimlane, bannerModifier, onBannerButtonClicked, onBannerClicked, playerVisible, showReplayButton, onReplayButtonClicked)
        }
        is Swimlane.Banner.MidBanner -> MidBanner(swimlane, modifier, onBannerButtonClicked, onBannerClicked)
        is Swimlane.MarketingBillboard -> MarketingBillboard(swimlane, modifier, onBannerClicked)
    }
}
