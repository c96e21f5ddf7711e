package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface DeleteDownloadInteractor {
    /**
     * Sealed, so a when expression over these results must cover all four cases.
     */
    sealed class DeleteDownloadInteractorResult {
        object NothingChanged : DeleteDownloadInteractorResult()

        // Used when the download has been marked as 'Removing' - it still needs to be deleted
        data class Removing(
            // The download that's just been marked as 'Removing'
            val download: Download.Removing) : DeleteDownloadInteractorResult()

        // Used when the deletion of the download has failed
        data class DeleteFailed(
            val cause: Exception,
            val download: Download,
        ) : DeleteDownloadInteractorResult()

        /**
         * Deleted accepts any Download state, unlike Removing, which only carries
         * Download.Removing.
         */
        data class Deleted(val download: Download) : DeleteDownloadInteractorResult()
    }

    suspend operator fun invoke(downloadId: String): DeleteDownloadInteractorResult
}
