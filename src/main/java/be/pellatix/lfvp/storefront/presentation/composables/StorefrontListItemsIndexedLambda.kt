/*
 * Composes one row of a storefront lazy list. It takes the Swimlane at the given index, builds a
 * shared modifier chain for it, and draws the composable that matches the swimlane's subtype, with
 * callbacks bound to that swimlane and its shifted index. The class is a four-argument function
 * that the list calls for each item with its item scope, index, composer and change flags. invoke
 * first uses the flags to decide whether the row must compose, then adds dim, focus scroll, Tv
 * item animation and visibility tracking, then picks a branch by type. Each lambda created here is
 * memoized through composer.cache and keyed on what it captures, so an unchanged row gets the same
 * lambda instances on every recomposition. The top banner branch builds its own chain from the
 * focus-scroll step and also reports focus, visibility and layout position.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.scrollParentOnChildFocus
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ChaptersSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ComingSoonSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ContinueWatchingSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.DefaultSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LiveSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ProfileSwitcherSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SmallBrandedSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.Top10Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

/**
 * Holds every callback the storefront list forwards to its rows, along with the list's items, an
 * index offset and the list view state. It exposes them through one invoke shaped as
 * (LazyItemScope, Int, Composer, Int), which is the form an indexed lazy list item takes. All
 * fields are read-only. The callback fields also serve as cache keys inside invoke, so passing new
 * callback instances on each recomposition makes every dependent lambda rebuild. itemOffset
 * converts the list-local index into the index that callbacks receive.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
class StorefrontListItemsIndexedLambda(
    private val items: List<Swimlane>,
    private val itemOffset: Int,
    private val topBannerOverlayCompensationModifier: Modifier,
    private val onSwimlaneVisibilityChanged: (Int, Swimlane) -> Unit,
    private val onSwimlaneTitleClicked: (Swimlane) -> Unit,
    private val onViewAllClicked: (Swimlane) -> Unit,
    private val onComingSoonTeaserClicked: (Swimlane.ComingSoon, Swimlane.Item.ComingSoon, Int, IntSize) -> Unit,
    private val onHeroTeaserFocused: (Swimlane, Swimlane.Item) -> Unit,
    private val onContinueWatchingTeaserClicked: (Swimlane.ContinueWatching, Swimlane.Item.ContinueWatching, Int, IntSize) -> Unit,
    private val onContinueWatchingMetadataClicked: (Swimlane.Item.ContinueWatching) -> Unit,
    private val onSwimlaneEditButtonClicked: (Swimlane) -> Unit,
    private val onCancelEditButtonClicked: () -> Unit,
    private val onDefaultTeaserClicked: (
        Swimlane,
        Swimlane.Item,
        Int,
        IntSize
    ) -> Unit,
    private val onKidsProfileSwitcherTeaserClicked: (Swimlane.KidsProfileSwitcher) -> Unit,
    private val onHeroTeaserUnfocused: () -> Unit,
    private val onLiveTeaserClicked: (Swimlane.Live, Swimlane.Item.Live, Int, IntSize) -> Unit,
    private val onMarketingBillboardClicked: (Swimlane.MarketingBillboard, Int) -> Unit,
    private val onBannerMyListButtonClicked: (Swimlane.Banner<*>) -> Unit,
    private val onBannerPlayButtonClicked: (Swimlane.Banner<*>, Int) -> Unit,
    private val onMyListTeaserClicked: (Swimlane.MyList, Swimlane.Item.MyList, Int, IntSize) -> Unit,
    private val onSpringboardTileClicked: (Swimlane.Item.Springboard) -> Unit,
    private val onTop10TeaserClicked: (Swimlane.Top10, Swimlane.Item.Top10, Int, IntSize) -> Unit,
    private val viewState: StorefrontScreenViewState.ListViewState,
    private val onTopBannerVisibilityChanged: (Boolean, Swimlane.Banner.TopBanner) -> Unit,
    private val onTopBannerPositionDetermined: (LayoutCoordinates) -> Unit,
    private val onTopBannerMyListButtonClicked: (Swimlane.Banner<*>) -> Unit,
    private val onTopBannerPlayButtonClicked: (Swimlane.Banner<*>, Int) -> Unit,
    private val onReplayButtonClicked: () -> Unit,
    private val onTvGuideDaySelectorClicked: () -> Unit,
    private val onChaptersCtaClicked: (Swimlane.Item, Int) -> Unit,
    private val onChaptersTeaserClicked: (Swimlane.Item, Int, Int) -> Unit,
    private val onDimOverlayClicked: () -> Unit,
    private val onTvGuideDaySelected: (Swimlane.TvGuide, Swimlane.TvGuide.Day, Swimlane.TvGuide.Channel, Int) -> Unit,
    private val onTvGuideChannelSelected: (Swimlane.TvGuide, Swimlane.TvGuide.Day, Swimlane.TvGuide.Channel, Int) -> Unit,
    private val onTvGuideTeaserClicked: (Swimlane.TvGuide, Swimlane.Item.TvGuide.Show, Swimlane.TvGuide.Day, Swimlane.TvGuide.Channel, Int) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Composes the row at index. item supplies animateItem, composer records groups and remembered
    // values, and i carries the caller's change flags for item and index. The steps run in a fixed
    // order: refine the flags, decide whether to compose or skip, build the modifiers, then branch
    // on the swimlane subtype. The row sits inside one outer replace group and one movable group
    // keyed by the swimlane id, and both are closed after the branch.
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int,
    ) {
        // The incoming flags are copied into a local var so the two checks below can add bits for
        // item and index without changing the parameter.
        var i = i
        // When neither bit of 0x6 is set, the caller gave no answer for item, so
        // composer.changed(item) decides it: 0x4 if item differs from the stored value, 0x2 if it
        // matches. When the caller already set one of those bits, that answer is kept and no
        // comparison is made.
        if ((i and 0x6) == 0) {
            i = i or (if (composer.changed(item)) 0x4 else 0x2)
        }
        // The same step for index, using the 0x30 bits: 0x20 when index changed, 0x10 when it
        // matches. Example: with i = 0 and the same index as last time, i becomes 0x10 here.
        if ((i and 0x30) == 0) {
            i = i or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body runs unless i masked by 0x93 equals 0x92, which needs bits 0x2, 0x10 and 0x80
        // set and bit 0x1 clear. Example: i = 0 with item and index both unchanged gives 0x12.
        // 0x12 masked by 0x93 is 0x12, not 0x92, so the row still composes. Only when the caller
        // had also set 0x80 does the test turn false, and shouldExecute may then send control to
        // skipToGroupEnd.
        if (composer.shouldExecute((i and 0x93) != 0x92, i and 1)) {
            if (isTraceInProgress()) {
                // This trace section opens only while tracing is active. The traceEventEnd after
                // the movable group closes it, so any new early return added between the two would
                // leave the section open.
                traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // index must lie in 0 until items.size. An index outside that range throws
            // IndexOutOfBoundsException here, before the row's first group is opened.
            val swimlane = items[index]
            // Opens the outer replace group for the whole row; it is closed after endMovableGroup.
            // Every branch below must close its own nested groups before control reaches that
            // point, or the start and end calls fall out of step.
            composer.startReplaceGroup(796910054)
            // Callbacks receive actualIndex, not index. Example: with itemOffset 2, the first
            // element of items (index 0) is reported as 2, and index 3 as 5. actualIndex is also a
            // cache key, so a row that moves to another position rebuilds every lambda that
            // captures it.
            val actualIndex = index + itemOffset
            // formFactor is read once here and drives the Tv item animation, the top banner's
            // focus handling and the banner visibility rule. The dim test below makes a separate
            // consume call on LocalFormFactor.
            val formFactor = composer.consume(LocalFormFactor)
            // Starts as the empty Modifier, so on Tv, where no dim is applied, the chain below
            // begins from nothing.
            var modifier: Modifier = Modifier
            // True for every form factor except Tv, and only this path applies dim. The Tv path
            // opens and closes an empty group under a different key, so each path leaves a group
            // of its own at this position.
            if (!arrayOf(FormFactor.Tv).contains(composer.consume(LocalFormFactor))) {
                // Two nested replace groups wrap the dim work and are closed in reverse order at
                // the end of this branch.
                composer.startReplaceGroup(28155460)
                composer.startReplaceGroup(-448104802)
                if (isTraceInProgress()) {
                    traceEventStart(
                        "be.pellatix.lfvp.storefront.presentation.composables.StorefrontList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:498)"
                    )
                }
                // The id of this row's swimlane is compared below with the id held by the editing
                // provider.
                val swimlaneId = swimlane.id
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.dim (Dim.kt:50)")
                }

                // dims every swimlane except the one currently being edited
                val currentEditingProvider = getCurrentEditingSwimlaneProvider(composer)
                // A null currentEditingSwimlaneId means no swimlane is in edit mode, so the
                // condition is false for every row. When an id is set, the row with that id gets
                // false and all other rows get true. The result replaces the empty modifier.
                val currentEditingSwimlaneId = currentEditingProvider.currentEditingSwimlaneId
                modifier =
                    dim(
                        currentEditingSwimlaneId != null && swimlaneId != currentEditingSwimlaneId,
                        onDimOverlayClicked,
                        composer
                    )

                // These two traceEventEnd calls close the two trace sections opened at the start
                // of this branch, innermost first.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Closes the two groups opened at the start of this branch, inner group first.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                // Tv path: an empty group under its own key, leaving modifier as the empty
                // Modifier.
                composer.startReplaceGroup(28184135)
                composer.endReplaceGroup()
            }
            // scrollModifier holds the dim result plus scrollParentOnChildFocus, and it is kept
            // apart from the combined chain. The top banner branch builds its chain from this
            // value instead of from modifier. It is a var so that branch can add a focus listener
            // on Tv.
            var scrollModifier = modifier.scrollParentOnChildFocus()
            // The overlay-compensation modifier comes first, followed by dim and focus scroll.
            // Every branch except TopBanner receives this chain after the visibility step below is
            // added.
            modifier = topBannerOverlayCompensationModifier.then(scrollModifier)
            var modifierWithAnimations: Modifier = Modifier
            // Item placement animation from the LazyItemScope is added only on Tv; on other form
            // factors modifierWithAnimations stays empty.
            if (formFactor == FormFactor.Tv) {
                modifierWithAnimations = with(item) { modifierWithAnimations.animateItem() }
            }
            // This lambda ignores the Boolean it receives and reports actualIndex and swimlane on
            // every call. The keys are joined with the non-short-circuit or, so every
            // composer.changed call runs on every pass. Switching to || would skip the later calls
            // once one key is true, and the checks would then read the wrong remembered slots.
            val onVisibilityChanged = composer.cache(
                composer.changed(onSwimlaneVisibilityChanged) or composer.changed(swimlane) or composer.changed(actualIndex)
            ) {
                { _: Boolean ->
                    onSwimlaneVisibilityChanged(
                        actualIndex,
                        swimlane
                    )
                }
            }
            // This visibility tracking applies to every row except TopBanner, which adds its own
            // visibility lambda in its branch.
            modifier = modifier.then(
                modifierWithAnimations.monitorVisibility(onVisibilityChanged)
            )
            // A movable group keyed by swimlane.id ties this row's composed state to the
            // swimlane's id rather than to its position in the group. It is closed right after the
            // type dispatch, before the outer group.
            composer.startMovableGroup(1272664726, swimlane.id)
            // The type dispatch: the first matching is-check wins, and each branch runs inside its
            // own replace group with a distinct key. When a row changes type, its previous content
            // is replaced instead of reused.
            if (swimlane is Swimlane.ComingSoon) {
                composer.startReplaceGroup(1272656587)
                // Title and view-all lambdas capture only the swimlane, so they are keyed on the
                // callback and the swimlane. Lambdas that also pass actualIndex add it as a key.
                val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                    { onSwimlaneTitleClicked(swimlane) }
                }
                val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                    { onViewAllClicked(swimlane) }
                }
                // Takes the clicked item and its measured size and adds the swimlane and the row
                // index. Example: a click in a ComingSoon row at actualIndex 5 calls
                // onComingSoonTeaserClicked(swimlane, item, 5, size).
                val onTeaserClicked = composer.cache(
                    composer.changed(onComingSoonTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                ) {
                    { comingSoon: Swimlane.Item.ComingSoon, size: IntSize ->
                        onComingSoonTeaserClicked(
                            swimlane,
                            comingSoon,
                            actualIndex,
                            size
                        )
                    }
                }
                // Pairs the focused item with this swimlane before calling onHeroTeaserFocused;
                // the same lambda shape recurs in the Default, Live, MyList, SmallBranded and
                // Top10 branches.
                val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                    { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                }
                ComingSoonSwimlane(
                    swimlane,
                    modifier,
                    onTitleClicked,
                    onViewAll,
                    onTeaserClicked,
                    onTeaserFocused,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                // ContinueWatching: metadata clicks and cancel-edit go straight to the constructor
                // callbacks because they need nothing from this row. Edit and view-all are bound
                // to the swimlane here.
                if (swimlane is Swimlane.ContinueWatching) {
                    composer.startReplaceGroup(798286329)
                    val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                        { onSwimlaneTitleClicked(swimlane) }
                    }
                    // Teaser clicks report the swimlane, the clicked item, actualIndex and the
                    // card size, in that order.
                    val onTeaserClicked = composer.cache(
                        composer.changed(onContinueWatchingTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                    ) {
                        { continueWatching: Swimlane.Item.ContinueWatching, size: IntSize ->
                            onContinueWatchingTeaserClicked(
                                swimlane,
                                continueWatching,
                                actualIndex,
                                size
                            )
                        }
                    }
                    val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                        { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                    }
                    val onEditClicked = composer.cache(composer.changed(onSwimlaneEditButtonClicked) or composer.changed(swimlane)) {
                        { onSwimlaneEditButtonClicked(swimlane) }
                    }
                    val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                        { onViewAllClicked(swimlane) }
                    }
                    // onContinueWatchingMetadataClicked and onCancelEditButtonClicked are passed
                    // as stored, so changing their instances reaches the child directly, with no
                    // cache involved.
                    ContinueWatchingSwimlane(
                        swimlane,
                        modifier,
                        onTitleClicked,
                        onTeaserClicked,
                        onTeaserFocused,
                        onContinueWatchingMetadataClicked,
                        onEditClicked,
                        onCancelEditButtonClicked,
                        onViewAll,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    // Default: teaser clicks go through onDefaultTeaserClicked. LargeBranded and
                    // SmallBranded use the same callback, so within it the swimlane argument is
                    // what tells the three apart.
                    if (swimlane is Swimlane.Default) {
                        composer.startReplaceGroup(799180989)
                        val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                            { onSwimlaneTitleClicked(swimlane) }
                        }
                        val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                            { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                        }
                        val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                            { onViewAllClicked(swimlane) }
                        }
                        // The backticks let the parameter use the name default, a Kotlin soft
                        // keyword; the lambda forwards the item with the swimlane, actualIndex and
                        // size.
                        val onTeaserClicked = composer.cache(
                            composer.changed(onDefaultTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                        ) {
                            { `default`: Swimlane.Item, size: IntSize ->
                                onDefaultTeaserClicked(
                                    swimlane,
                                    `default`,
                                    actualIndex,
                                    size
                                )
                            }
                        }
                        DefaultSwimlane(
                            swimlane,
                            modifier,
                            onTitleClicked,
                            onTeaserFocused,
                            onViewAll,
                            onTeaserClicked,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        // KidsProfileSwitcher: only the title lambda is bound here. Teaser clicks
                        // and unfocus go to the constructor callbacks unchanged, so they receive
                        // neither the swimlane index nor actualIndex.
                        if (swimlane is Swimlane.KidsProfileSwitcher) {
                            composer.startReplaceGroup(1272726040)
                            val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                { onSwimlaneTitleClicked(swimlane) }
                            }
                            ProfileSwitcherSwimlane(
                                swimlane,
                                modifier,
                                onTitleClicked,
                                onKidsProfileSwitcherTeaserClicked,
                                onHeroTeaserUnfocused,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        } else {
                            // LargeBranded builds no focus lambda. It passes onHeroTeaserUnfocused
                            // as stored, next to the title, teaser and view-all lambdas.
                            if (swimlane is Swimlane.LargeBranded) {
                                composer.startReplaceGroup(1272740621)
                                val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                    { onSwimlaneTitleClicked(swimlane) }
                                }
                                // Example: a click in a LargeBranded row at actualIndex 4 calls
                                // onDefaultTeaserClicked(swimlane, item, 4, size).
                                val onTeaserClicked = composer.cache(
                                    composer.changed(onDefaultTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                ) {
                                    { largeBranded: Swimlane.Item, size: IntSize ->
                                        onDefaultTeaserClicked(
                                            swimlane,
                                            largeBranded,
                                            actualIndex,
                                            size
                                        )
                                    }
                                }
                                val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                                    { onViewAllClicked(swimlane) }
                                }
                                LargeBrandedSwimlane(
                                    swimlane,
                                    modifier,
                                    onTitleClicked,
                                    onTeaserClicked,
                                    onViewAll,
                                    onHeroTeaserUnfocused,
                                    composer,
                                    0
                                )
                                composer.endReplaceGroup()
                            } else {
                                // Live: no view-all or edit lambda is built. Teaser clicks go to
                                // onLiveTeaserClicked with the swimlane, item, actualIndex and
                                // size.
                                if (swimlane is Swimlane.Live) {
                                    composer.startReplaceGroup(1272759490)
                                    val onTeaserClicked = composer.cache(
                                        composer.changed(onLiveTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                    ) {
                                        { live: Swimlane.Item.Live, size: IntSize ->
                                            onLiveTeaserClicked(
                                                swimlane,
                                                live,
                                                actualIndex,
                                                size
                                            )
                                        }
                                    }
                                    val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                                        { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                                    }
                                    val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                        { onSwimlaneTitleClicked(swimlane) }
                                    }
                                    LiveSwimlane(
                                        swimlane,
                                        modifier,
                                        onTeaserClicked,
                                        onTeaserFocused,
                                        onTitleClicked,
                                        composer,
                                        0
                                    )
                                    composer.endReplaceGroup()
                                } else {
                                    // MarketingBillboard: the click lambda takes no arguments and
                                    // reports the swimlane with actualIndex, for example
                                    // (swimlane, 5) for a billboard at actualIndex 5.
                                    if (swimlane is Swimlane.MarketingBillboard) {
                                        composer.startReplaceGroup(1272776336)
                                        val onBillboardClicked = composer.cache(
                                            composer.changed(onMarketingBillboardClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                        ) {
                                            {
                                                onMarketingBillboardClicked(
                                                    swimlane,
                                                    actualIndex
                                                )
                                            }
                                        }
                                        MarketingBillboard(
                                            swimlane,
                                            modifier,
                                            null,
                                            onBillboardClicked,
                                            onHeroTeaserUnfocused,
                                            composer,
                                            0x0
                                        )
                                        composer.endReplaceGroup()
                                    } else {
                                        // MidBanner: both buttons share one lambda. true calls the
                                        // play callback with actualIndex, and false calls the My
                                        // List callback with only the swimlane. The key covers
                                        // both callbacks because either one may be called.
                                        if (swimlane is Swimlane.Banner.MidBanner) {
                                            composer.startReplaceGroup(801749556)
                                            val onButtonClicked = composer.cache(
                                                composer.changed(onBannerMyListButtonClicked) or composer.changed(swimlane) or
                                                    composer.changed(onBannerPlayButtonClicked) or composer.changed(actualIndex)
                                            ) {
                                                { isPlayButton: Boolean ->
                                                    if (isPlayButton) {
                                                        onBannerPlayButtonClicked(
                                                            swimlane,
                                                            actualIndex
                                                        )
                                                    } else {
                                                        onBannerMyListButtonClicked(
                                                            swimlane
                                                        )
                                                    }
                                                }
                                            }
                                            MidBanner(
                                                swimlane,
                                                modifier,
                                                onButtonClicked,
                                                onHeroTeaserUnfocused,
                                                composer,
                                                0
                                            )
                                            composer.endReplaceGroup()
                                        } else {
                                            // MyList: like ContinueWatching, it binds edit and
                                            // view-all to the swimlane and passes
                                            // onCancelEditButtonClicked unchanged.
                                            if (swimlane is Swimlane.MyList) {
                                                composer.startReplaceGroup(1272810115)
                                                val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                                    { onSwimlaneTitleClicked(swimlane) }
                                                }
                                                val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                                                    { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                                                }
                                                // Reports the swimlane, the clicked item,
                                                // actualIndex and the card size to
                                                // onMyListTeaserClicked.
                                                val onTeaserClicked = composer.cache(
                                                    composer.changed(onMyListTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                                ) {
                                                    { myList: Swimlane.Item.MyList, cardSize: IntSize ->
                                                        onMyListTeaserClicked(
                                                            swimlane,
                                                            myList,
                                                            actualIndex,
                                                            cardSize
                                                        )
                                                    }
                                                }
                                                val onEditClicked = composer.cache(composer.changed(onSwimlaneEditButtonClicked) or composer.changed(swimlane)) {
                                                    { onSwimlaneEditButtonClicked(swimlane) }
                                                }
                                                val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                                                    { onViewAllClicked(swimlane) }
                                                }
                                                MyListSwimlane(
                                                    swimlane,
                                                    modifier,
                                                    onTitleClicked,
                                                    onTeaserFocused,
                                                    onTeaserClicked,
                                                    onEditClicked,
                                                    onCancelEditButtonClicked,
                                                    onViewAll,
                                                    composer,
                                                    0
                                                )
                                                composer.endReplaceGroup()
                                            } else {
                                                // SmallBranded: teaser clicks use
                                                // onDefaultTeaserClicked, just as Default and
                                                // LargeBranded do, and focus is paired with the
                                                // swimlane.
                                                if (swimlane is Swimlane.SmallBranded) {
                                                    composer.startReplaceGroup(1272836038)
                                                    val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                                        { onSwimlaneTitleClicked(swimlane) }
                                                    }
                                                    val onTeaserClicked = composer.cache(
                                                        composer.changed(onDefaultTeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                                    ) {
                                                        { smallBranded: Swimlane.Item, size: IntSize ->
                                                            onDefaultTeaserClicked(
                                                                swimlane,
                                                                smallBranded,
                                                                actualIndex,
                                                                size
                                                            )
                                                        }
                                                    }
                                                    val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                                                        { smallBranded: Swimlane.Item -> onHeroTeaserFocused(swimlane, smallBranded) }
                                                    }
                                                    val onViewAll = composer.cache(composer.changed(onViewAllClicked) or composer.changed(swimlane)) {
                                                        { onViewAllClicked(swimlane) }
                                                    }
                                                    SmallBrandedSwimlane(
                                                        swimlane,
                                                        modifier,
                                                        onTitleClicked,
                                                        onTeaserClicked,
                                                        onTeaserFocused,
                                                        onViewAll,
                                                        composer,
                                                        0
                                                    )
                                                    composer.endReplaceGroup()
                                                } else {
                                                    // Springboard: no lambda is built. Tile clicks pass
                                                    // only the tile to onSpringboardTileClicked, without
                                                    // the swimlane or any index.
                                                    if (swimlane is Swimlane.Springboard) {
                                                        composer.startReplaceGroup(1272857694)
                                                        Springboard(
                                                            swimlane,
                                                            modifier,
                                                            onSpringboardTileClicked,
                                                            onHeroTeaserUnfocused,
                                                            composer,
                                                            0
                                                        )
                                                        composer.endReplaceGroup()
                                                    } else {
                                                        // Top10: the title, focus and click lambdas follow
                                                        // the same pattern, and clicks report the swimlane,
                                                        // item, actualIndex and size.
                                                        if (swimlane is Swimlane.Top10) {
                                                            composer.startReplaceGroup(1272868203)
                                                            val onTitleClicked = composer.cache(composer.changed(onSwimlaneTitleClicked) or composer.changed(swimlane)) {
                                                                { onSwimlaneTitleClicked(swimlane) }
                                                            }
                                                            val onTeaserFocused = composer.cache(composer.changed(onHeroTeaserFocused) or composer.changed(swimlane)) {
                                                                { teaser: Swimlane.Item -> onHeroTeaserFocused(swimlane, teaser) }
                                                            }
                                                            val onTeaserClicked = composer.cache(
                                                                composer.changed(onTop10TeaserClicked) or composer.changed(swimlane) or composer.changed(actualIndex)
                                                            ) {
                                                                { top10: Swimlane.Item.Top10, size: IntSize ->
                                                                    onTop10TeaserClicked(
                                                                        swimlane,
                                                                        top10,
                                                                        actualIndex,
                                                                        size
                                                                    )
                                                                }
                                                            }
                                                            Top10Swimlane(
                                                                swimlane,
                                                                modifier,
                                                                onTitleClicked,
                                                                onTeaserFocused,
                                                                onTeaserClicked,
                                                                composer,
                                                                0
                                                            )
                                                            composer.endReplaceGroup()
                                                        } else {
                                                            // TopBanner: viewState's playerVisible and
                                                            // showReplayButton are read only in this branch. Its
                                                            // chain starts from scrollModifier, so it leaves out
                                                            // the overlay compensation, the Tv item animation
                                                            // and the shared visibility lambda used by other
                                                            // rows, and adds focus, visibility and position
                                                            // tracking of its own.
                                                            if (swimlane is Swimlane.Banner.TopBanner) {
                                                                composer.startReplaceGroup(804771870)

                                                                val playerVisible = viewState.playerVisible
                                                                val showReplayButton = viewState.showReplayButton

                                                                // On Tv, focus drives the banner state. When the
                                                                // banner gains focus, onHeroTeaserUnfocused runs
                                                                // first, and then each focus change reports hasFocus
                                                                // through onTopBannerVisibilityChanged. Off Tv an
                                                                // empty group under a different key takes this
                                                                // position.
                                                                if (formFactor == FormFactor.Tv) {
                                                                    // Two nested replace groups wrap the Tv focus work
                                                                    // and are closed in reverse order before the branch
                                                                    // ends.
                                                                    composer.startReplaceGroup(-1286904060)
                                                                    composer.startReplaceGroup(206210573)
                                                                    if (isTraceInProgress()) {
                                                                        traceEventStart(
                                                                            "be.pellatix.lfvp.storefront.presentation.composables.StorefrontList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:642)"
                                                                        )
                                                                    }
                                                                    val onFocusChanged = composer.cache(
                                                                        composer.changed(onHeroTeaserUnfocused) or
                                                                            composer.changed(onTopBannerVisibilityChanged) or
                                                                            composer.changed(swimlane)
                                                                    ) {
                                                                        { focusState: FocusState ->
                                                                            if (focusState.hasFocus) {
                                                                                onHeroTeaserUnfocused()
                                                                            }
                                                                            onTopBannerVisibilityChanged(focusState.hasFocus, swimlane)
                                                                        }
                                                                    }
                                                                    // The focus listener is added after
                                                                    // scrollParentOnChildFocus, so the visibility and
                                                                    // position modifiers below sit outside it in the
                                                                    // chain.
                                                                    scrollModifier = scrollModifier.onFocusChanged(onFocusChanged)
                                                                    if (isTraceInProgress()) {
                                                                        traceEventEnd()
                                                                    }
                                                                    composer.endReplaceGroup()
                                                                    composer.endReplaceGroup()
                                                                } else {
                                                                    composer.startReplaceGroup(-1286875385)
                                                                    composer.endReplaceGroup()
                                                                }

                                                                // formFactor.ordinal is a key because the lambda
                                                                // reads formFactor. On Tv the visibility flag is not
                                                                // forwarded to onTopBannerVisibilityChanged, but
                                                                // onSwimlaneVisibilityChanged is still called with
                                                                // actualIndex, as in the shared row lambda.
                                                                val onBannerVisibilityChanged = composer.cache(
                                                                    composer.changed(formFactor.ordinal) or
                                                                        composer.changed(onTopBannerVisibilityChanged) or
                                                                        composer.changed(swimlane) or
                                                                        composer.changed(onSwimlaneVisibilityChanged) or
                                                                        composer.changed(actualIndex)
                                                                ) {
                                                                    { visible: Boolean ->
                                                                        // on TV the banner state follows focus instead of visibility
                                                                        if (formFactor != FormFactor.Tv) {
                                                                            onTopBannerVisibilityChanged(visible, swimlane)
                                                                        }
                                                                        onSwimlaneVisibilityChanged(actualIndex, swimlane)
                                                                    }
                                                                }
                                                                // Built on scrollModifier, which on Tv already
                                                                // carries the focus listener; the row-level modifier
                                                                // is not used here.
                                                                val visibilityModifier = scrollModifier.monitorVisibility(onBannerVisibilityChanged)

                                                                // Keyed only on the callback, since the lambda
                                                                // captures nothing else. Each global positioning of
                                                                // the banner passes its LayoutCoordinates on
                                                                // unchanged.
                                                                val onPositioned = composer.cache(composer.changed(onTopBannerPositionDetermined)) {
                                                                    { coordinates: LayoutCoordinates ->
                                                                        onTopBannerPositionDetermined(coordinates)
                                                                    }
                                                                }
                                                                // Positioning is reported for the banner's full
                                                                // chain, with dim, focus scroll, the optional focus
                                                                // listener and visibility tracking below it.
                                                                val positionedModifier = visibilityModifier.onGloballyPositioned(onPositioned)

                                                                // The top banner's shared button lambda: true sends
                                                                // the swimlane and actualIndex to the play callback,
                                                                // and false sends only the swimlane to the My List
                                                                // callback.
                                                                val onButtonClicked = composer.cache(
                                                                    composer.changed(onTopBannerMyListButtonClicked) or composer.changed(swimlane) or
                                                                        composer.changed(onTopBannerPlayButtonClicked) or composer.changed(actualIndex)
                                                                ) {
                                                                    { isPlayButton: Boolean ->
                                                                        if (isPlayButton) {
                                                                            onTopBannerPlayButtonClicked(
                                                                                swimlane,
                                                                                actualIndex
                                                                            )
                                                                        } else {
                                                                            onTopBannerMyListButtonClicked(swimlane)
                                                                        }
                                                                    }
                                                                }

                                                                // TopBanner gets the view-state flags and
                                                                // onReplayButtonClicked directly, with the composed
                                                                // positionedModifier in place of the row modifier.
                                                                TopBanner(
                                                                    swimlane,
                                                                    playerVisible,
                                                                    showReplayButton,
                                                                    positionedModifier,
                                                                    onButtonClicked,
                                                                    onReplayButtonClicked,
                                                                    composer,
                                                                    0x0
                                                                )
                                                                composer.endReplaceGroup()
                                                            } else {
                                                                // TvGuide: day, channel and teaser selections are
                                                                // all reported with the swimlane and actualIndex.
                                                                if (swimlane is Swimlane.TvGuide) {
                                                                    composer.startReplaceGroup(1272958145)
                                                                    // activeDay and activeChannel are read only to build
                                                                    // cache keys. The lambdas below read
                                                                    // swimlane.activeDay and swimlane.activeChannel when
                                                                    // they are called.
                                                                    val activeDay = swimlane.activeDay
                                                                    val activeChannel = swimlane.activeChannel
                                                                    // Rebuilt when the active channel id, the swimlane,
                                                                    // actualIndex or the callback changes.
                                                                    val onDaySelected = composer.cache(
                                                                        composer.changed(activeChannel.id) or composer.changed(onTvGuideDaySelected) or
                                                                            composer.changed(swimlane) or composer.changed(actualIndex)
                                                                    ) {
                                                                        { day: Swimlane.TvGuide.Day ->
                                                                            onTvGuideDaySelected(
                                                                                swimlane,
                                                                                day,
                                                                                swimlane.activeChannel,
                                                                                actualIndex
                                                                            )
                                                                        }
                                                                    }
                                                                    // Rebuilt when the active day index, the swimlane,
                                                                    // actualIndex or the callback changes.
                                                                    val onChannelSelected = composer.cache(
                                                                        composer.changed(activeDay.index) or composer.changed(onTvGuideChannelSelected) or
                                                                            composer.changed(swimlane) or composer.changed(actualIndex)
                                                                    ) {
                                                                        { channel: Swimlane.TvGuide.Channel ->
                                                                            onTvGuideChannelSelected(
                                                                                swimlane,
                                                                                swimlane.activeDay,
                                                                                channel,
                                                                                actualIndex
                                                                            )
                                                                        }
                                                                    }
                                                                    // The channel comparison is taken before the cache
                                                                    // call and then ORed into its key. This keeps the
                                                                    // slot order fixed, with every check made before the cache.
                                                                    val channelIdChanged = composer.changed(activeChannel.id)
                                                                    // Rebuilt when the day index, the channel id, the
                                                                    // swimlane, actualIndex or the callback changes. The
                                                                    // channel passed to onTvGuideTeaserClicked comes
                                                                    // from the click, not from activeChannel.
                                                                    val onTeaserClicked = composer.cache(
                                                                        composer.changed(activeDay.index) or channelIdChanged or
                                                                            composer.changed(onTvGuideTeaserClicked) or composer.changed(swimlane) or
                                                                            composer.changed(actualIndex)
                                                                    ) {
                                                                        { show: Swimlane.Item.TvGuide.Show, channel: Swimlane.TvGuide.Channel ->
                                                                            onTvGuideTeaserClicked(
                                                                                swimlane,
                                                                                show,
                                                                                swimlane.activeDay,
                                                                                channel,
                                                                                actualIndex
                                                                            )
                                                                        }
                                                                    }
                                                                    // TvGuide receives the row modifier, and
                                                                    // onTvGuideDaySelectorClicked and
                                                                    // onHeroTeaserUnfocused are passed as stored.
                                                                    TvGuide(
                                                                        swimlane,
                                                                        modifier,
                                                                        onTvGuideDaySelectorClicked,
                                                                        onDaySelected,
                                                                        onChannelSelected,
                                                                        onTeaserClicked,
                                                                        onHeroTeaserUnfocused,
                                                                        composer,
                                                                        0
                                                                    )
                                                                    composer.endReplaceGroup()
                                                                } else {
                                                                    // Chapters: the lambdas do not capture the swimlane,
                                                                    // so their keys are only the callback and
                                                                    // actualIndex. A CTA click forwards (item,
                                                                    // actualIndex). A teaser click forwards (item,
                                                                    // position, actualIndex); for example, position 2 in
                                                                    // a row at actualIndex 5 gives (item, 2, 5).
                                                                    if (swimlane is Swimlane.Chapters) {
                                                                        composer.startReplaceGroup(808968650)
                                                                        val onCtaClicked = composer.cache(
                                                                            composer.changed(onChaptersCtaClicked) or composer.changed(actualIndex)
                                                                        ) {
                                                                            { chapter: Swimlane.Item -> onChaptersCtaClicked(chapter, actualIndex) }
                                                                        }
                                                                        val onTeaserClicked = composer.cache(
                                                                            composer.changed(onChaptersTeaserClicked) or composer.changed(actualIndex)
                                                                        ) {
                                                                            { chaptersClicked: Swimlane.Item, position: Int ->
                                                                                onChaptersTeaserClicked(
                                                                                    chaptersClicked,
                                                                                    position,
                                                                                    actualIndex
                                                                                )
                                                                            }
                                                                        }
                                                                        ChaptersSwimlane(
                                                                            swimlane,
                                                                            modifier,
                                                                            onCtaClicked,
                                                                            onHeroTeaserUnfocused,
                                                                            onHeroTeaserUnfocused,
                                                                            onTeaserClicked,
                                                                            onHeroTeaserUnfocused,
                                                                            composer,
                                                                            0
                                                                        )
                                                                        composer.endReplaceGroup()
                                                                    } else {
                                                                        // A swimlane that matches none of the checks above
                                                                        // opens and closes an empty group, then throws
                                                                        // NoWhenBranchMatchedException.
                                                                        composer.startReplaceGroup(1272665797)
                                                                        composer.endReplaceGroup()
                                                                        throw NoWhenBranchMatchedException()
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Closes the movable group keyed by the swimlane id, then the outer row group opened
            // before actualIndex was computed.
            composer.endMovableGroup()
            composer.endReplaceGroup()
            // Closes the trace section opened when the body began; it runs only when tracing is
            // active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipped rows keep their earlier composition. None of the modifiers or lambdas above
            // are rebuilt, and no callbacks are bound again.
            composer.skipToGroupEnd()
        }
    }

}
