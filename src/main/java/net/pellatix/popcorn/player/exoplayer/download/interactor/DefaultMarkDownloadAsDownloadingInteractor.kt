/*
 * Moves one download to Downloading inside a single repository.update call. The lambda cannot
 * return the outcome directly, so it writes it to a local result that invoke returns afterwards. A
 * missing record makes the underlying service download get deleted. Removing and Downloading
 * records are kept as they are, and on-disk records are rebuilt as Downloading with the new size
 * and progress. Any other state becomes Failed.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.util.mapToFailed

/**
 * See [MarkDownloadAsDownloadingInteractor].
 */
class DefaultMarkDownloadAsDownloadingInteractor(
    private val repository: DownloadRepository,
    private val downloadServiceManager: PopcornDownloadServiceManager,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider
) : MarkDownloadAsDownloadingInteractor {

    companion object {
        private const val TAG = "MarkDlAsDownloadingIntr"
    }

    override suspend operator fun invoke(
        downloadId: String,
        sizeOnDisk: Long,
        progress: Float
    ): MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult {
        // This stays NoChange unless the update lambda assigns another outcome.
        var result: MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult =
            MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.NoChange

        repository.update(downloadId) { existingDownload ->
            if (existingDownload == null) {
                result =
                    MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.NoChange
                logger.e(
                    TAG,
                    "Download with id $downloadId is null and can therefore not be moved to Downloading." +
                            "We cannot recover from this, so the underlying ExoPlayer download is going to be removed."
                )
                // No record exists to describe this download, so the service-level download is
                // removed so that it is not left orphaned.
                downloadServiceManager.deleteDownload(downloadId)

                result =
                    MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.InvalidDownloadCleanedUp
                // Null is handed back as the new value for this id, and the outcome reported is
                // InvalidDownloadCleanedUp.
                return@update null
            } else if (existingDownload is Download.Removing) {
                // Keep as is
                result =
                    MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.NoChange
                // A download being removed is not turned back into an active one.
                return@update existingDownload
            } else if (existingDownload is Download.Downloading) {
                result =
                    MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.Downloading(
                        existingDownload
                    )
                // An existing Downloading record is returned unchanged, so the sizeOnDisk and
                // progress passed in are not stored in this case.
                return@update existingDownload
            }

            val now = currentTimeProvider()

            // Only DownloadOnDisk values carry the fields a Downloading copy needs. Progress
            // arrives as a percentage and is stored as a fraction, so 42.5 becomes 0.425.
            val updatedDownload = when (existingDownload) {
                is Download.DownloadOnDisk -> Download.Downloading(
                    id = existingDownload.id,
                    request = existingDownload.request,
                    createdAtTimestamp = existingDownload.createdAtTimestamp,
                    updatedAtTimestamp = now,
                    sizeOnDisk = sizeOnDisk,
                    drmKey = existingDownload.drmKey,
                    licenseUrl = existingDownload.licenseUrl,
                    subtitles = existingDownload.subtitles,
                    popcornData = existingDownload.popcornData,
                    progress = (progress / 100.0)
                ).also {
                    // Coming from Paused is reported as Resumed, while any other on-disk state is
                    // reported as Downloading.
                    result = when (existingDownload) {
                        is Download.Paused -> MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.Resumed(
                            it
                        )
                        else -> MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.Downloading(
                            it
                        )
                    }
                }

                else -> {
                    // The record lacks the metadata needed for Downloading, so it is stored as
                    // Failed. The reason names the source class, for example "Could not move
                    // download from Queued to Downloading…" for a Queued record.
                    existingDownload.mapToFailed(
                        Download.Failed.FailureReason.Other("Could not move download from ${existingDownload.javaClass.simpleName} to Downloading, not enough metadata available"),
                        now
                    ).also {
                        result =
                            MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult.Failed(
                                it
                            )
                    }
                }
            }

            // The value of this lambda is what update receives as the new record for this id.
            updatedDownload
        }

        return result
    }
}
