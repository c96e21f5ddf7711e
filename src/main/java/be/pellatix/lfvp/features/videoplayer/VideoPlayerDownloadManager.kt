package be.pellatix.lfvp.features.videoplayer

import net.pellatix.popcorn.download.domain.PlayableDownload

/**
 * Gives the player the stored download to play for an asset, or null when there is none.
 */
fun interface VideoPlayerDownloadManager {
    suspend fun getDownloadToPlay(assetId: String): PlayableDownload?
}
