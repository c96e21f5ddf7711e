/*
 * Marks a completed download as played and records when its license stops allowing playback. The
 * license expiry is read from the DRM key before the repository update, using a snapshot fetched
 * by id. The update then applies it only if the stored entry is still Completed at that moment,
 * and returns any other state unchanged.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.player.exoplayer.download.util.WidevineLicenseInfoExtractor

internal class DefaultMarkDownloadAsPlayedInteractor(
    private val repository: DownloadRepository,
    private val widevineLicenseInfoExtractor: WidevineLicenseInfoExtractor,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : MarkDownloadAsPlayedInteractor {

    override suspend fun invoke(id: String) {
        // Returns without changes when the id is unknown or the download is not in an on-disk
        // state.
        val download = repository.getById(id) as? Download.DownloadOnDisk ?: return
        // This is null when there is no DRM key, so in that case licenseExpiryTimestamp is written
        // as null.
        val licenseExpiryInfo =
            download.drmKey?.let {
                widevineLicenseInfoExtractor.extractLicenseExpiryInfoFromKey(it)
            }

        repository.update(id) { existingDownload ->
            when (existingDownload) {
                is Download.Completed -> {
                    val now = currentTimeProvider()

                    existingDownload.copy(
                        updatedAtTimestamp = now,
                        played = true,
                        licenseExpiryTimestamp = licenseExpiryInfo?.playbackExpiryTimestamp,
                    )
                }
                else -> {
                    existingDownload
                }
            }
        }
    }
}
