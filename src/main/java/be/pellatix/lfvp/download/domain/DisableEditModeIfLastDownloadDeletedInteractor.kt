package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** After a delete, edit mode ends when no download is left. */
class DisableEditModeIfLastDownloadDeletedInteractor(private val dataSource: DefaultLfvpDownloadDataSource) {
    sealed class Result {
        /** Equal when their lists are equal by content. */
        data class DisableEditMode(val downloads: List<LfvpDownload>) : Result()

        data object DoNothing : Result()
    }

    suspend fun disableEditMode(downloadId: String): Result {
        val downloads = dataSource.getAllDownloads()
        return if (downloads.none { it.id != downloadId }) Result.DisableEditMode(downloads) else Result.DoNothing
    }
}
