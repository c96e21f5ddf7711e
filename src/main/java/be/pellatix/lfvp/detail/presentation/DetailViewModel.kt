/*
 * Drives a title's detail page. It loads the detail from the repository, turns it into a TV or
 * mobile view state through the view-state maker, and publishes that state in viewState. One-shot
 * messages, such as errors and my-list notices, go out on action. Nearly every user event starts a
 * coroutine in viewModelScope, and the calls that change my list or a rating refetch the detail on
 * success, keeping the picked season or else the route's. A counter of successful fetches limits
 * the initial season selection and the deep-link my-list request to the first load.
 */
package be.pellatix.lfvp.detail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.detail.network.DetailRepository
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewStateMaker
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen

import garnolin.lfvp.analytics.AnalyticsEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Built from the route's parameters. assetId is fixed for the model's life, so every fetch and
 * my-list call targets the same title.
 */
class DetailViewModel(
    parameters: DetailRoute.Parameters,
    private val repo: DetailRepository,
    val callbacks: DefaultDetailCallbacks,
    private val viewStateMaker: DetailViewStateMaker,
) : ViewModel() {

    /**
     * Starts as Loading until the first successful fetch; this class sets Loading nowhere else.
     */
    val viewState = MutableStateFlow<DetailViewState>(DetailViewState.Loading)
    /**
     * Has no replay and no buffer, so an action emitted while nothing collects is dropped, and
     * emit waits until any present collectors take it.
     */
    val action = MutableSharedFlow<DetailAction>()
    val assetId = parameters.assetId
    private val requestAddToMyList = parameters.requestedMyListState
    private val initialSeasonIndex = parameters.selectedSeasonIndex

    /**
     * Public switch read by refreshOnScreenShown; while false, showing the screen neither
     * refetches nor logs screen analytics.
     */
    var canRefresh = true
    /**
     * Counts successful fetches only. Failures leave it unchanged, so the first-load behaviour
     * waits for the first success.
     */
    private var dataFetchCount = 0

    /**
     * The download error the page's dialog shows, for the action its buttons stand for; kept here
     * so that it outlives the fragment's recreation, as the dialog does.
     */
    var shownDownloadError: DownloadError? = null
        private set

    /**
     * The passed TV state, not viewState.value, is the base the maker updates.
     */
    fun onPaneSelected(pane: DetailViewState.Content.Pane, currentViewState: DetailViewState.Content.Tv) {
        viewState.value = viewStateMaker.updateSelectedPane(pane, currentViewState)
    }

    /**
     * The state changes only if the fetch for that season succeeds; a failure shows an error and
     * keeps the old state.
     */
    fun onSeasonSelected(seasonIndex: Int) {
        viewModelScope.launch { fetchAndShowDetail(seasonIndex) }
    }

    /**
     * Same maker call as onPaneSelected, but with no pane chosen.
     */
    fun closePanel(currentViewState: DetailViewState.Content.Tv) {
        val newState = viewStateMaker.updateSelectedPane(null, currentViewState)
        viewState.value = newState
    }

    /**
     * Fetches the detail for assetId and the given season, passing null through as is, and returns
     * the repository's result unchanged so callers can chain on it. Failures are logged and sent
     * as ShowErrorAction; successes rebuild the view state and may trigger the first-load my-list
     * action.
     */
    suspend fun fetchAndShowDetail(seasonIndex: Int?): Either<DetailError, Detail> =
        repo.fetchDetail(assetId, seasonIndex)
            .onLeft { error ->
                val element = Thread.currentThread().stackTrace.getOrNull(2)
                val message = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $error"
                } else {
                    "$error - ${System.currentTimeMillis()}"
                }
                Timber.e(Exception(message))
                action.emit(DetailAction.ShowErrorAction(error))
            }
            .onRight { detail ->
                dataFetchCount += 1
                val currentState = viewState.value
                // Only on the first fetch, and only when a season was requested
                val selectInitialSeason = either<Unit, Boolean> {
                    // First success: the count is 1, the check passes, and the flag is whether the
                    // route gave a season. Second success: the count is 2, ensure raises,
                    // getOrNull gives null and the flag falls back to false.
                    ensure(dataFetchCount <= 1) { }
                    initialSeasonIndex != null
                }.getOrNull() ?: false
                val mobileViewStateMaker = viewStateMaker.mobileViewStateMaker
                val tvViewStateMaker = viewStateMaker.tvViewStateMaker
                // An existing TV or mobile state is updated in its own layout, so the layout
                // chosen on the first load is kept afterwards.
                val newState = when (currentState) {
                    is DetailViewState.Content.Tv -> tvViewStateMaker.updateDetailViewState(detail, currentState, selectInitialSeason)
                    is DetailViewState.Content.Mobile -> mobileViewStateMaker.updateDetailViewState(detail, currentState, selectInitialSeason)
                    DetailViewState.Loading -> {
                        // No content yet: the maker's flag picks the TV or the mobile layout
                        if (viewStateMaker.isTv) {
                            tvViewStateMaker.updateDetailViewState(detail, null, selectInitialSeason)
                        } else {
                            mobileViewStateMaker.updateDetailViewState(detail, null, selectInitialSeason)
                        }
                    }
                }

                viewState.value = newState
                // A deep link that asks for the title on my list adds it once, on the first load;
                // when it is there already, the user is told so.
                if (dataFetchCount == 1 && requestAddToMyList) {
                    // Runs only after the new state is published. It asks to add the title when it
                    // is not on the list, or reports that it already is.
                    action.emit(
                        if (detail.addedToMyList) DetailAction.AlreadyOnMyList(detail.title) else DetailAction.AddToMyList(detail)
                    )
                }
                // Runs as a separate coroutine, so reporting the banner does not hold up the
                // caller. It reads viewState when it runs and reports only if that state is
                // Content with a banner.
                viewModelScope.launch {
                    (viewState.value as? DetailViewState.Content)?.marketingTopOfScreen?.let { screen ->
                        onMarketingTopOfScreenShown(screen.domain, detail)
                    }
                }
            }

    /**
     * Returns null when the state is not Content, for example while still Loading, or when there
     * is no season picker or no selected season; otherwise it returns the selected season's index.
     */
    fun getCurrentSelectedSeasonIndex(): Int? =
        either<Unit, Int?> {
            val content = viewState.value as? DetailViewState.Content

            ensureNotNull(content) { }

            val seasonPicker = content.domain.seasonPicker
            seasonPicker?.selected?.index
        }.getOrNull()

    /**
     * Stores the error first, even if no dialog content results. The state changes only when a use
     * case exists and returns content for this error.
     */
    fun onDownloadErrorOccurred(currentViewState: DetailViewState.Content.Mobile, error: DownloadError) {
        shownDownloadError = error
        viewModelScope.launch {
            val content = callbacks.downloadErrorUseCase?.displayErrorForContent(error, assetId) ?: return@launch
            // Built from the passed state rather than from viewState.value.
            viewState.emit(
                currentViewState.copy(downloadError = content),
            )
        }
    }

    fun onScreenShown() {
        viewModelScope.launch { refreshOnScreenShown() }
    }

    /**
     * Refetches on every screen show unless canRefresh is false. On success it logs a screen view
     * and, when the title has a linked title, one product impression for it.
     */
    private suspend fun refreshOnScreenShown() {
        if (!canRefresh) return

        // Keeps the season the user picked; falls back to the route's season when none is picked
        // yet.
        val seasonIndex = getCurrentSelectedSeasonIndex()
        fetchAndShowDetail(seasonIndex ?: initialSeasonIndex)
            .onRight { detail ->
                val id = detail.id
                val tracker = callbacks.analyticsEventTracker
                val factory = tracker.analyticsEventFactory
                val screenViewProperties = LinkedHashMap<String, Any?>()
                // Default extras go in first, so the keys set below overwrite any of the same
                // name.
                screenViewProperties.putAll(factory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
                screenViewProperties["screen_name"] = "detail"
                screenViewProperties["screen_asset_id"] = id
                tracker.logEvent(AnalyticsEvent.ScreenViewEvent("detail", screenViewProperties))
                detail.linkedTitle?.let { linkedTitle ->
                    val position = 1L
                    val impressionProperties = LinkedHashMap<String, Any?>()
                    impressionProperties.putAll(factory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
                    impressionProperties["screen_name"] = "detail"
                    impressionProperties["screen_asset_id"] = id
                    impressionProperties["asset_id"] = linkedTitle.detailId
                    impressionProperties["list_asset_position"] = position
                    impressionProperties["list_name"] = "cpbd"
                    impressionProperties["list_id"] = "cpbd"
                    impressionProperties["list_position"] = position
                    impressionProperties["list_orientation"] = "portrait"
                    tracker.logEvent(AnalyticsEvent.GenericEvent("product_impression", impressionProperties))
                }
            }
    }

    /**
     * Passes no season, unlike fetchAndShowCurrentSeason, which keeps the picked one.
     */
    fun fetchAndShowDetailFromScreen() {
        viewModelScope.launch {
            fetchAndShowDetail(null)
        }
    }

    fun fetchAndShowCurrentSeason() {
        viewModelScope.launch {
            val seasonIndex = getCurrentSelectedSeasonIndex()
            fetchAndShowDetail(seasonIndex ?: initialSeasonIndex)
        }
    }

    /**
     * Sets the state straight from the passed mobile state with only the tab index changed.
     */
    fun onTabSelected(tabIndex: Int, currentViewState: DetailViewState.Content.Mobile) {
        viewModelScope.launch {
            viewState.value = currentViewState.copy(selectedTabIndex = tabIndex)
        }
    }

    /**
     * Clears the dialog content in the state; shownDownloadError keeps its last value.
     */
    fun onDialogDismissed(currentViewState: DetailViewState.Content.Mobile) {
        viewModelScope.launch {
            viewState.emit(currentViewState.copy(downloadError = null))
        }
    }

    /**
     * The callback runs inside an either block whose result is discarded, so nothing here reacts
     * to its outcome.
     */
    fun onMarketingTopOfScreenShown(screen: MarketingTopOfScreen, detail: Detail) {
        viewModelScope.launch {
            either<Unit, Unit> {
                callbacks.onMarketingTopOfScreenShown(
                    screen.callToAction?.target,
                    screen.campaignId.id,
                    screen.marketingId.id,
                    screen.title,
                    detail.id,
                )
            }
        }
    }

    /**
     * Reports the dismissal first, then strips the banner from whatever state is current at that
     * moment, through an atomic update.
     */
    fun onMarketingTopOfScreenDismissed(screen: MarketingTopOfScreen, detail: Detail) {
        viewModelScope.launch {
            either<Unit, Unit> {
                callbacks.onMarketingTopOfScreenDismissed(
                    screen.callToAction?.target,
                    screen.campaignId.id,
                    screen.marketingId.id,
                    screen.title,
                    detail.id,
                )
            }
            viewState.update { viewStateMaker.wipeTopOfScreen(it) }
        }
    }

    /**
     * Chooses add or delete from the detail's flag, so a tap toggles membership. On success a
     * notice goes out only when notifyUser is set, then the detail is refetched so the page
     * follows the server. On failure the error is logged and shown instead, with no refetch.
     */
    fun onMyListButtonClicked(detail: Detail, controller: NavController, notifyUser: Boolean) {
        viewModelScope.launch {
            val either = (if (!detail.addedToMyList) {
                callbacks.detailMyListInteractor.onAddToMyList(controller, assetId)
            } else {
                callbacks.detailMyListInteractor.onDeleteFromMyList(controller, assetId)
            }).onRight {
                if (notifyUser) {
                    action.emit(DetailAction.AddedToMyList(detail.title))
                }
            }.onLeft {
                val element = Thread.currentThread().stackTrace.getOrNull(2)
                val message = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $it"
                } else {
                    "$it - ${System.currentTimeMillis()}"
                }
                Timber.e(Exception(message))
                action.emit(DetailAction.ShowErrorAction(DetailError.Lfvp(it)))
            }

            if (either.isRight()) {
                val seasonIndex = getCurrentSelectedSeasonIndex()
                fetchAndShowDetail(seasonIndex ?: initialSeasonIndex)
            }
        }
    }

    /**
     * Tapping the rating already set removes it, logging a removal event before the delete call;
     * any other rating goes through onUserRatingChanged. A successful call refetches the detail
     * with the current or route season; a failure is logged and shown without a refetch.
     */
    fun onRatingClicked(detail: Detail, newRating: Detail.UserRating.ShowRatingType) {
        viewModelScope.launch {
            either<Unit, Unit> {
                val currentRating = detail.userRating?.current
                val ratableId = detail.id
                val response = (if (currentRating == newRating) {
                    callbacks.analyticsEventTracker.logDetailsRatingRemoveEvent(ratableId)
                    callbacks.lfvpApi.deleteUserRating(ratableId)
                } else {
                    callbacks.onUserRatingChanged(ratableId, newRating)
                })
                    .onLeft {
                        val element = Thread.currentThread().stackTrace.getOrNull(2)
                        val message = if (element != null) {
                            "${element.fileName}:${element.lineNumber} - $it"
                        } else {
                            "$it - ${System.currentTimeMillis()}"
                        }
                        Timber.e(Exception(message))
                        action.emit(DetailAction.ShowErrorAction(DetailError.Lfvp(it)))
                    }
                if (response.isRight()) {
                    val seasonIndex = getCurrentSelectedSeasonIndex()
                    fetchAndShowDetail(seasonIndex ?: initialSeasonIndex)
                }
            }
        }
    }
}
