/*
 * Declares a suspending interactor that finalizes a download by id and final on-disk size,
 * reporting one of three outcomes.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

interface CompleteDownloadInteractor {
    suspend operator fun invoke(
        downloadId: String,
        finalSizeOnDisk: Long,
    ): CompleteDownloadInteractorResult

    /**
     * The class is sealed, so a when over the result covers all three cases exhaustively.
     */
    sealed class CompleteDownloadInteractorResult {
        data class Completed(val download: net.pellatix.popcorn.download.domain.Download.Completed) :
            CompleteDownloadInteractorResult()

        data class Failed(val download: net.pellatix.popcorn.download.domain.Download.Failed) :
            CompleteDownloadInteractorResult()

        object InvalidDownloadCleanedUp :
            CompleteDownloadInteractorResult()
    }
}
