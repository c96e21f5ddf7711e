/*
 * Drives the downloads screen: while the screen is resumed it collects a downloads flow and posts
 * a view state built from the downloads, the connection mode and an edit flag, and pausing cancels
 * that collection. Each user tap starts its own coroutine on the IO dispatcher, hands the id to an
 * injected handler, and posts any resulting one-shot action through a SingleLiveEvent. A
 * successful delete asks an interactor whether edit mode should end. If it should, the flag is
 * cleared and a view state is posted from the downloads the interactor returns. Edit-mode toggles
 * are serialized by a mutex.
 */
package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastProgramDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DownloadsAction
import be.pellatix.lfvp.download.domain.DownloadsGetter
import be.pellatix.lfvp.download.domain.HandleOverviewDownloadClickInteractor
import be.pellatix.lfvp.download.domain.HandleDownloadDeleteResult
import be.pellatix.lfvp.download.domain.ProgramDownloadDeleter
import be.pellatix.lfvp.download.domain.ProgramDownloadErrorClickHandler
import be.pellatix.lfvp.download.domain.WatchDownloadsInteractor
import be.pellatix.lfvp.download.domain.DownloadHandler
import be.pellatix.lfvp.download.domain.DownloadDeleter
import garnolin.lfvp.analytics.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DownloadsViewModel(
    private val storageInfoProvider: DownloadHandler,
    private val watchDownloads: WatchDownloadsInteractor,
    private val handleDownloadDelete: DownloadDeleter,
    private val handleDownloadProgramDelete: ProgramDownloadDeleter,
    private val handleDownloadItemClicked: HandleOverviewDownloadClickInteractor,
    private val handleDownloadProgramItemClicked: ProgramDownloadErrorClickHandler,
    private val getDownloads: DownloadsGetter,
    private val downloadsViewStateMaker: DownloadsViewStateMaker,
    private val handleErrorButtonClick: DownloadHandler,
    private val disableEditModeIfLastDownloadDeleted: DisableEditModeIfLastDownloadDeletedInteractor,
    private val disableEditModeIfLastProgramDownloadDeleted: DisableEditModeIfLastProgramDownloadDeletedInteractor,
    private val downloadsCallbacks: DownloadsAnalyticsCallbacks
) : ViewModel() {

    /**
     * One-shot actions produced by tap and delete handlers. These are always sent with postValue
     * because they come from IO-dispatcher coroutines.
     */
    private val _downloadsAction = SingleLiveEvent<DownloadsAction>()
    val downloadsAction: SingleLiveEvent<DownloadsAction> = _downloadsAction

    /**
     * Written only with postValue from background coroutines, so when several posts land close
     * together the observer may see only the latest one.
     */
    val downloadsViewState = MutableLiveData<DownloadsViewState>()

    /**
     * Holds the collection started by the most recent screenResumed so that screenPaused can stop
     * it.
     */
    private var downloadsJob: Job? = null
    /**
     * Read on every view-state build and false at start, so the screen first renders outside edit
     * mode. Toggles change what later flow emissions render.
     */
    private var isEditing = false
    /**
     * Makes the read-flip-write of isEditing plus the reload happen one tap at a time.
     */
    private val editModeMutex = Mutex()

    private val ioDispatcher = Dispatchers.IO

    /**
     * Stops posting view states while the screen is not visible. The safe call makes this a no-op
     * if the screen was never resumed.
     */
    fun screenPaused() {
        downloadsJob?.cancel()
    }

    fun screenResumed(networkConnectionStatus: DownloadConnectionMode) {
        // This launches a new coroutine every time when the fragment is resumed
        // in order to start collecting the flow when the UI is present.
        // See also the implementation of [watchDownloads].
        downloadsJob = viewModelScope.launch {
            // flowOn moves only the upstream work onto IO. The collect block, including
            // makeViewState, runs in viewModelScope's own context and reads isEditing fresh at
            // each emission.
            watchDownloads().flowOn(ioDispatcher).collect { downloads ->
                val viewState =
                    downloadsViewStateMaker.makeViewState(downloads, networkConnectionStatus, isEditing)
                downloadsViewState.postValue(viewState)
            }
        }

        // Track screen
        with(downloadsCallbacks.tracker) {
            // LinkedHashMap keeps insertion order: default extras go in first, then screen_name
            // overwrites any default with the same key while keeping that key's position.
            val extras = LinkedHashMap<String, Any?>()
            // The defaults are cast to Map<String, Any?> so they can be merged into the mutable
            // extras map.
            extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
            extras["screen_name"] = "downloads"
            // Logged on every resume, not just the first, so returning to the screen counts as
            // another view.
            logEvent(AnalyticsEvent.ScreenViewEvent("downloads", extras))
        }
    }

    /**
     * Unlike the other handlers, this one returns the launched Job through its expression body. A
     * null action means nothing is posted.
     */
    fun onDownloadItemClicked(downloadId: String, networkConnectionStatus: DownloadConnectionMode) =
        viewModelScope.launch(ioDispatcher) {
            val action = handleDownloadItemClicked.handleClick(downloadId, networkConnectionStatus).action

            if (action != null) {
                _downloadsAction.postValue(action)
            }
        }

    fun onDownloadProgramItemClicked(programId: String) {
        viewModelScope.launch(ioDispatcher) {
            val action = handleDownloadProgramItemClicked.handleProgramClick(programId).action

            if (action != null) {
                _downloadsAction.postValue(action)
            }
        }
    }

    fun onErrorButtonClicked(downloadId: String) {
        viewModelScope.launch(ioDispatcher) {
            // handleError yields a nullable action directly rather than a result wrapper. Null
            // means no action is sent.
            val action = handleErrorButtonClick.handleError(downloadId)

            action?.let {
                _downloadsAction.postValue(action)
            }
        }
    }

    fun onDownloadProgressClicked(
        downloadId: String,
        networkConnectionStatus: DownloadConnectionMode
    ) {
        viewModelScope.launch(ioDispatcher) {
            // Tapping the progress indicator runs the same delete path as the delete button. An
            // Action result is forwarded, and OK continues to the edit-mode check.
            when (val result = handleDownloadDelete.delete(downloadId)) {
                is HandleDownloadDeleteResult.Action -> _downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK -> {
                    // The interactor is given the deleted id. Its DisableEditMode result carries
                    // the downloads used for the new view state, so no separate fetch is made
                    // here.
                    val allDownloads = disableEditModeIfLastDownloadDeleted.disableEditMode(downloadId)

                    when (allDownloads) {
                        is DisableEditModeIfLastDownloadDeletedInteractor.Result.DisableEditMode -> {
                            // The flag is cleared before building the state, so this post and
                            // later flow emissions render outside edit mode.
                            isEditing = false
                            val viewState = downloadsViewStateMaker.makeViewState(
                                allDownloads.downloads, networkConnectionStatus, isEditing,
                            )
                            downloadsViewState.postValue(viewState)
                        }
                        // Edit mode stays as it is and no view state is posted from here.
                        DisableEditModeIfLastDownloadDeletedInteractor.Result.DoNothing -> {
                        }
                    }
                }
            }
        }
    }

    fun onDeleteButtonClicked(id: String, networkConnectionStatus: DownloadConnectionMode) {
        viewModelScope.launch(ioDispatcher) {
            // Same flow as onDownloadProgressClicked: forward an Action, or on OK let the
            // interactor decide whether edit mode ends.
            when (val result = handleDownloadDelete.delete(id)) {
                is HandleDownloadDeleteResult.Action -> _downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK -> {
                    val allDownloads =
                        disableEditModeIfLastDownloadDeleted.disableEditMode(id)

                    when (allDownloads) {
                        is DisableEditModeIfLastDownloadDeletedInteractor.Result.DisableEditMode -> {
                            isEditing = false
                            downloadsViewState.postValue(
                                downloadsViewStateMaker.makeViewState(
                                    allDownloads.downloads,
                                    networkConnectionStatus,
                                    isEditing
                                )
                            )
                        }
                        DisableEditModeIfLastDownloadDeletedInteractor.Result.DoNothing -> {
                        }
                    }
                }
            }
        }
    }

    fun onProgramDeleteButtonClicked(
        programKey: String,
        networkConnectionStatus: DownloadConnectionMode
    ) {
        viewModelScope.launch(ioDispatcher) {
            // This is a program-level delete keyed by programKey. A successful result goes to the
            // program-specific edit-mode interactor.
            when (val result = handleDownloadProgramDelete.delete(programKey, false)) {
                is HandleDownloadDeleteResult.Action -> _downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK -> {
                    when (val allDownloads =
                            disableEditModeIfLastProgramDownloadDeleted.disableEditMode(programKey)) {
                        is DisableEditModeIfLastProgramDownloadDeletedInteractor.Result.DisableEditMode -> {
                            // The flag is cleared before makeViewState so the posted list is built
                            // in non-edit mode.
                            isEditing = false

                            downloadsViewState.postValue(
                                downloadsViewStateMaker.makeViewState(
                                    allDownloads.downloads,
                                    networkConnectionStatus,
                                    isEditing
                                )
                            )
                        }
                        DisableEditModeIfLastProgramDownloadDeletedInteractor.Result.DoNothing -> {
                        }
                    }
                }
            }
        }
    }

    fun onEditModeClicked(networkConnectionStatus: DownloadConnectionMode) {
        viewModelScope.launch(ioDispatcher) {
            // Without the lock, two quick taps could both read the same flag and leave it flipped
            // once instead of twice.
            editModeMutex.withLock {
                // Toggled before loading downloads. Each tap flips the flag once, and taps are
                // handled one at a time.
                isEditing = !isEditing

                // Loads the list directly instead of waiting for the flow, so the toggle renders
                // even when no emission is pending.
                val downloads = getDownloads()
                val viewState = downloadsViewStateMaker.makeViewState(
                    downloads,
                    networkConnectionStatus,
                    isEditing
                )

                // Posting inside the lock keeps the posts from consecutive taps in the same order
                // as the toggles.
                downloadsViewState.postValue(viewState)
            }
        }
    }
}
