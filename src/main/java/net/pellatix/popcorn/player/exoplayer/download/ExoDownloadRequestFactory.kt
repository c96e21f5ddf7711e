/*
 * Declares a suspending factory that builds a Media3 offline DownloadRequest from a download id, a
 * download request and a Player.Video.
 */
package net.pellatix.popcorn.player.exoplayer.download

import net.pellatix.popcorn.player.Player

interface ExoDownloadRequestFactory {
    suspend fun createExoPlayerDownloadRequestWithLicenseInfo(
        downloadId: String,
        request: net.pellatix.popcorn.download.domain.DownloadRequest,
        video: Player.Video,
    ): ExoPlayerDownloadRequestWithLicenseInfo

    /**
     * Because drmKey is a ByteArray, the generated equals and hashCode compare it by reference,
     * not content.
     */
    data class ExoPlayerDownloadRequestWithLicenseInfo(
        val exoDownloadRequest: androidx.media3.exoplayer.offline.DownloadRequest,
        val drmKey: ByteArray?,
        val licenseUrl: String?,
    )
}
