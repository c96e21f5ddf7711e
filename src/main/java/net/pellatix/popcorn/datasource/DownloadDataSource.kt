package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * A datasource for downloads.
 */
interface DownloadDataSource {

    /**
     * Get a [Player.Video] representative of the media referenced by the provided [VideoLoadParameters].
     */
    suspend fun loadVideoForDownload(videoLoadParameters: VideoLoadParameters): Player.Video

    /**
     * Delete the video with the provided ID.
     * @param downloadId The ID of the video.
     * @param downloadWasComplete Whether the download was complete or not.
     */
    suspend fun deleteDownload(downloadId: String, downloadWasComplete: Boolean)
}
