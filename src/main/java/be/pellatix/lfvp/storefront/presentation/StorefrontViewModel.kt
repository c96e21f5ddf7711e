/*
 * Holds the state of one storefront screen and turns input on that screen into one-shot actions
 * for the UI. A fetch goes through the repo, and the mapper folds the fetched page into the single
 * viewState flow. uiState derives Loading or Success from that flow's isLoading flag. Click
 * handlers launch coroutines on viewModelScope and emit Action values on a shared flow with no
 * replay, so a collector must already be subscribed or the action is dropped. My-list and
 * continue-watching edits call the API and fetch the storefront again on success, while edit mode
 * and the top-of-screen message are changed only in the local view state.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide
import be.pellatix.lfvp.storefront.presentation.mapper.TvGuideState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import garnolin.lfvp.api.LfvpApiImpl

internal class StorefrontViewModel(
    val storefrontId: String,
    private val isTv: Boolean,
    private val repo: DefaultStorefrontRepo,
    val callbacks: DefaultStorefrontCallbacks,
    val viewStateMapper: StorefrontViewStateMapper,
    val swimlaneItemClickHandler: SwimlaneItemClickHandler,
    val clickNotifier: ClickNotifier,
    private val api: LfvpApiImpl,
) : ViewModel(){
    val swimlaneTrackingState = SwimlaneTrackingState()

    /**
     * Starts with isLoading true and no content, so uiState reports Loading until a mapped state
     * has isLoading false.
     */
    val viewState = MutableStateFlow<StorefrontViewState>(
        StorefrontViewState(id = storefrontId, title = null, isLoading = true, editing = null, marketingTopOfScreen = null, hero = null, swimlanes = emptyList())
    )

    /**
     * What the screen shows: Success once a fetched page has replaced the loading state.
     */
    sealed class StorefrontUiState {
        object Loading : StorefrontUiState()

        /**
         * storefront.pages: the storefront's page, as its view state.
         */
        data class Success(val storefront: Storefront) : StorefrontUiState()
    }

    /**
     * uiState always builds this with a one-element list holding the current view state.
     */
    data class Storefront(val pages: List<StorefrontViewState>)

    /**
     * Eagerly starts collecting in viewModelScope at once, so value is current even with no UI
     * collector. For example, a state with isLoading false becomes
     * Success(Storefront(listOf(state))).
     */
    val uiState: StateFlow<StorefrontUiState> = viewState
        .map { if (it.isLoading) StorefrontUiState.Loading else StorefrontUiState.Success(Storefront(listOf(it))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, StorefrontUiState.Loading)

    /**
     * One-shot events for the screen. Each subclass hand-writes equals, hashCode and toString over
     * its single wrapped value, so two actions of the same kind with equal values compare equal,
     * as data classes would.
     */
    sealed class Action {
        class GoToNavTarget(val navTarget: NavigationTarget): Action() {

            /**
             * Identity short-circuits, a different subclass is never equal, and otherwise only the
             * wrapped value decides.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToNavTarget) return false

                if (navTarget != other.navTarget) return false

                return true
            }

            override fun hashCode(): Int {
                return navTarget.hashCode()
            }

            override fun toString(): String {
                return "GoToNavTarget(navTarget=$navTarget)"
            }
        }

        class GoToSwimlaneDetail(val swimlaneId: String): Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToSwimlaneDetail) return false

                if (swimlaneId != other.swimlaneId) return false

                return true
            }

            override fun hashCode(): Int {
                return swimlaneId.hashCode()
            }

            override fun toString(): String {
                return "GoToSwimlaneDetail(swimlaneId=$swimlaneId)"
            }
        }

        class ShowMarketingOverlay(val overlay: MarketingOverlay): Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowMarketingOverlay) return false

                if (overlay != other.overlay) return false

                return true
            }

            override fun hashCode(): Int {
                return overlay.hashCode()
            }

            override fun toString(): String {
                return "ShowMarketingOverlay(overlay=$overlay)"
            }
        }

        class TeaserClickAction(val action: SwimlaneItemClickHandler.Action): Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TeaserClickAction) return false

                if (action != other.action) return false

                return true
            }

            override fun hashCode(): Int {
                return action.hashCode()
            }

            override fun toString(): String {
                return "TeaserClickAction(action=$action)"
            }
        }

        class ShowErrorAction(val error: StorefrontError): Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowErrorAction) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "ShowErrorAction(error=$error)"
            }
        }

        class ActivateKidsProfile(val kidsProfile: Swimlane.KidsProfileSwitcher.Profile): Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActivateKidsProfile) return false

                if (kidsProfile != other.kidsProfile) return false

                return true
            }

            override fun hashCode(): Int {
                return kidsProfile.hashCode()
            }

            override fun toString(): String {
                return "ActivateKidsProfile(kidsProfile=$kidsProfile)"
            }
        }
    }

    /**
     * With no replay and no extra buffer, emit suspends until every current collector has taken
     * the value. With no collectors the value is lost.
     */
    val _actions = MutableSharedFlow<Action>()
    /**
     * Read-only view of the same flow, for collectors.
     */
    val actions: SharedFlow<Action> get() = _actions

    /**
     * A snapshot only; after a suspension it may no longer match viewState.
     */
    val currViewState: StorefrontViewState
        get() = viewState.value

    /**
     * Fire-and-forget without a forced refresh. The returned Either is discarded, so a failed
     * fetch leaves the state unchanged and emits nothing.
     */
    fun fetchStorefront() {
        viewModelScope.launch {
            fetchStorefrontAndPerformSideEffects(false)
        }
    }

    /**
     * On success, merges the page into viewState, logs any partial errors the repo reported, and
     * emits ShowMarketingOverlay when the page carries an overlay. It returns the page, or the
     * repo's error unchanged. On failure, neither state nor actions change.
     */
    private suspend fun fetchStorefrontAndPerformSideEffects(forceRefresh: Boolean): Either<StorefrontError, StorefrontPage> {
        val result = repo.fetchStorefront(storefrontId, forceRefresh)
        result.onRight { value ->
            viewState.update { viewStateMapper.map(it, value.storefrontPage) }
            if (value.errors.isNotEmpty()) {
                // The prefix is followed directly by the first error. For example, errors a and b
                // give "…with id: Xa\n\r - b".
                val message = value.errors.joinToString(
                    separator = "\n\r - ",
                    prefix = "Error(s) encountered while fetching the storefont with id: $storefrontId",
                )
                // Prefix the log with the call site's file and line when available
                val element = Thread.currentThread().stackTrace.getOrNull(2)
                // When the frame is missing, the current time in milliseconds is appended instead
                // of a file and line.
                val logMessage = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $message"
                } else {
                    "$message - ${System.currentTimeMillis()}"
                }
                // Wrapping the text in an Exception gives Timber a throwable to log at error
                // level.
                Timber.e(Exception(logMessage))
            }
            // ensureNotNull raises when the page has no overlay, which skips the emit. The block's
            // Either result is discarded.
            either<Unit, Unit> {
                val marketingOverlay = ensureNotNull(value.storefrontPage.marketingOverlay) { }
                _actions.emit(Action.ShowMarketingOverlay(marketingOverlay))
            }
        }
        // The repo's list of partial errors is dropped here, and only the page goes to the caller.
        return result.map { it.storefrontPage }
    }

    /**
     * Builds one entry per TV guide lane in the current state: its guide id, active channel id and
     * active day index. It returns null rather than an empty list when there is no such lane.
     */
    private fun getTvGuideStates(): NonEmptyList<TvGuideState>? =
        currViewState.swimlanes
            .filterIsInstance<TvGuide>()
            .map { guide ->
                TvGuideState(guide.domain.tvGuideId, guide.activeChannel.domain.id, guide.activeDay.index)
            }
            .toNonEmptyListOrNull()

    /**
     * Serves both removals and the my-list add. On failure, it emits ShowErrorAction and then logs
     * the error. On success, it triggers a fresh fetch.
     */
    private suspend fun handleDeletion(result: Either<StorefrontError.Lfvp, Unit>) {
        result
            .onLeft { error -> _actions.emit(Action.ShowErrorAction(error)) }
            .onLeft { error ->
                // Prefix the log with the call site's file and line when available
                val element = Thread.currentThread().stackTrace.getOrNull(2)
                // When the frame is missing, the current time in milliseconds is appended instead
                // of a file and line.
                val logMessage = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $error"
                } else {
                    "$error - ${System.currentTimeMillis()}"
                }
                Timber.e(Exception(logMessage))
            }
            .onRight { fetchStorefront() }
    }

    /** A swimlane's title opens the swimlane's "see all" page. */
    fun onSwimlaneTitleClicked(swimlane: Swimlane) {
        viewModelScope.launch { _actions.emit(Action.GoToSwimlaneDetail(swimlane.id)) }
    }

    /**
     * A teaser of a swimlane: the teaser is the domain teaser of the swimlane's type (see
     * TeaserClick). Detail teasers open their detail page, live ones their channel and continue
     * watching starts the player where the user stopped, unless an overlay blocks it.
     */
    fun onTeaserClicked(swimlane: Swimlane, teaser: Any, verticalIndex: Int, horizontalIndex: Int) {
        // The teaser must be the subtype matching the swimlane. A mismatched one throws
        // ClassCastException inside the launched coroutine. Swimlane types not listed produce no
        // action.
        viewModelScope.launch {
            when (swimlane) {
                is Swimlane.ComingSoon -> handleComingSoonTeaserClick(teaser as Swimlane.ComingSoon.Teaser, verticalIndex, horizontalIndex, swimlane)
                is Swimlane.Default -> handleDefaultTeaserClick(teaser as Swimlane.Default.Teaser, verticalIndex, horizontalIndex, swimlane)
                is Swimlane.Live -> handleLiveTeaserClick(teaser as Swimlane.Live.Teaser, verticalIndex, horizontalIndex, swimlane)
                is Swimlane.Top10 -> handleTop10TeaserClick(teaser as Swimlane.Top10.Teaser, verticalIndex, horizontalIndex, swimlane)
                is Swimlane.MyList -> {
                    teaser as Swimlane.MyList.Teaser
                    // My-list teasers always go to the detail page, whatever the title's state.
                    _actions.emit(Action.TeaserClickAction(SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)))
                    // The analytics callback runs only when metadataStrategy yields a value, and
                    // always after the navigation action has been emitted.
                    clickNotifier.metadataStrategy(swimlane)?.let { callbacks.onMyListItemClicked(horizontalIndex, verticalIndex, it, storefrontId, teaser.detailId) }
                }
                is Swimlane.ContinueWatching -> {
                    teaser as Swimlane.ContinueWatching.Teaser
                    // The first branch opens the detail page. In the second branch, a non-null
                    // overlay wins. Otherwise the player starts at the saved position: 125 seconds
                    // becomes 125.0, and a missing position stays null.
                    val action = teaser.blockingOverlay.fold(
                        { SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null) },
                        { overlay ->
                            overlay?.let(SwimlaneItemClickHandler.Action::GoToOverlay)
                                ?: SwimlaneItemClickHandler.Action.GoToPlayable(PlayableAsset(teaser.playableId, startPositionSeconds = teaser.playerPositionSeconds?.toDouble()))
                        },
                    )
                    _actions.emit(Action.TeaserClickAction(action))
                    clickNotifier.metadataStrategy(swimlane)?.let { callbacks.onContinueWatchingClicked(verticalIndex, horizontalIndex, it, storefrontId, teaser.detailId) }
                }
                is Swimlane.TvGuide -> {
                    teaser as Swimlane.TvGuide.Channel.Day.Teaser
                    // The first branch of the target opens an overlay, and the second navigates to
                    // a target.
                    _actions.emit(Action.TeaserClickAction(teaser.target.fold(SwimlaneItemClickHandler.Action::GoToOverlay, SwimlaneItemClickHandler.Action::GoToNavigationTarget)))
                }
                else -> Unit
            }
        }
    }

    /** A kids profile of the profile switcher lane is to be activated. */
    fun onKidsProfileClicked(profile: Swimlane.KidsProfileSwitcher.Profile) {
        viewModelScope.launch { _actions.emit(Action.ActivateKidsProfile(profile)) }
    }

    /** A springboard tile opens its target. */
    fun onSpringboardTileClicked(tile: Swimlane.Springboard.Tile) {
        viewModelScope.launch { _actions.emit(Action.GoToNavTarget(tile.target)) }
    }

    /**
     * A top or mid banner (or its play button) opens its teaser's target, a marketing billboard its
     * call to action's.
     */
    fun onBannerClicked(swimlane: Swimlane, verticalIndex: Int) {
        // Swimlane types other than the three banners are ignored.
        viewModelScope.launch {
            when (swimlane) {
                is Swimlane.TopBanner -> onTopBannerTeaserClicked(swimlane, verticalIndex)
                is Swimlane.MidBanner -> onMidBannerTeaserClicked(swimlane, verticalIndex)
                is Swimlane.MarketingBillboard -> onMarketingBillboardCTAClicked(swimlane, verticalIndex)
                else -> Unit
            }
        }
    }

    /** A banner's my list button adds its title to my list or removes it, then loads the storefront again. */
    fun onBannerMyListButtonClicked(swimlane: Swimlane) {
        // Non-banner swimlanes return before any coroutine is launched.
        val (target, addedToMyList) = when (swimlane) {
            is Swimlane.TopBanner -> swimlane.teaser.target to swimlane.teaser.addedToMyList
            is Swimlane.MidBanner -> swimlane.teaser.target to swimlane.teaser.addedToMyList
            else -> return
        }
        viewModelScope.launch {
            // The teaser's addedToMyList flag picks the call: true removes the title, false adds
            // it.
            val result = if (addedToMyList) api.deleteFromMyList(target.id) else api.addToMyList(target.id)
            // API errors are wrapped as StorefrontError.Lfvp so they can be shown and logged.
            // Success reloads the page so the button reflects the server state.
            handleDeletion(result.mapLeft(StorefrontError::Lfvp))
        }
    }

    /** The top-of-screen message's action opens its call to action's target. */
    fun onMarketingTopOfScreenClicked(screen: MarketingTopOfScreen) {
        // A message with no call to action, or one without a target, emits nothing.
        val target = screen.callToAction?.target ?: return
        viewModelScope.launch { _actions.emit(Action.GoToNavTarget(target)) }
    }

    /** Closing the top-of-screen message removes it from the page. */
    fun onMarketingTopOfScreenDismissed(screen: MarketingTopOfScreen) {
        // Clears whatever top-of-screen message is shown; the passed screen is not compared.
        viewState.update { it.copy(marketingTopOfScreen = null) }
    }

    /** Puts the swimlane (continue watching, my list) in edit mode. */
    fun onSwimlaneEditClicked(swimlaneId: String) {
        // Only one swimlane can be in edit mode at a time; a new id replaces the previous one.
        viewState.update { it.copy(editing = StorefrontViewState.Editing(swimlaneId)) }
    }

    /** Removes the teaser from continue watching on the server, then loads the storefront again. */
    fun onContinueWatchingTeaserRemoved(teaser: Swimlane.ContinueWatching.Teaser) {
        viewModelScope.launch {
            // The teaser's detailId identifies the entry to remove. The outcome is handled like a
            // my-list change.
            handleDeletion(api.deleteFromContinueWatching(teaser.detailId).mapLeft(StorefrontError::Lfvp))
        }
    }

    fun onSwimlaneEditCancelled() {
        // Leaves edit mode for whichever swimlane was being edited.
        viewState.update { it.copy(editing = null) }
    }
}
