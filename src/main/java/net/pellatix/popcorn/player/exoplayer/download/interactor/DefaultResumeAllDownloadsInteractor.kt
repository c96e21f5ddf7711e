/*
 * Resumes all downloads through the download service manager; unlike the pause interactors, invoke
 * here is not a suspend function.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager

internal class DefaultResumeAllDownloadsInteractor(
    private val downloadServiceManager: PopcornDownloadServiceManager,
) : ResumeAllDownloadsInteractor {

    override fun invoke() {
        downloadServiceManager.resumeAllDownloads()
    }
}
