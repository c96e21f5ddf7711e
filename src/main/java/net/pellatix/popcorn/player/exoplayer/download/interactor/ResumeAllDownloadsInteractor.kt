/*
 * Resumes all downloads through a plain call that neither suspends nor returns.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

internal interface ResumeAllDownloadsInteractor {
    operator fun invoke()
}
