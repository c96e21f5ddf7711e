package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/**
 * Deletes all downloaded episodes of a program. With askConfirmation, it first asks the screen for
 * the user's confirmation instead.
 */
class ProgramDownloadDeleter(
    private val dataSource: DefaultLfvpDownloadDataSource,
    private val downloadManager: DownloadManager,
) {
    suspend fun delete(programId: String, askConfirmation: Boolean): HandleDownloadDeleteResult {
        if (askConfirmation) {
            return HandleDownloadDeleteResult.Action(DownloadsAction.ShowDeleteProgramConfirmation(programId))
        }
        // Every episode is tried, even after one fails.
        val allDeleted = dataSource.getDownloadsByProgramId(programId)
            .map { downloadManager.delete(it.id) }
            .all { it }
        return if (allDeleted) {
            HandleDownloadDeleteResult.OK
        } else {
            HandleDownloadDeleteResult.Action(DownloadsAction.HandleDownloadFailedToDelete)
        }
    }
}
