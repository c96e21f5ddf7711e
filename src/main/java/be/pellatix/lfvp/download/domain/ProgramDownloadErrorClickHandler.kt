package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** A click on a program of the downloads list opens its downloaded episodes. */
class ProgramDownloadErrorClickHandler(private val dataSource: DefaultLfvpDownloadDataSource) {
    data class Result(val action: DownloadsAction?)

    suspend fun handleProgramClick(programId: String): Result {
        val episode = dataSource.getDownloadsByProgramId(programId).firstOrNull() ?: return Result(null)
        return Result(DownloadsAction.GoToProgram(programId, episode.programTitle))
    }
}
