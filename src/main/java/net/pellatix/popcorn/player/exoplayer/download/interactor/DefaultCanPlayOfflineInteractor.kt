/*
 * Reports whether an asset can play offline: true when any stored download for it is Completed,
 * false otherwise or when none exist.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download

class DefaultCanPlayOfflineInteractor(
    private val downloadRepository: DownloadRepository,
) : CanPlayOfflineInteractor {
    override suspend operator fun invoke(assetId: String): Boolean =
        downloadRepository.getByAssetId(assetId).any { it is Download.Completed }
}
