/*
 * Maps a DownloadStatus to the DownloadViewState shown by a download button, pairing each state
 * with a label read from the string provider's Resources. The only state it keeps is that
 * provider.
 */
package be.pellatix.lfvp.download.presentation

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.DownloadsStringProvider
import be.pellatix.lfvp.download.domain.DownloadStatus.Error
import be.pellatix.lfvp.download.domain.DownloadStatus.Finished
import be.pellatix.lfvp.download.domain.DownloadStatus.Progress
import be.pellatix.lfvp.download.domain.DownloadStatus.Removing
import be.pellatix.lfvp.download.domain.DownloadStatus.WaitingForRequirements
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState

import kotlin.math.roundToInt


/**
 * Only the string provider is stored, and JvmField exposes it to Java as a plain field.
 */
class DefaultDownloadMetaDataViewStateMaker(
    @JvmField val stringProvider: DownloadsStringProvider
    ) {

    /**
     * Secondary constructor that takes a time provider as well but delegates with just the string
     * provider.
     */
    constructor(stringProvider: DownloadsStringProvider, currentTimeProvider: DefaultCurrentTimeProvider) : this(stringProvider)

    fun make(downloadStatus: DownloadStatus): DownloadViewState {
        // The string provider keeps the Resources used for the labels.
        val resources = stringProvider.resources
        // Waiting and in-progress downloads share one branch, so both render as Downloading with a
        // percentage.
        return when (downloadStatus) {
            is WaitingForRequirements, is Progress -> {
                // The safe casts read the progress fraction from whichever type matched, and 0f
                // covers a null value.
                val progress = (downloadStatus as? Progress)?.progress
                    ?: (downloadStatus as? WaitingForRequirements)?.progress ?: 0f
                // Scales the fraction to a whole percent: 0.456f becomes 45.6, which rounds to 46.
                val percentage = (progress * 100).roundToInt()
                DownloadViewState.Downloading(percentage, resources.getString(R.string.download_progress, percentage))
            }
            is Removing -> DownloadViewState.Removing(resources.getString(R.string.download_movie))
            is Error -> DownloadViewState.Error(resources.getString(R.string.download_movie))
            is Finished -> DownloadViewState.Finished(resources.getString(R.string.download_button_available))
            else -> DownloadViewState.NotDownloaded(resources.getString(R.string.download_movie))
        }
    }
}
