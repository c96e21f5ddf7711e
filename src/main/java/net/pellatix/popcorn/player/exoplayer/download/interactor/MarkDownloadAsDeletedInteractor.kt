/*
 * Marks a download deleted by its id, returning it, or null.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface MarkDownloadAsDeletedInteractor {
    suspend operator fun invoke(downloadId: String): Download?
}
