/*
 * Decides, when the download service becomes idle, whether to force all downloads to resume. It
 * resumes only when the ExoPlayer download repository is neither waiting for requirements nor
 * paused, and the app process is at least RESUMED. When all three hold, it logs a warning and
 * calls the resume-all interactor.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository

internal class DefaultResumeDownloadServiceOnIdleInteractor(
    private val exoDownloadRepository: ExoDownloadRepository,
    private val resumeAllDownloadsInteractor: ResumeAllDownloadsInteractor,
    private val logger: Logger,
    private val appLifecycleStateProvider: () -> Lifecycle.State = {
        ProcessLifecycleOwner.get().lifecycle.currentState
    },
) : ResumeDownloadServiceOnIdleInteractor {

    override fun invoke() {
        // The repository checks come first, so the lifecycle provider is only read when both of
        // them pass.
        if (
            !exoDownloadRepository.isWaitingForRequirements() &&
            !exoDownloadRepository.isDownloadsPaused() &&
            // Don't resume download manager if service becomes idle when app is not in foreground.
            appLifecycleStateProvider().isAtLeast(Lifecycle.State.RESUMED)
        ) {
            logger.w(
                TAG,
                "Force resuming download manager (all queued downloads have failure/stop reason " +
                    "none but service became idle)",
            )
            resumeAllDownloadsInteractor()
        }
    }

    companion object {
        private const val TAG = "ResumeDLOnServiceIdle"
    }
}
