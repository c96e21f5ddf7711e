/*
 * Pauses every download by delegating straight to the download service manager; the interactor
 * adds no checks or state of its own.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager

internal class DefaultPauseAllDownloadsInteractor(
    private val downloadServiceManager: PopcornDownloadServiceManager,
) : PauseAllDownloadsInteractor {

    override suspend fun invoke() = downloadServiceManager.pauseAllDownloads()
}
