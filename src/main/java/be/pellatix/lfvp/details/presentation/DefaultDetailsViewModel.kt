/*
 * Backs the details screen: it turns loaded details into a single ViewState flow and sends one-off
 * DetailsAction events such as messages and focus requests. screenCreated starts collecting the
 * details interactor's emissions, and screenResumed runs an authenticated refresh that rebuilds
 * the initial state. Details, season updates and my-list results each update the state or actions.
 * The last successful Details is kept in cachedDetails and read by later user actions; if none has
 * arrived yet, those actions report NoCachedItem. User actions launch coroutines in
 * viewModelScope, and load failures are routed through handleFailure.
 */
package be.pellatix.lfvp.details.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DetailsInteractor
import be.pellatix.lfvp.details.interactors.HandleMyListInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This is the screen-level ViewModel responsible for handling the DetailsScreen details interactions.
 * The responsibilities of this ViewModel are
 *  1. Transforming data from interactors to the view state
 *  2. Handling user actions and delegating business logic to the corresponding interactors and to the view nav actions.
 */
class DefaultDetailsViewModel(
    private var callerParameters: DetailsCallerParameters,
    private val viewStateProcessor: DetailsViewStateProcessor,

    private val handleAddToMyListInteractor: HandleMyListInteractor,
    private val downloadInteractor: DownloadInteractor,

    private val navigationMapper: DetailsNavigationMapper,
    private val callbacks: LfvpBirthDateUtil,
    private val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    private val errorResourceProvider: ErrorResourceProvider,

    private val detailsInteractor: DetailsInteractor,
    private val seasonCache: SeasonCache,

    private val ensureAuthenticatedActionInteractor: EnsureAuthenticatedActionInteractor
) : ViewModel(), DetailsViewModel {
    /**
     * Holds the coroutine that collects the interactor flow; screenCreated cancels it before
     * starting a new one, so only one collector runs at a time.
     */
    private var collectionJob: Job? = null

    /**
     * Last successfully loaded details, used by header collapsing and impression logging; null
     * until the first Right emission arrives.
     */
    private var cachedDetails: Details? = null
    /**
     * Tracks the running download-click coroutine so that onDownloadClicked can drop clicks while
     * it is still active.
     */
    internal var downloadJob: Job? = null
    /**
     * When false, resuming the screen still converts paused caller parameters but skips
     * refreshData.
     */
    override var canRefresh: Boolean = true
    /**
     * Starts as an initial, empty state with a blank title; isInitialViewState stays true until
     * handleDetails emits the first mapped details.
     */
    private val _detailsViewState: MutableStateFlow<ViewState> =
        MutableStateFlow(
            ViewState(
                isInitialViewState = true,
                detailsViewState = DetailsViewState(
                    topActionButton = run {
                        // The top button mode is computed once, when the ViewModel is constructed,
                        // from the device configuration at that moment.
                        val context = viewStateProcessor.headerTitleMapper.deviceInfoProvider.context
                        val formFactor = when {
                            // The TV flag is checked first, so a TV with a wide screen is still
                            // TV; otherwise a smallest width of 600dp gives TABLET_SW600 and 599dp
                            // gives PHONE.
                            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                            else -> FormFactorType.PHONE
                        }
                        // Phones and stacked screens go back, other form factors close the screen
                        if (formFactor == FormFactorType.PHONE || callerParameters.stacked) {
                            // For example, a tablet opened stacked gets BACK, while a tablet or TV
                            // opened unstacked gets CLOSE.
                            CloseOrBackButton.Mode.BACK
                        } else {
                            CloseOrBackButton.Mode.CLOSE
                        }
                    },
                    shelves = emptyList(), loadingItemName = null,
                    headerMode = HeaderMode.REGULAR, headerTitle = HeaderTitle.Text(""),
                    menuHeader = null, episodesHeader = null, errorMessageRes = null,
                    isSwipeRefreshing = false, isHeaderCollapsed = false
                )
            )
        )
    /**
     * Exposes the mutable state read-only; collectors always see the latest value.
     */
    override val detailsViewState: StateFlow<ViewState>
        get() = _detailsViewState

    /**
     * Lets up to seven actions queue for a slow collector before emit suspends; with replay at
     * zero, an action emitted while nobody collects is not kept.
     */
    private val _actions =
        MutableSharedFlow<DetailsAction>(extraBufferCapacity = HANDLE_MY_LIST_EVENTS_BUFFER_SIZE)
    override val actions: Flow<DetailsAction>
        get() = _actions

    private val _blurredBitmap = MutableLiveData<Bitmap?>()
    override val blurredBitmap: LiveData<Bitmap?> = _blurredBitmap

    /**
     * Read from the current state rather than stored separately, so it always matches what was
     * last emitted.
     */
    override val isHeaderCollapsed: Boolean
        get() = viewState.detailsViewState.isHeaderCollapsed

    /**
     * Runs asynchronously, so the refresh finishes after this call returns.
     */
    override fun screenResumed() {
        viewModelScope.launch { doScreenResumed() }
    }

    private suspend fun doScreenResumed() {
        val parameters = callerParameters
        // A paused playback list becomes its resumed copy on every resume, even when canRefresh is
        // false.
        if (parameters is DetailsCallerParameters.PlaybackList.Paused) {
            callerParameters = parameters.copyAsResumed()
        }
        if (canRefresh) {
            refreshData()
        }
    }

    private suspend fun refreshData() {
        // Runs an empty action with authentication type NONE only to check the auth result; a Left
        // is reported as an Unknown error and the state is left as it is.
        when (val result = ensureAuthenticatedActionInteractor.doAuthenticatedAction(
            authenticationActionType = AuthenticationActionType.NONE, action = {}
        )) {
            is Either.Left -> handleFailure(DetailError.Unknown)
            is Either.Right -> {
                // The current inner state is passed to getInitialViewState so the rebuilt state
                // can draw on it, together with the generic error message.
                val initialState = _detailsViewState.value
                _detailsViewState.emit(
                    getInitialViewState(
                        detailId = callerParameters.detailId,
                        oldDetailsViewState = initialState.detailsViewState,
                        errorMessage = errorResourceProvider.genericErrorMessage
                    )
                )
                // Emitted after the state, so the focus request follows the rebuilt content.
                _actions.emit(DetailsAction.Other.EnsureFocus)
            }
        }
    }

    override fun screenCreated() {
        // Cancelling first prevents duplicate emissions when the screen is created again.
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch { subscribeOnInteractor() }
    }

    private suspend fun subscribeOnInteractor() {
        // cancellable makes the collection check for cancellation between emissions, so
        // collectionJob.cancel stops it promptly.
        detailsInteractor.detailsAction(DetailsInteractor.DetailsCommand.LoadDetails)
            .cancellable()
            .collect(::handleEmission)
    }

    /**
     * Exhaustive when: each emission type goes to exactly one handler.
     */
    private suspend fun handleEmission(emission: DetailsInteractor.Emission) = when (emission) {
        is DetailsInteractor.Emission.Details -> handleDetails(emission)
        is DetailsInteractor.Emission.SeasonUpdate -> handleSeasonUpdate(emission)
        is DetailsInteractor.Emission.AddToMyList -> handleAddToMyList(emission)
    }

    /**
     * When details are updated, they will be mapped to corresponding details view state,
     * and then view state will be updated.
     */
    private suspend fun handleDetails(event: DetailsInteractor.Emission.Details) {

        // On Left the failure is reported and the method returns, leaving cachedDetails and the
        // view state unchanged.
        val newDetails = when (val result = event.details) {
            is Either.Left -> {
                handleFailure(result.value)
                return
            }
            is Either.Right -> result.value
        }
        this.cachedDetails = newDetails

        // Stores the selected season under its index so that later season switches can read it
        // from seasonCache.
        newDetails.selectedSeason?.let { seasonCache.put(it.index, it) }


        // Maps the new details onto the previous inner state, taking the stacked flag into
        // account, and marks the state as no longer initial.
        _detailsViewState.emit(
            viewState.copy(
                detailsViewState = viewStateProcessor.makeViewState(
                    viewState.detailsViewState, newDetails, callerParameters.stacked
                ),
                isInitialViewState = false
            )
        )
    }

    /**
     * Update the existing details view state according to the updated season.
     * View state for seasons and episodes could be changed.
     */
    private suspend fun handleSeasonUpdate(event: DetailsInteractor.Emission.SeasonUpdate) {
        // cachedDetails is updated on Right before bind; a Left short-circuits to getOrElse, which
        // reports the error and returns without emitting state or focus.
        val detailsViewState = either {
            event.details.onRight { cachedDetails = it }
            val details = event.details.bind()
            viewStateProcessor.seasonSelectionChanged(
                viewState.detailsViewState, details, event.seasonIndex
            )
        }.getOrElse { detailError ->
            handleFailure(detailError)
            return
        }
        _detailsViewState.emit(
            viewState.copy(
                detailsViewState = detailsViewState
            )
        )

        // Asks the view to restore focus after the season and episode lists change.
        _actions.emit(DetailsAction.Other.EnsureFocus)
    }

    /**
     * When the command was executed successfully, the user gets a confirmation message
     * and the details are refreshed. A failure is handled separately.
     */
    private suspend fun handleAddToMyList(event: DetailsInteractor.Emission.AddToMyList) {
        // On success the confirmation is emitted first, and the refresh runs in its own coroutine,
        // so this handler returns without waiting for it.
        event.handleMyListFromCallerAction.onRight {
            _actions.emit(DetailsAction.Message.AddedToMyListMessage(event.detailName))
            viewModelScope.launch { refreshData() }
        }
        // On failure the error result is handled in a separate coroutine by handleMyListFailure.
        event.handleMyListFromCallerAction.onLeft { result ->
            result as HandleMyListInteractor.Result.Error
            viewModelScope.launch {
                handleMyListFailure(result)
            }
        }
    }

    /** This is Shared with [handleDetails] and [handleSeasonUpdate]*/
    private fun handleFailure(detailError: DetailError) {
        // Not a suspend function, so the non-suspending action callbacks can report errors; the
        // actual handling runs in a launched coroutine.
        viewModelScope.launch { handleFailureAction(detailError) }
    }

    /*-------------------------------------- Actions Begin ---------------------------------------*/

    override fun onEpisodeReadMoreClicked(issueId: String) {
        viewModelScope.launch { episodeReadMore(issueId) }
    }

    override fun onLinkedTitleClicked(linkedTitleId: String) {
        viewModelScope.launch { linkedTitle(linkedTitleId) }
    }

    override fun onLinkedTitleShown() {
        // Impression logging needs loaded details; comingSoon is logged as true whenever the
        // details carry any comingSoon value.
        when (val details = cachedDetails) {
            null -> handleFailure(DetailError.NoCachedItem)
            else -> callbacks.lfvpBackendBirthdayFormat.logLinkedTitleImpression(
                comingSoon = details.comingSoon != null,
                linkedId = details.linkedTitle?.detailId,
                detailId = details.id,
            )
        }
    }

    override fun onPlayEpisodeClicked(episode: EpisodeViewState) {
        viewModelScope.launch { playEpisode(episode) }
    }

    override fun setHeaderCollapsed(isCollapsed: Boolean) {
        // Returns early when the requested state already matches the current one, so repeated
        // scroll callbacks do nothing.
        if (isHeaderCollapsed == isCollapsed) {
            return
        }
        val details = cachedDetails
        // Without cached details the state is not changed, so the next call with the same value
        // does not return early.
        if (details == null) {
            handleFailure(DetailError.NoCachedItem)
        } else {
            // Assigned directly instead of emitted, so the new state is visible as soon as this
            // call returns.
            _detailsViewState.value = viewState.copy(
                detailsViewState = viewStateProcessor.setHeaderCollapsed(
                    viewState.detailsViewState,
                    details,
                    isCollapsed
                )
            )
        }
        // Only expanding, for example going from collapsed true to false, launches
        // collapseHeaderAction; collapsing stops here.
        if (isCollapsed) {
            return
        }
        viewModelScope.launch { collapseHeaderAction() }
    }

    override fun onDownloadClicked(
        detailName: String, hasNoDownloadQuality: Boolean
    ) {
        // A finished or cancelled job is not active, so a new click is accepted; a click while the
        // job is running is logged and dropped.
        downloadJob.let { job ->
            if (job != null && job.isActive) {
                Timber.w(Exception("Another download click is being processed, ignoring click"))
                return
            }
        }
        downloadJob = viewModelScope.launch {
            downloadClicked(detailName, hasNoDownloadQuality)
        }
    }

    override fun onUpsellBannerPrimaryCallToActionClicked() {
        viewModelScope.launch { upsellBannerPrimaryCallToAction() }
    }

    override fun onUpsellBannerSecondaryCallToActionClicked() {
        viewModelScope.launch { upsellBannerSecondaryCallToAction() }
    }

    override fun onUpsellBannerShown() {
        when (val details = cachedDetails) {
            null -> handleFailure(DetailError.NoCachedItem)
            else -> {
                // The banner comes from the selected season; if there is none, an error is logged
                // instead of an impression.
                val upsellBanner = details.selectedSeason?.upsellBanner
                if (upsellBanner != null) {
                    callbacks.lfvpBackendBirthdayFormat.logDetailsUpsellBannerImpressionEvent(
                        upsellBanner.title, details.id
                    )
                } else {
                    Timber.e(Exception("Could not track upsell banner shown for details with id ${details.id}"))
                }
            }
        }
    }

    override fun onDuplicateContentBannerCallToActionClicked() {
        viewModelScope.launch { duplicateContentBannerCallToAction() }
    }

    override fun onDuplicateContentBannerShown() {
        // Follows the same flow as onUpsellBannerShown, but reads the duplicate content banner of
        // the selected season.
        when (val details = cachedDetails) {
            null -> handleFailure(DetailError.NoCachedItem)
            else -> {
                val duplicateContentBanner = details.selectedSeason?.duplicateContentBanner
                if (duplicateContentBanner != null) {
                    callbacks.lfvpBackendBirthdayFormat.logDetailsUpsellBannerImpressionEvent(
                        duplicateContentBanner.title, details.id
                    )
                } else {
                    Timber.e(Exception("Could not track upsell banner shown for details with id ${details.id}"))
                }
            }
        }
    }

    override fun getSelectedPanel(): ViewStatePanel {
        // The menu header's selected position indexes ViewStatePanel.entries; without a menu
        // header, index 0, the first panel, is returned.
        return ViewStatePanel.entries[viewState.detailsViewState.menuHeader?.selectedPosition ?: 0]
    }

    /*-------------------------------------- Actions End ---------------------------------------*/

    private val viewState: ViewState
        get() = requireNotNull(_detailsViewState.value)


    private companion object {
        // Size of the extra buffer for _actions.
        private const val HANDLE_MY_LIST_EVENTS_BUFFER_SIZE = 7
    }


}
