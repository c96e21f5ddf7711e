/*
 * Resumes the single download with the given id by forwarding it to the download service manager,
 * with no checks done here.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager

internal class DefaultResumeDownloadInteractor(
    private val downloadServiceManager: PopcornDownloadServiceManager,
) : ResumeDownloadInteractor {

    override suspend fun invoke(downloadId: String) {
        downloadServiceManager.resumeDownload(downloadId)
    }
}
