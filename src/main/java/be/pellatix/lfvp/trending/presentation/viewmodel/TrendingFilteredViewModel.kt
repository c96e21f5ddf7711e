/*
 * Drives a screen of trending items fetched for the id in the caller parameters, with a header, a
 * my-list toggle, inline players and a blurred background. A view state built only from the caller
 * parameters is shown at once with loading set, then replaced when screenShown finds a cached page
 * or fetches one from the network. Most changes follow one path: an interactor gets the current
 * TrendingState and returns a new state and page, the state field is replaced, and makeViewState
 * combines page, state and shared state into a new viewState. Errors go to the error event stream
 * and commands to the view go to action. Background work runs on ioDispatcher, so its results are
 * posted rather than set.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.blurred
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingMarkPlayerReleasedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingSavePlayablePositionInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingUpdateFocusedItemInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredViewState
import garnolin.lfvp.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * As a ViewModel it outlives configuration changes, and coroutines launched in viewModelScope are
 * cancelled when it is cleared.
 */
class TrendingFilteredViewModel(
    private val _callerParams: TrendingFilteredCallerParameters,
    private val fetchInteractor: DefaultFetchFilteredTrendingDataInteractor,
    private val viewStateMaker: DefaultTrendingFilteredViewStateMaker,
    private val analyticsTracker: TrendingCallbacks,
    private val goToDetailClickedInteractor: DefaultTrendingUpdateFocusedItemInteractor,
    private val myListClickedInteractor: DefaultTrendingDetailMyListClickedInteractor,
    detailViewStateMaker: LinkedDetailViewStateMaker,
    private val trendingUpdateFocusedItemInteractor: DefaultTrendingGoToDetailClickedInteractor,
    private val trendingToggleMuteInteractor: TrendingToggleMuteInteractor,
    private val trendingSavePlayablePositionInteractor: DefaultTrendingSavePlayablePositionInteractor,
    private val fetchTrendingSharedStateInteractor: FetchTrendingSharedStateInteractor,
    private val trendingMarkPlayerReleasedInteractor: DefaultTrendingMarkPlayerReleasedInteractor,
    private val trendingHandleUnfocusedPlayerClickedInteractor: TrendingHandleUnfocusedPlayerClickedInteractor,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Seeded from the caller parameters so the header, title, my-list icon and play button show
     * before any page arrives; items stay empty and loading stays true until a fetch posts a full
     * state.
     */
    val viewState = MutableLiveData(
        run {
            // Fields the caller parameters don't carry get null, 0, an empty list or false; the
            // detail exists only so detailViewStateMaker can derive the metadata text and the play
            // button label and icon.
            val detail = TrendingDetail(
                _callerParams.id,
                _callerParams.title ?: "",
                _callerParams.headerImage,
                null,
                null,
                _callerParams.addedToMyList,
                null,
                _callerParams.backgroundImageUrl,
                0,
                emptyList(),
                false
            )
            val detailViewStateData = detailViewStateMaker.makeDetailViewState(detail)
            // If addedToMyList is true the icon is the checked circle, otherwise the add-to-list
            // icon; the content description uses the add_to_list string in both cases, and a null
            // title becomes an empty string.
            TrendingFilteredViewState(
                loading = true,
                items = emptyList(),
                title = _callerParams.title ?: "",
                metadataText = detailViewStateData.metaData,
                headerImageUrl = _callerParams.headerImage,
                myListIcon = if (_callerParams.addedToMyList) R.drawable.ic_streamz_check_circle_on else R.drawable.ic_streamz_add_to_list,
                myListContentDescriptionLabel = R.string.add_to_list,
                playButtonLabel = detailViewStateData.playButtonLabel,
                playButtonIcon = detailViewStateData.playButtonIcon,
                backgroundImageUrl = _callerParams.backgroundImageUrl,
                description = null,
            )
        }
    )

    /**
     * Carries commands to the view; screenPaused and screenShown set it directly, while coroutines
     * post to it.
     */
    val _action = SingleLiveEvent<TrendingAction>()
    val action: SingleLiveEvent<TrendingAction> = _action

    private val _error = SingleLiveEvent<ErrorAction>()
    val error: SingleLiveEvent<ErrorAction> = _error

    /**
     * Exposed read-only but built as MutableLiveData; onBackgroundImageLoaded casts it back to
     * post the blurred image.
     */
    val blurredBitmap: LiveData<Bitmap?> = MutableLiveData<Bitmap?>()

    /**
     * Page state passed into every interactor and replaced by the state each successful result
     * returns; makeViewState reads it together with the page.
     */
    private var state = TrendingState()

    /**
     * Held by savePlayerPositionJob, onPlayerReleased and onFocusedItemIndexChanged around their
     * read, call and write of state, so those updates run one at a time even on a pool of io
     * threads.
     */
    private val stateMutex = Mutex()

    /**
     * Stored by saveMotionPosition and sent back in RefreshMotionState each time screenShown runs.
     */
    var motionPosition = 0f
        private set

    fun saveMotionPosition(motionLayoutProgress: Float) {
        this.motionPosition = motionLayoutProgress
    }

    /**
     * Uses the cached page when it has at least one item, without touching the network; a null
     * page or one with an empty item list falls through to fetchData.
     */
    private suspend fun fetchDataIfNoDataYet() {
        val page = fetchInteractor.repo.getLocal()
        if (page != null && page.items.isNotEmpty()) {
            viewState.postValue(
                viewStateMaker.makeViewState(
                    trendingPage = page,
                    pageState = state,
                    sharedState = fetchTrendingSharedStateInteractor()
                )
            )
        } else {
            fetchData()
        }
    }

    /**
     * Returns the cached page or null; on null it logs the exception and posts
     * ShowErrorMessageAction, so callers only need to stop.
     */
    private suspend fun fetchFromLocalOrShowError(): TrendingPage? {
        val page = fetchInteractor.repo.getLocal()
        if (page == null) {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")))
            _error.postValue(ErrorAction.ShowErrorMessageAction)
        }
        return page
    }

    /**
     * Marks the current view state as loading, then fetches with the current state and caller id.
     * On failure the error is posted and loading is cleared on the latest value; on success state
     * is replaced and a full view state is built. If viewState holds null, the copies post null.
     */
    private suspend fun fetchData() {
        val currentValue = viewState.value
        viewState.postValue(currentValue?.copy(loading = true))
        val result = fetchInteractor.fetchFromNetwork(state, _callerParams.id)
        result.fold(
            {
                _error.postValue(it)
                val value = viewState.value
                viewState.postValue(value?.copy(loading = false))
            },
            {
                state = it.state
                val sharedState = fetchTrendingSharedStateInteractor()
                viewState.postValue(
                    viewStateMaker.makeViewState(
                        trendingPage = it.page,
                        pageState = it.state,
                        sharedState = sharedState
                    )
                )
            }
        )
    }

    /**
     * Returns at once; the save and any redraw happen on ioDispatcher under the state lock.
     */
    fun savePlayerPosition(playableId: String, position: Double) {
        viewModelScope.launch(ioDispatcher) {
            savePlayerPositionJob(playableId, position)
        }
    }

    /**
     * The interactor gets the current state, so the lock keeps another locked update from
     * replacing state between this read and the write below.
     */
    private suspend fun savePlayerPositionJob(playableId: String, position: Double) {
        stateMutex.withLock {
        val result = trendingSavePlayablePositionInteractor.invoke(
            state = state,
            playableId = playableId,
            position = position
        )
        result.fold(
            { _error.postValue(it) },
            {
                state = it.state
                val sharedState = fetchTrendingSharedStateInteractor()
                viewState.postValue(
                    viewStateMaker.makeViewState(
                        trendingPage = it.page,
                        pageState = it.state,
                        sharedState = sharedState
                    )
                )
            }
        )
        }
    }

    /**
     * Completion is recorded as a save of position 0.0 for that playable, through the same locked
     * path.
     */
    fun onPlayerCompleted(playableId: String) {
        viewModelScope.launch(ioDispatcher) {
            savePlayerPositionJob(playableId, 0.0)
        }
    }

    /**
     * A null result from the interactor leaves both state and viewState unchanged.
     */
    fun onPlayerReleased(playableId: String) {
        viewModelScope.launch(ioDispatcher) {
            stateMutex.withLock {
            trendingMarkPlayerReleasedInteractor.invoke(
                state = state,
                playableId = playableId
            )?.let {
                state = it.state
                val sharedState = fetchTrendingSharedStateInteractor()
                viewState.postValue(
                    viewStateMaker.makeViewState(
                        trendingPage = it.page,
                        pageState = it.state,
                        sharedState = sharedState
                    )
                )
            }
            }
        }
    }

    /**
     * Uses setValue rather than postValue, so this must be called on the main thread, as LiveData
     * requires.
     */
    fun screenPaused() {
        _action.value = TrendingAction.PauseAllPlayers
    }

    /**
     * Restores the stored motion progress, logs a screen view with the default extras plus
     * screen_name, then loads data. Because fetchDataIfNoDataYet prefers the cache, showing the
     * screen again doesn't refetch while a non-empty page is cached.
     */
    fun screenShown() {
        _action.value = TrendingAction.RefreshMotionState(motionPosition)
        val tracker = analyticsTracker.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        map["screen_name"] = "trending_filtered"
        tracker.logEvent(AnalyticsEvent.ScreenViewEvent("trending_filtered", map))
        viewModelScope.launch(ioDispatcher) {
            fetchDataIfNoDataYet()
        }
    }

    /**
     * The handler is called with no focused index; an UpdateFocusedItem result is passed on to
     * onFocusedItemIndexChanged, which launches its own coroutine and takes the lock.
     */
    fun onUnfocusedPlayerClicked(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            trendingHandleUnfocusedPlayerClickedInteractor(
                index = index, focusedIndex = null
            ).fold(
                { _error.postValue(it) },
                { result ->
                    when (result) {
                        is TrendingHandleUnfocusedPlayerClickedInteractor.Result.UpdateFocusedItem ->
                            onFocusedItemIndexChanged(index = result.index)
                    }
                }
            )
        }
    }

    /**
     * Unlike screenShown, this goes to the network even when a cached page exists.
     */
    fun refresh() {
        viewModelScope.launch(ioDispatcher) {
            fetchData()
        }
    }

    fun refreshFetchDataAgain() {
        viewModelScope.launch(ioDispatcher) {
            fetchData()
        }
    }

    /**
     * Logs trending_refresh only if a cached page with tracking data exists; otherwise nothing is
     * sent.
     */
    fun trackTrendingRefresh() {
        viewModelScope.launch(ioDispatcher) {
            val page = fetchInteractor.repo.getLocal()
            val trackingData = page?.trackingData
            if (trackingData != null) {
                val tracker = analyticsTracker.tracker
                val metadata = AppCommonSearchCallbacks.toTrendingTrackingMetadata(trackingData)
                val analyticsEventFactory = tracker.analyticsEventFactory
                val map = LinkedHashMap<String, Any?>()
                map.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
                map["screen_name"] = "trending_filtered"
                // The map is cast to a non-null value type so the metadata can add its properties
                // into the same map before it is logged.
                @Suppress("UNCHECKED_CAST")
                metadata.applyIncludedProperties(map as LinkedHashMap<String, Any>)
                tracker.logEvent(AnalyticsEvent.GenericEvent("trending_refresh", map))
            }
        }
    }

    /**
     * Calls the interactor with the caller id and posts its success value as an action, or its
     * error to the error stream.
     */
    fun goToDetailFromRefresh() {
        viewModelScope.launch(ioDispatcher) {
            goToDetailClickedInteractor(_callerParams.id).fold(
                { _error.postValue(it) },
                { _action.postValue(it) }
            )
        }
    }

    /**
     * The index is passed as position. A null success value means no change, so nothing is posted.
     * Shared state is read before state is replaced, and both go into the new view state.
     */
    fun onFocusedItemIndexChanged(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            stateMutex.withLock {
            trendingUpdateFocusedItemInteractor.invoke(currentState = state, position = index)
                .fold(
                    { _error.postValue(it) },
                    { result ->
                        result?.let {
                            val sharedState = fetchTrendingSharedStateInteractor()
                            state = it.state
                            viewState.postValue(
                                viewStateMaker.makeViewState(
                                    trendingPage = it.page,
                                    pageState = it.state,
                                    sharedState = sharedState
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Adds the title to my list or takes it off; the cached page, toggled on success, is drawn
     * again.
     */
    fun myListClicked() {
        viewModelScope.launch(ioDispatcher) {
            myListClickedInteractor(_callerParams.id).fold(
                { _error.postValue(it) },
                {
                    // Returning from the fold skips the redraw when no page is cached; the error
                    // has already been posted.
                    val page = fetchFromLocalOrShowError() ?: return@fold
                    viewState.postValue(viewStateMaker.makeViewState(page, state, fetchTrendingSharedStateInteractor()))
                }
            )
        }
    }

    /**
     * Blurring runs on ioDispatcher; the result is posted, so observers receive it on the main
     * thread.
     */
    fun onBackgroundImageLoaded(context: Context, bitmap: Bitmap) {
        viewModelScope.launch(ioDispatcher) {
            (blurredBitmap as MutableLiveData).postValue(bitmap.blurred(context))
        }
    }

    /**
     * The result carries both the page and the shared state, so no separate shared-state fetch is
     * made; the state field is passed in unchanged.
     */
    fun onMuteToggleClicked() {
        viewModelScope.launch(ioDispatcher) {
            trendingToggleMuteInteractor()
                .fold(
                    { _error.postValue(it) },
                    { result ->
                        viewState.postValue(viewStateMaker.makeViewState(result.page, state, result.sharedState))
                    }
                )
        }
    }
}
