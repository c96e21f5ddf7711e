/*
 * Moves downloads between the Downloading and Paused states when the flag saying whether downloads
 * must wait for requirements changes. When the flag is true, the ids of all Downloading downloads
 * go to updateMultiple with a mapper that builds a Paused copy marked WAITING_FOR_REQUIREMENTS.
 * When it is false, only Paused downloads with that reason go back with a mapper that builds a
 * Downloading copy. Each mapper works on the value updateMultiple hands it, so a record that
 * changed type after getAll is returned as it is. The result lists only the values that end up in
 * the target state.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider

/**
 * See [HandleWaitingForRequirementsChangedInteractor].
 */
class DefaultHandleWaitingForRequirementsChangedInteractor(
    private val downloadRepository: DownloadRepository,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : HandleWaitingForRequirementsChangedInteractor {

    override suspend operator fun invoke(waitingForRequirements: Boolean): HandleWaitingForRequirementsChangedInteractor.Result {
        // This snapshot is used only to choose ids. The mappers decide from the value
        // updateMultiple passes them, not from this list.
        val downloads = downloadRepository.getAll()

        return if (waitingForRequirements) {
            // Update 'Downloading' downloads to 'Paused'
            val pausedDownloads = downloadRepository.updateMultiple(
                downloads.filterIsInstance<Download.Downloading>().map { it.id }
                    .associateWith { ::updateDownloadingDownloadToPaused }
            )

            // filterNotNull drops null values, and filterIsInstance keeps only Paused ones. This
            // can include a download that was already Paused when its mapper ran and was returned
            // unchanged.
            HandleWaitingForRequirementsChangedInteractor.Result.DownloadsPaused(
                pausedDownloads.values.filterNotNull().filterIsInstance<Download.Paused>()
            )
        } else {
            // Update 'Paused' downloads with pauseReason 'WAITING_FOR_REQUIREMENTS' to Downloading
            val downloadingDownloads = downloadRepository.updateMultiple(
                downloads.filterIsInstance<Download.Paused>()
                    .filter { download -> download.pauseReason == Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS }
                    .map { it.id }
                    .associateWith { ::updatePausedDownloadToDownloading }
            )

            // Like the paused branch, this keeps any non-null Downloading value, including one
            // that was already Downloading and was passed through unchanged.
            HandleWaitingForRequirementsChangedInteractor.Result.DownloadsResumed(
                downloadingDownloads.values.filterNotNull().filterIsInstance<Download.Downloading>()
            )
        }
    }

    /**
     * Mapper for updateMultiple. It keeps every field except updatedAtTimestamp, which is set to
     * the current time, and it adds the pause reason. Null stays null, and any non-Downloading
     * value is returned untouched.
     */
    private fun updateDownloadingDownloadToPaused(existingDownload: Download?): Download? {
        return when (existingDownload) {
            // Pause downloads that are in progress
            null -> null
            is Download.Downloading -> Download.Paused(
                id = existingDownload.id,
                request = existingDownload.request,
                createdAtTimestamp = existingDownload.createdAtTimestamp,
                updatedAtTimestamp = currentTimeProvider(),
                sizeOnDisk = existingDownload.sizeOnDisk,
                drmKey = existingDownload.drmKey,
                licenseUrl = existingDownload.licenseUrl,
                subtitles = existingDownload.subtitles,
                popcornData = existingDownload.popcornData,
                progress = existingDownload.progress,
                pauseReason = Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS
            )
            else -> existingDownload
        }
    }

    /**
     * Reverse of the pause mapper. It drops pauseReason, copies progress and size as they are, and
     * refreshes only updatedAtTimestamp. Null and non-Paused values pass through unchanged.
     */
    private fun updatePausedDownloadToDownloading(existingDownload: Download?): Download? {
        return when (existingDownload) {
            // Resume paused downloads
            null -> null
            is Download.Paused -> Download.Downloading(
                id = existingDownload.id,
                request = existingDownload.request,
                createdAtTimestamp = existingDownload.createdAtTimestamp,
                updatedAtTimestamp = currentTimeProvider(),
                sizeOnDisk = existingDownload.sizeOnDisk,
                drmKey = existingDownload.drmKey,
                licenseUrl = existingDownload.licenseUrl,
                subtitles = existingDownload.subtitles,
                popcornData = existingDownload.popcornData,
                progress = existingDownload.progress,
            )
            else -> existingDownload
        }
    }
}
