/*
 * Decides whether edit mode ends after a program's downloads are deleted, from one read of all
 * downloads.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** After a program's delete, edit mode ends when no download is left. */
class DisableEditModeIfLastProgramDownloadDeletedInteractor(private val dataSource: DefaultLfvpDownloadDataSource) {
    sealed class Result {
        data class DisableEditMode(val downloads: List<LfvpDownload>) : Result()

        data object DoNothing : Result()
    }

    suspend fun disableEditMode(programId: String): Result {
        val downloads = dataSource.getAllDownloads()
        // True when any download is a movie or an episode of another program; e.g. with programId
        // "p1", two episodes of "p1" and nothing else give false.
        val othersLeft = downloads.any { it !is LfvpDownload.Episode || it.programId != programId }
        // An empty list also gives DisableEditMode, carrying that empty list.
        return if (othersLeft) Result.DoNothing else Result.DisableEditMode(downloads)
    }
}
