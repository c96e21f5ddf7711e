package be.pellatix.lfvp.download.presentation.downloadbutton

/** What a download button shows for one asset: its state and the text that goes with it. */
sealed class DownloadViewState {
    data object Unknown : DownloadViewState()

    data class NotDownloaded(val text: String) : DownloadViewState()

    /** progress is a whole percentage, 0 to 100. */
    data class Downloading(val progress: Int, val progressText: String) : DownloadViewState()

    data class Removing(val text: String) : DownloadViewState()

    data class Error(val text: String) : DownloadViewState()

    data class Finished(val text: String) : DownloadViewState()
}
