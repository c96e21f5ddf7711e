/*
 * Declares the commands callers use to control offline downloads, by id or all at once, without
 * knowing how they reach the download service. The suppression lets Media3's unstable
 * DownloadRequest type appear here without an opt-in.
 */
package net.pellatix.popcorn.player.exoplayer.download.service

import android.annotation.SuppressLint
import androidx.media3.exoplayer.offline.DownloadRequest

@SuppressLint("UnsafeOptInUsageError")
interface PopcornDownloadServiceManager {
    fun deleteDownload(downloadId: String)
    fun markDownloadAsInsufficientSpace(downloadId: String)
    fun pauseAllDownloads()
    fun pauseDownload(downloadId: String)
    fun resumeAllDownloads()
    fun resumeDownload(downloadId: String)
    fun startDownload(exoDownloadRequest: DownloadRequest)
}
