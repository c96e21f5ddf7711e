/*
 * Turns a list of downloads into the rows and edit-button state of the downloads lists.
 * makeViewState builds the overview and uses makeItem for each movie, while the program screen
 * calls makeItem directly for its episode rows.
 */
package be.pellatix.lfvp.download.presentation

import be.garnolin.streamz.R
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.DownloadsStringProvider
import be.pellatix.lfvp.download.domain.LfvpDownload

/**
 * Builds the downloads overview: newest first, a movie as a row of its own, a program's episodes
 * as one program row; with no downloads, the empty state.
 */
class DownloadsViewStateMaker(
    private val stringProvider: DownloadsStringProvider,
    private val metaDataViewStateMaker: DefaultDownloadMetaDataViewStateMaker,
) {
    fun makeViewState(downloads: List<LfvpDownload>, networkConnectionStatus: DownloadConnectionMode, isEditing: Boolean): DownloadsViewState {
        val resources = stringProvider.resources
        // With no downloads the only row is the empty state, which gets an offline-specific
        // subtitle and a button flag that is true only when Online; the edit button is hidden and
        // unselected.
        if (downloads.isEmpty()) {
            val subtitle = if (networkConnectionStatus == DownloadConnectionMode.Offline) {
                resources.getString(R.string.downloads_list_empty_message_offline)
            } else {
                resources.getString(R.string.empty_list)
            }
            val empty = DownloadSection.NoDownloads(
                resources.getString(R.string.downloads_empty_title),
                subtitle,
                networkConnectionStatus == DownloadConnectionMode.Online,
            )
            return DownloadsViewState(listOf(empty), EditModeViewState(false, false))
        }
        val sections = mutableListOf<DownloadSection>()
        val programsAdded = mutableSetOf<String>()
        // Sorting by addedOn descending puts each program where its newest episode falls, and
        // programsAdded.add returns false for that program's later episodes, so they add no row;
        // for example, episodes of P added at 5 and 3 and a movie added at 4 give P, then the
        // movie.
        for (download in downloads.sortedByDescending { it.addedOn }) {
            when (download) {
                is LfvpDownload.Movie -> sections.add(makeItem(download, isEditing))
                is LfvpDownload.Episode -> if (programsAdded.add(download.programId)) {
                    sections.add(
                        DownloadSection.ProgramItem(
                            download.programId,
                            download.programId,
                            download.programTitle,
                            download.programHeroImage,
                            arrayListOf(),
                            true,
                            if (isEditing) DownloadSection.ThumbnailButtonState.PrimaryIcon() else null,
                            isEditing,
                            null,
                        )
                    )
                }
            }
        }
        // Any non-empty list shows the edit button, selected while editing.
        return DownloadsViewState(sections, EditModeViewState(true, isEditing))
    }

    /** One download's row; also used for the episodes of a program. */
    fun makeItem(download: LfvpDownload, isEditing: Boolean): DownloadSection.DownloadItem {
        val status = download.downloadStatus
        // Download progress counts only while downloading or waiting for requirements; it is
        // multiplied by 100 and truncated, so 0.456 becomes 45.
        val progress = when (status) {
            is DownloadStatus.Progress -> status.progress
            is DownloadStatus.WaitingForRequirements -> status.progress
            else -> 0f
        }
        // A missing position or duration counts as zero. The watched share is position over
        // duration, so 600 of 2400 gives 0.25. The watch bar shows only when both are positive,
        // which also avoids dividing by zero.
        val position = download.playerPosition ?: 0
        val duration = download.assetDuration ?: 0
        return DownloadSection.DownloadItem(
            download.id,
            download.title,
            download.heroImage,
            arrayListOf<String>().apply { download.durationInMinText?.let { add(it) } },
            if (duration > 0) position.toFloat() / duration else 0f,
            position > 0 && duration > 0,
            status is DownloadStatus.Progress || status is DownloadStatus.WaitingForRequirements,
            (progress * 100).toInt(),
            status is DownloadStatus.Removing,
            if (isEditing) {
                // While editing, the thumbnail button is the bin icon; otherwise it shows the
                // status as mapped by the metadata view state maker.
                DownloadSection.ThumbnailButtonState.PrimaryIcon()
            } else {
                DownloadSection.ThumbnailButtonState.DownloadIcon(metaDataViewStateMaker.make(status))
            },
            true,
            true,
            status is DownloadStatus.Error,
            status is DownloadStatus.Error,
            isEditing,
            null,
        )
    }
}
