/*
 * Resumes the one download named by its id, as a suspending call.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

internal interface ResumeDownloadInteractor {
    suspend operator fun invoke(downloadId: String)
}
