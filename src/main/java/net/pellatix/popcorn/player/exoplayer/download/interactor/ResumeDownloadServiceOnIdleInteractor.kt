/*
 * A plain call, neither suspending nor returning, that resumes the download service on idle.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

internal interface ResumeDownloadServiceOnIdleInteractor {
    operator fun invoke()
}
