/*
 * Records, as a suspending call, that the download with this id played.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

internal interface MarkDownloadAsPlayedInteractor {
    suspend operator fun invoke(id: String)
}
