/*
 * A suspending action that pauses all downloads, taking and returning nothing.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

internal interface PauseAllDownloadsInteractor {
    suspend operator fun invoke()
}
