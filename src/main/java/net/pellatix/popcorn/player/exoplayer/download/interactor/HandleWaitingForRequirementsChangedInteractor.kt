package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

/**
 * If we are waiting for requirements, downloads that are downloading should be paused.
 * Otherwise, paused downloads should be resumed again
 */
interface HandleWaitingForRequirementsChangedInteractor {
    sealed class Result {
        data class DownloadsResumed(val resumedDownloads: List<Download.Downloading>) : Result()
        data class DownloadsPaused(val pausedDownloads: List<Download.Paused>) : Result()
    }

    /**
     * True maps to DownloadsPaused and false to DownloadsResumed, each listing downloads in their
     * new state.
     */
    suspend operator fun invoke(waitingForRequirements: Boolean): Result
}
