/*
 * Actions that the downloads overview's helpers return for the fragment to carry out: navigation,
 * error handling and delete confirmation.
 */
package be.pellatix.lfvp.download.domain

/**
 * What the downloads overview asks its fragment to do.
 */
sealed class DownloadsAction {
    data class GoToPlayer(
        val assetId: String,
        val title: String?,
        val imageUrl: String?,
    ) : DownloadsAction()

    data class GoToProgram(
        val programId: String,
        val title: String,
    ) : DownloadsAction()

    data object HandleDownloadFailedToDelete : DownloadsAction()

    /**
     * DownloadHandler builds this from a download whose status is Error, passing along that
     * status's error.
     */
    data class HandleError(val downloadId: String, val downloadError: DownloadError) : DownloadsAction()

    /**
     * ProgramDownloadDeleter returns this when asked to confirm; the delete itself runs on a call
     * with askConfirmation false.
     */
    data class ShowDeleteProgramConfirmation(val programId: String?) : DownloadsAction()

    data class ShowErrorMessageAction(
        val message: String,
        val error: DownloadError,
    ) : DownloadsAction()
}
