/*
 * Renders download buttons for the detail page in Compose, each bound to one asset id. Both public
 * composables go through downloadViewState. That method builds a per-asset
 * DefaultDownloadButtonViewModel on the shared data source, and the view state maker turns each
 * download record into a view state. The view model lives as long as the composable keeps the same
 * asset id, and it is cleared when it leaves the composition.
 */
package be.pellatix.streamz.features.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.download.presentation.DefaultDownloadMetaDataViewStateMaker
import be.pellatix.lfvp.download.presentation.DownloadSection.ThumbnailButtonState
import be.pellatix.lfvp.download.presentation.downloadbutton.DefaultDownloadButtonViewModel
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButton

/**
 * Draws the detail page's download buttons: each follows the download of its asset in the
 * downloads database.
 */
class StreamzDownloadButtonRenderer(
    private val downloadDataSource: DefaultLfvpDownloadDataSource,
    private val viewStateMaker: DefaultDownloadMetaDataViewStateMaker,
) {
    @Composable
    private fun downloadViewState(assetId: String): DownloadViewState {
        // Keyed on assetId, so a new asset gets a new view model while recomposition with the same
        // id reuses the old one; a missing download record maps to NotDownloaded.
        val viewModel = remember(assetId) {
            DefaultDownloadButtonViewModel(assetId, downloadDataSource) { download ->
                viewStateMaker.make(download?.downloadStatus ?: DownloadStatus.NotDownloaded)
            }
        }
        // Keyed on the view model, so a replaced or departing view model is cleared once.
        DisposableEffect(viewModel) { onDispose { viewModel.onCleared() } }
        // collectAsState recomposes the caller whenever the view model's view state changes.
        val state by viewModel.viewState.collectAsState()
        return state
    }

    @Composable
    fun DownloadIconButton(assetId: String, onClick: () -> Unit) {
        // The third argument is an empty lambda; only onClick reacts.
        ThumbnailButton(ThumbnailButtonState.DownloadIcon(downloadViewState(assetId)), Modifier, {}, onClick)
    }

    @Composable
    fun DownloadVerticalButton(assetId: String, onClick: () -> Unit) {
        val state = downloadViewState(assetId)
        // Downloading shows its progress text; every other known state shows its plain text.
        val text = when (state) {
            is DownloadViewState.NotDownloaded -> state.text
            is DownloadViewState.Downloading -> state.progressText
            is DownloadViewState.Removing -> state.text
            is DownloadViewState.Error -> state.text
            is DownloadViewState.Finished -> state.text
            // Unknown draws nothing at all, neither the icon nor a label.
            DownloadViewState.Unknown -> return
        }
        // The whole column and the inner icon both call onClick.
        Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            ThumbnailButton(ThumbnailButtonState.DownloadIcon(state), Modifier, {}, onClick)
            Text(text)
        }
    }
}
