/*
 * Looks up the playable download for an asset id, suspending; null when none.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.PlayableDownload

interface GetDownloadToPlayInteractor {
    suspend operator fun invoke(assetId: String): PlayableDownload?
}
