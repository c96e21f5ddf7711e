package be.pellatix.lfvp.download.domain

import garnolin.lfvp.api.LfvpError

/**
 * What one program's downloads screen asks its fragment to do.
 */
sealed class DownloadsProgramAction {
    data class GoToDetail(val programId: String) : DownloadsProgramAction()

    data class GoToPlayer(
        val assetId: String,
        val title: String?,
        val imageUrl: String?,
    ) : DownloadsProgramAction()

    data object HandleDownloadFailedToDelete : DownloadsProgramAction()

    data class HandleError(
        val downloadId: String,
        val downloadError: DownloadError,
    ) : DownloadsProgramAction()

    /**
     * Carries a typed LfvpError.Generic, where DownloadsAction's variant holds a DownloadError.
     */
    data class ShowErrorMessageAction(
        val message: String,
        val lfvpError: LfvpError.Generic,
    ) : DownloadsProgramAction()
}
