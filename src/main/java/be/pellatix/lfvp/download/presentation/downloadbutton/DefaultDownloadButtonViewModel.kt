/*
 * Publishes a download button view state for one program, built from the first watched download
 * record and starting as Unknown, until onCleared stops it.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DefaultDownloadButtonViewModel(
    programId: String,
    downloadDataSource: DefaultLfvpDownloadDataSource,
    private val downloadViewStateMaker: (LfvpDownload?) -> DownloadViewState,
) {
    /**
     * Parent of the collecting coroutine; cancelling it in onCleared ends the watch for good,
     * since nothing launches a new one.
     */
    private val job = Job()

    private val _viewState = MutableStateFlow<DownloadViewState>(DownloadViewState.Unknown)
    val viewState: StateFlow<DownloadViewState>
        get() = _viewState

    private val event = SingleLiveEvent<Unit>()

    fun onCleared() {
        job.cancel()
    }

    init {
        val scope = CoroutineScope(Dispatchers.Main + job)
        // The map and onEach only describe work and nothing runs until the flow is collected
        // below; an empty list gives null, so the maker must handle a missing download.
        val downloads = downloadDataSource.watchDownloadsByAssetId(programId)
            .map { downloads -> downloads.firstOrNull() }
            .onEach { download ->
                _viewState.value = downloadViewStateMaker(download)
            }
        scope.launch {
            downloads.collect()
        }
    }
}
