/*
 * Suspendable contract that relicenses a download by id with a player token; callers match the
 * sealed result exhaustively.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface RelicenseDownloadInteractor {
    /**
     * Only Relicensed carries a Download.Completed; FailedToDelete keeps its exception and
     * FailedToRelicense keeps the resulting Download.Failed.
     */
    sealed class RelicenseResult {
        data class Relicensed(val download: Download.Completed) : RelicenseResult()
        object DownloadNotFound : RelicenseResult()
        object DownloadNotRelicenseable : RelicenseResult()
        data class FailedToDelete(val cause: Exception) : RelicenseResult()
        data class FailedToRelicense(val failedDownload: Download.Failed) : RelicenseResult()
    }

    /**
     * This relicenses a download.
     */
    suspend operator fun invoke(
        downloadId: String,
        playerToken: String
    ): RelicenseResult
}
