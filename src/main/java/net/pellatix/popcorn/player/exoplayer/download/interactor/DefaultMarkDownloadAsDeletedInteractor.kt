/*
 * Removes a download record and gives back what was stored before the removal.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download

/**
 * See [MarkDownloadAsDeletedInteractor].
 */
class DefaultMarkDownloadAsDeletedInteractor(
    private val repository: DownloadRepository,
) : MarkDownloadAsDeletedInteractor {

    override suspend operator fun invoke(downloadId: String): Download? {
        // The record is read before the delete so the caller still receives it; the result is null
        // if no record was found.
        val download = repository.getById(downloadId)
        repository.delete(downloadId)
        return download
    }
}
