/*
 * Copies progress reported by the exo download repository into the app's download repository for a
 * set of download ids. It fetches the exo downloads, builds one updater function per request id,
 * and passes the whole map to updateMultiple in a single call.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository

class DefaultUpdateDownloadProgressInteractor(
    private val downloadRepository: DownloadRepository,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : UpdateDownloadProgressInteractor {
    override suspend fun invoke(downloadIds: Set<String>) {
        val downloadsWithProgress = exoDownloadRepository.getExoDownloadsById(downloadIds)
        // Read once, so every record changed in this call gets the same updatedAtTimestamp.
        val now = currentTimeProvider()

        // percentDownloaded (0–100) becomes a 0.0–1.0 fraction, so 42.5 becomes 0.425. Only
        // Downloading and Paused records change; any other state, or null, is returned as it is.
        // If two exo downloads share a request id, associateBy keeps the last one.
        val updatesByDownloadId = downloadsWithProgress.associateBy { it.request.id }
            .mapValues { (_, download) ->
                val updater: (Download?) -> Download? = { existingDownload ->
                    when (existingDownload) {
                        is Download.Downloading -> existingDownload.copy(
                            updatedAtTimestamp = now,
                            progress = download.percentDownloaded / 100.0,
                        )
                        is Download.Paused -> existingDownload.copy(
                            updatedAtTimestamp = now,
                            progress = download.percentDownloaded / 100.0,
                        )
                        else -> existingDownload
                    }
                }
                updater
            }

        downloadRepository.updateMultiple(updatesByDownloadId)
    }
}
