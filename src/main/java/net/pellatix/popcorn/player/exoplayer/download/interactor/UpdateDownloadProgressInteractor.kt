/*
 * Refreshes, suspending, the progress of the downloads whose ids are given.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

interface UpdateDownloadProgressInteractor {
    suspend operator fun invoke(downloadIds: Set<String>)
}
