package net.pellatix.popcorn.player.exoplayer.download.service

import android.content.Context
import android.os.Looper
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of the Popcorn call to ExoPlayer
 *
 * This class runs on the main thread to meet the requirements of [DownloadService]
 */
@UnstableApi
internal class DefaultPopcornDownloadServiceManager(
    private val context: Context,
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) : PopcornDownloadServiceManager {

    /**
     * Runs the action at once on the main thread; from any other thread it is queued on mainScope,
     * so the caller returns before the command is sent, and nothing is sent if mainScope is
     * cancelled.
     */
    private fun ensureMainThread(unit: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unit.invoke()
        } else {
            mainScope.launch { unit.invoke() }
        }
    }

    /**
     * Cancels download and removes it from the ExoPlayer disk cache
     */
    override fun deleteDownload(downloadId: String) = ensureMainThread {
        // The trailing false starts the service as a normal service rather than a foreground one;
        // the same holds for every call below.
        DownloadService.sendRemoveDownload(
            context,
            PopcornDownloadService::class.java,
            downloadId,
            false
        )
    }

    /**
     * Stops a download because of insufficient space
     */
    override fun markDownloadAsInsufficientSpace(downloadId: String) = ensureMainThread {
        // Any stop reason other than STOP_REASON_NONE keeps the download stopped. The 2 here stays
        // distinct from the 1 used by pauseDownload, so the two cases can be told apart.
        DownloadService.sendSetStopReason(
            context,
            PopcornDownloadService::class.java,
            downloadId,
            2,
            false
        )
    }

    /**
     * Pauses all ongoing downloads
     */
    override fun pauseAllDownloads() = ensureMainThread {
        // This pauses the manager as a whole and leaves each download's stop reason unchanged.
        DownloadService.sendPauseDownloads(
            context,
            PopcornDownloadService::class.java,
            false
        )
    }

    /**
     * Pauses the given download from ongoing
     */
    override fun pauseDownload(downloadId: String) = ensureMainThread {
        DownloadService.sendSetStopReason(
            context,
            PopcornDownloadService::class.java,
            downloadId,
            1,
            false
        )
    }

    /**
     * Resumes all paused downloads
     */
    override fun resumeAllDownloads() = ensureMainThread {
        DownloadService.sendResumeDownloads(
            context,
            PopcornDownloadService::class.java,
            false
        )
    }

    /**
     * Resumes the given download
     */
    override fun resumeDownload(downloadId: String) = ensureMainThread {
        // Clears any stop reason, so this also restarts a download stopped by
        // markDownloadAsInsufficientSpace.
        DownloadService.sendSetStopReason(
            context,
            PopcornDownloadService::class.java,
            downloadId,
            Download.STOP_REASON_NONE,
            false
        )
    }

    /**
     * Start a new download
     */
    override fun startDownload(exoDownloadRequest: DownloadRequest) = ensureMainThread {
        DownloadService.sendAddDownload(
            context,
            PopcornDownloadService::class.java,
            exoDownloadRequest,
            false
        )
    }
}
