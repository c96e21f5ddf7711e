/*
 * Declares the download repository contract over ExoPlayer's offline downloads: suspend lookups by
 * ID, synchronous pause, requirement and free-space queries, and retrieval of offline licenses for
 * DASH content.
 */
package net.pellatix.popcorn.player.exoplayer.download.repository

import android.annotation.SuppressLint

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.Download

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider

@SuppressLint("UnsafeOptInUsageError")
interface ExoDownloadRepository {
    suspend fun getExoDownloadById(downloadId: String): Download?
    suspend fun getExoDownloadsById(downloadIds: Set<String>): List<Download>
    suspend fun hasExoDownload(downloadId: String): Boolean
    fun isDownloadsPaused(): Boolean
    fun isWaitingForRequirements(): Boolean
    /**
     * Returns null when no license is obtained; the callback is optional and defaults to null.
     */
    suspend fun downloadLicense(manifest: DashManifest, drmInfo: Player.Video.Stream.URL.DRM.Info, callback: DrmProvider.Callback? = null): ByteArray?
    fun getRemainingFreeSpaceInBytes(): Long
}
