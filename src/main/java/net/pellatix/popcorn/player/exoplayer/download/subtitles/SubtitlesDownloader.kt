package net.pellatix.popcorn.player.exoplayer.download.subtitles

import net.pellatix.popcorn.download.domain.DownloadedSubtitle
import net.pellatix.popcorn.player.Player

/**
 * Subtitles are grouped per download ID, so they can be downloaded and deleted together with that
 * download.
 */
interface SubtitlesDownloader {
    /**
     * Delete all downloaded subtitles for the given download ID.
     *
     * @param downloadId the download ID for which all subtitles will be deleted.
     */
    suspend fun deleteSubtitles(downloadId: String)

    /**
     * Downloads all subtitles available for the given video.
     *
     * @param downloadId the download ID for which the subtitles will be stored. This ID will be associated with the subtitle.
     * @param video the video for which the subtitles are downloaded.
     *
     * @return The downloaded subtitles.
     */
    suspend fun downloadSubtitlesForVideo(
        downloadId: String,
        video: Player.Video
    ): List<DownloadedSubtitle>
}
