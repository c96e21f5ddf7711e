/*
 * Turns download-screen UI events into interactor calls, and interactor results into LiveData that
 * the screen observes. Each click handler launches a coroutine in viewModelScope on the IO
 * dispatcher and posts any returned action through a one-shot event, so values reach observers
 * through postValue. The screen's view state comes from a flow that screenResumed starts and
 * screenPaused stops, so the two are meant to be called in pairs. Edit mode is a flag toggled
 * under a mutex and passed on to the program downloads interactor.
 */
package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.download.domain.GetProgramDownloadsInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadClickInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadErrorClick
import be.pellatix.lfvp.download.domain.HandleOverviewProgramDeleteInteractor
import be.pellatix.lfvp.download.domain.WatchDownloadsInteractor
import be.pellatix.lfvp.download.domain.ProgramDownloadDeleteResult
import be.pellatix.lfvp.download.domain.ProgramDownloadItemClickedResult

import co.touchlab.kermit.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DownloadsProgramViewModel(
    private val watchProgramDownloads: WatchDownloadsInteractor,
    private val handleProgramDownloadItemClicked: HandleEpisodeDownloadClickInteractor,
    private val handleProgramDownloadDelete: HandleOverviewProgramDeleteInteractor,
    private val getProgramDownloads: GetProgramDownloadsInteractor,
    private val handleProgramErrorButtonClick: HandleEpisodeDownloadErrorClick,
    private val programDownloadsViewStateMaker: DownloadProgramsViewStateMaker,
) : ViewModel() {

    private val ioDispatcher = Dispatchers.IO
    /**
     * Handle to the collection started in screenResumed. screenPaused cancels it, and while it is
     * null or cancelled no view state updates arrive.
     */
    private var downloadsJob: Job? = null
    /**
     * Local copy of edit mode that flips on every onEditModeClicked call. It is read and written
     * only while editingMutex is held.
     */
    private var isEditing = false
    private val editingMutex = Mutex()
    val downloadsViewState = MutableLiveData<DownloadsOverviewViewState>()

    /**
     * One-shot channel for actions returned by the delete and click interactors. It is exposed
     * read-only below, so only this class posts to it.
     */
    private val _downloadsAction = SingleLiveEvent<DownloadsOverviewAction>()
    val downloadsAction: LiveData<DownloadsOverviewAction> = _downloadsAction

    fun onErrorButtonClicked(downloadId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Only the OK result is handled, and it just logs that a retry started.
            when (handleProgramErrorButtonClick.handleClick(downloadId)) {
                DownloadItemErrorResult.OK -> {
                    Logger.i { "Episode download retry initiated" }
                }
            }
        }
    }

    /**
     * The delete button and the progress indicator both call this, so both end in the same delete
     * interactor call. An Action result is forwarded to the screen, and OK needs no follow-up.
     */
    fun handleDelete(downloadId: String, mode: DownloadConnectionMode) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = handleProgramDownloadDelete.deleteEpisode(downloadId, mode)) {
                is ProgramDownloadDeleteResult.Action -> _downloadsAction.postValue(result.action)
                ProgramDownloadDeleteResult.OK -> Unit
            }
        }
    }

    fun onDeleteButtonClicked(downloadId: String, mode: DownloadConnectionMode) {
        handleDelete(downloadId, mode)
    }

    fun onDownloadProgressClicked(downloadId: String, mode: DownloadConnectionMode) {
        handleDelete(downloadId, mode)
    }

    fun onDownloadItemClicked(downloadId: String, mode: DownloadConnectionMode) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = handleProgramDownloadItemClicked.handleClick(downloadId, mode)) {
                is ProgramDownloadItemClickedResult.Action -> _downloadsAction.postValue(result.action)
                ProgramDownloadItemClickedResult.OK -> Unit
            }
        }
    }

    fun onEditModeClicked(downloadId: String, mode: DownloadConnectionMode) {
        viewModelScope.launch(ioDispatcher) {
            // The lock makes toggles from quick repeated taps run one after another, so each call
            // sees the previous result. Starting from false, the first click sends true and the
            // second sends false. The value is copied to editing so the log reports what was sent.
            editingMutex.withLock {
                isEditing = !isEditing
                val editing = isEditing
                when (val result = getProgramDownloads.updateIsEditing(downloadId, editing, mode)) {
                    is UpdateIsEditingResult.Error -> Logger.e { "getProgramDownloads.updateIsEditing(downloadId, $editing) failed with ${result.message}" }
                    is UpdateIsEditingResult.NothingTodo -> Unit
                }
            }
        }
    }

    fun screenResumed(downloadId: String, mode: DownloadConnectionMode) {
        // This is launched without a dispatcher, so collection runs on the scope's default
        // dispatcher, while flowOn moves the upstream flow work to IO.
        downloadsJob = viewModelScope.launch {
            watchProgramDownloads(downloadId)
                .flowOn(ioDispatcher)
                .collect { result ->
                    downloadsViewState.postValue(
                        when (result) {
                            is WatchDownloadsResult.State -> programDownloadsViewStateMaker(result.state)
                            is WatchDownloadsResult.Error -> {
                                // A connection error becomes a Connection state carrying the
                                // current mode and false. Every other error type becomes a
                                // HardError showing the result's message.
                                when (result) {
                                    is WatchDownloadsResult.Error.Connection -> DownloadsOverviewViewState.Connection(mode, false)
                                    is WatchDownloadsResult.Error.Client -> DownloadsOverviewViewState.HardError(result.message)
                                    is WatchDownloadsResult.Error.Malformed -> DownloadsOverviewViewState.HardError(result.message)
                                    is WatchDownloadsResult.Error.Server -> DownloadsOverviewViewState.HardError(result.message)
                                    is WatchDownloadsResult.Error.Cancelled -> DownloadsOverviewViewState.HardError(result.message)
                                    is WatchDownloadsResult.Error.Unauthorized -> DownloadsOverviewViewState.HardError(result.message)
                                }
                            }
                        },
                    )
                }
        }
    }

    fun screenPaused() {
        // This only stops further updates; the last posted view state stays in downloadsViewState.
        downloadsJob?.cancel()
    }

}
