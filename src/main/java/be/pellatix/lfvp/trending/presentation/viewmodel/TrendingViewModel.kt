/*
 * Drives the trending screen by turning lifecycle calls and user taps into interactor calls, then
 * publishing the outcome on three observable channels: a view-state LiveData, one-shot actions and
 * one-shot errors. Most handlers launch a coroutine in viewModelScope, call an interactor whose
 * result is folded into an error branch and a success branch, and on success rebuild the view
 * state from a page, the held TrendingState and a freshly fetched shared state. The private state
 * field is the only mutable data the handlers share. A handler that gets a new state from its
 * interactor stores it before building the view, so later calls start from it.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToFilteredClickedInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingMarkPlayerReleasedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingSavePlayablePositionInteractor
import be.pellatix.lfvp.trending.interactor.TrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.trending.repo.TrendingBadgeRepository
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingViewState
import garnolin.lfvp.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The two dispatchers are injected, so the coroutine context of every handler can be swapped.
 * firstItemId is used in only one place: the network fetch made when no local page exists.
 */
class TrendingViewModel(
    private val firstItemId: String?,
    private val fetchInteractor: DefaultFetchTrendingDataInteractor,
    private val viewStateMaker: DefaultTrendingViewStateMaker,
    private val analyticsTracker: TrendingCallbacks,
    private val goToDetailClickedInteractor: DefaultTrendingGoToDetailClickedInteractor,
    private val goToFilteredViewClickedInteractor: DefaultTrendingGoToFilteredClickedInteractor,
    private val detailMyListClickedInteractor: DefaultTrendingDetailMyListClickedInteractor,
    private val trendingBadgeRepository: TrendingBadgeRepository,
    private val trendingUpdateFocusedItemInteractor: DefaultTrendingGoToDetailClickedInteractor,
    private val trendingToggleMuteInteractor: TrendingToggleMuteInteractor,
    private val trendingSavePlayablePositionInteractor: TrendingSavePlayablePositionInteractor,
    private val fetchTrendingSharedStateInteractor: FetchTrendingSharedStateInteractor,
    private val trendingMarkPlayerReleasedInteractor: TrendingMarkPlayerReleasedInteractor,
    private val trendingHandleUnfocusedPlayerClickedInteractor: TrendingHandleUnfocusedPlayerClickedInteractor,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {


    /**
     * Starts as not loading with an empty list, so observers get a value at once. The copy(loading
     * = ...) calls below rely on this value, and their ?. skips the post if it were ever null.
     */
    val viewState = MutableLiveData(TrendingViewState(false, emptyList()))
    private val _action = SingleLiveEvent<TrendingAction>()
    val action: SingleLiveEvent<TrendingAction> = _action
    private val _error = SingleLiveEvent<ErrorAction>()
    val error: SingleLiveEvent<ErrorAction> = _error

    /**
     * Replaced only from interactor results, and always before the view state built from it is
     * posted.
     */
    private var state: TrendingState = TrendingState()

    /**
     * Picks one of three paths after recording the visit. With no local page it fetches from the
     * network with firstItemId. With a local page that has zero items it fetches without
     * firstItemId. With one or more items it renders the cached page straight away and makes no
     * network call.
     */
    fun screenShown() {
        viewModelScope.launch(ioDispatcher) {
            // Remember when the trending screen was last seen, both persisted and as a flow value
            // One timestamp feeds both the persisted value and the flow, so the two always agree.
            val currentTimeMillis = System.currentTimeMillis()
            trendingBadgeRepository.store.edit().putLong("trending_last_seen_key", currentTimeMillis).apply()
            trendingBadgeRepository.lastSeen.value = currentTimeMillis
            trackTrendingScreenShown()
            val cachedPage = fetchInteractor.repo.getLocal()
            if (cachedPage == null) {
                // This nested launch has no dispatcher argument, so it runs on viewModelScope's
                // main dispatcher rather than IO; that is why the overlay below can use setValue.
                viewModelScope.launch {
                    val currentState = this@TrendingViewModel.viewState.value
                    // The copy keeps the current items, so the existing list stays visible while
                    // loading is true.
                    this@TrendingViewModel.viewState.postValue(currentState?.copy(loading = true))

                    // On failure the error is posted and only the loading flag is cleared; items
                    // and state are left as they were. On success any marketing overlay action is
                    // emitted before the new view state.
                    fetchInteractor.fetchFromNetwork(state, firstItemId).fold({ resultError ->
                        _error.postValue(resultError)

                        val latestState = this@TrendingViewModel.viewState.value
                        this@TrendingViewModel.viewState.postValue(latestState?.copy(loading = false))
                    }) { trendingResult ->
                        trendingResult.page.marketingOverlay?.let { marketingOverlay ->
                            _action.setValue(
                                TrendingAction.ShowMarketingOverlay(
                                    marketingOverlay
                                )
                            )
                        }
                        // The shared state is fetched fresh for each build, so mute and similar
                        // settings changed elsewhere are picked up.
                        val sharedState =
                            fetchTrendingSharedStateInteractor()
                        // Must run before makeViewState so the view is built from the fetched
                        // state and not the old one.
                        state = trendingResult.state
                        viewState.postValue(
                            viewStateMaker.makeViewState(
                                trendingResult.page,
                                state,
                                sharedState
                            )
                        )
                    }
                }
            } else if (cachedPage.items.isEmpty()) {
                viewModelScope.launch {
                    val currentState = this@TrendingViewModel.viewState.value
                    this@TrendingViewModel.viewState.postValue(currentState?.copy(loading = true))

                    // Unlike the no-cache branch, this passes null instead of firstItemId, so the
                    // item requested on entry is not passed to this fetch.
                    fetchInteractor.fetchFromNetwork(state, null).fold({ resultError ->
                        _error.postValue(resultError)

                        val latestState = this@TrendingViewModel.viewState.value
                        this@TrendingViewModel.viewState.postValue(latestState?.copy(loading = false))
                    }) { trendingResult ->
                        trendingResult.page.marketingOverlay?.let { marketingOverlay ->
                            _action.setValue(
                                TrendingAction.ShowMarketingOverlay(
                                    marketingOverlay
                                )
                            )
                        }
                        val sharedState =
                            fetchTrendingSharedStateInteractor()
                        state = trendingResult.state
                        viewState.postValue(
                            viewStateMaker.makeViewState(
                                trendingResult.page,
                                state,
                                sharedState
                            )
                        )
                    }
                }
            } else {
                // No loading flag is set here because nothing is fetched. The page is combined
                // with whatever state the view model holds, which is the default TrendingState()
                // on the first call.
                val sharedState =
                    fetchTrendingSharedStateInteractor()
                this@TrendingViewModel.viewState.postValue(
                    viewStateMaker.makeViewState(
                        cachedPage,
                        state,
                        sharedState
                    )
                )
            }
        }
    }

    /**
     * Returns the local page, or null after logging and posting the generic error message. Callers
     * must stop on null.
     */
    private suspend fun fetchFromLocalOrShowError(): TrendingPage? {
        val page = fetchInteractor.repo.getLocal()
        if (page == null) {
            val exception = IllegalArgumentException("Unable to find trending page in local")
            Timber.e(Exception(exception), null)
            _error.postValue(ErrorAction.ShowErrorMessageAction)
        }
        return page
    }

    /**
     * Returns the launched Job and runs on the main dispatcher. On success, analytics is sent
     * before state and view are replaced; failure only posts the error and clears loading.
     */
    fun onRefreshClicked() = viewModelScope.launch(mainDispatcher) {
        val currentState = viewState.value
        viewState.postValue(currentState?.copy(loading = true))
        // Passes null, so a refresh is never tied to firstItemId.
        fetchInteractor.fetchFromNetwork(state, null).fold({ resultError ->
            _error.postValue(resultError)
            val latestState = viewState.value
            viewState.postValue(latestState?.copy(loading = false))
        }) { trendingResult ->
            trackRefresh()
            val sharedState =
                fetchTrendingSharedStateInteractor()
            state = trendingResult.state
            viewState.postValue(
                viewStateMaker.makeViewState(
                    trendingResult.page,
                    state,
                    sharedState
                )
            )
        }
    }

    fun onUnfocusedPlayerClicked(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            // The second argument is always null here. Only the UpdateFocusedItem result is
            // handled, and it is forwarded to onFocusedItemIndexChanged, which launches its own
            // coroutine.
            trendingHandleUnfocusedPlayerClickedInteractor.invoke(index, null).fold(
                { error ->
                    _error.postValue(error)
                },
                { result ->
                    when (result) {
                        is TrendingHandleUnfocusedPlayerClickedInteractor.Result.UpdateFocusedItem -> {
                            onFocusedItemIndexChanged(result.index)
                        }
                    }
                }
            )
        }
    }

    /**
     * Poster, detail item and details play button all lead to the same detail navigation through
     * goToDetail.
     */
    fun onPosterClicked(itemId: String) {
        goToDetail(itemId)
    }

    fun onDetailItemClicked(itemId: String) {
        goToDetail(itemId)
    }

    fun onDetailsPlayButtonClicked(itemId: String) {
        goToDetail(itemId)
    }

    fun onMyListClicked(itemId: String) {
        viewModelScope.launch(ioDispatcher) {
            // On success the page is re-read from local storage rather than taken from the
            // interactor. Only the shared state is refetched; state stays the same.
            detailMyListClickedInteractor.invoke(itemId).fold({ error ->
                _error.postValue(error)
            }) {
                // return@fold ends only the success lambda, so nothing is posted when the local
                // page is missing.
                val page = fetchFromLocalOrShowError() ?: return@fold
                viewState.postValue(
                    viewStateMaker.makeViewState(
                        page,
                        state,
                        fetchTrendingSharedStateInteractor()
                    )
                )
            }
        }
    }

    fun onTrendingItemHeaderClicked(itemId: String) {
        viewModelScope.launch(ioDispatcher) {
            // The interactor's success value is itself the TrendingAction, so it is posted
            // unchanged.
            goToFilteredViewClickedInteractor.invoke(itemId).fold(
                { error -> _error.postValue(error) },
                { result -> _action.postValue(result) }
            )
        }
    }

    fun goToDetail(itemId: String) {
        viewModelScope.launch(ioDispatcher) {
            goToDetailClickedInteractor.invoke(itemId).fold(
                { error -> _error.postValue(error) },
                { result -> _action.postValue(result) }
            )
        }
    }

    fun onFocusedItemIndexChanged(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            // A null success result means there is nothing to update, and nothing is posted.
            trendingUpdateFocusedItemInteractor.invoke(state, index).fold(
                { error -> _error.postValue(error) },
                { result ->
                    result?.let {
                        val sharedState =
                            fetchTrendingSharedStateInteractor()
                        state = it.state
                        viewState.postValue(
                            viewStateMaker.makeViewState(it.page, state, sharedState)
                        )
                    }
                }
            )
        }
    }

    fun onMuteToggleClicked() {
        viewModelScope.launch(ioDispatcher) {
            // The result already carries the shared state, so it is not fetched again, and state
            // is left unchanged.
            trendingToggleMuteInteractor.invoke().fold(
                { error -> _error.postValue(error) },
                { result ->
                    viewState.postValue(
                        viewStateMaker.makeViewState(
                            result.page,
                            state,
                            result.sharedState
                        )
                    )
                }
            )
        }
    }

    fun onPlayerReleased(itemId: String) {
        viewModelScope.launch(ioDispatcher) {
            // This interactor returns a nullable value instead of a foldable one. When it returns
            // null, state and view are left untouched and no error is posted.
            trendingMarkPlayerReleasedInteractor.invoke(state, itemId)?.let { result ->
                state = result.state
                viewState.postValue(
                    viewStateMaker.makeViewState(
                        result.page,
                        state,
                        fetchTrendingSharedStateInteractor()
                    )
                )
            }
        }
    }

    fun onPlayerCompleted(itemId: String) {
        // Completion is stored as position 0.0 through the same path as any other position save.
        savePlayerPosition(itemId, 0.0)
    }

    fun savePlayerPosition(id: String, position: Double) {
        viewModelScope.launch(ioDispatcher) {
            // The success value has both a new state and a page, so state is replaced before the
            // view is rebuilt, as in the focus handler.
            trendingSavePlayablePositionInteractor.invoke(state, id, position).fold(
                { error -> _error.postValue(error) },
                { result ->
                    val sharedState =
                        fetchTrendingSharedStateInteractor()
                    state = result.state
                    viewState.postValue(
                        viewStateMaker.makeViewState(result.page, state, sharedState)
                    )
                }
            )
        }
    }

    fun onBackClicked() {
        // Uses value instead of postValue, so it sets the event at once and must be called on the
        // main thread.
        _action.value = TrendingAction.GoBack
    }

    fun screenPaused() {
        _action.value = TrendingAction.PauseAllPlayers
    }

    private fun trackTrendingScreenShown() {
        analyticsTracker.onTrendingScreenShown()
    }

    /**
     * Tracking is skipped when there is no local page or the page has no trackingData. It reads
     * whatever page is stored locally when the call runs.
     */
    private suspend fun trackRefresh() {
        (fetchInteractor.repo.getLocal())?.trackingData?.let { trackingData ->
            analyticsTracker.onTrendingRefreshed(trackingData)
        }
    }
}
