/*
 * Default DownloadPopcornDataMapper that copies a Player.Video's metadata into the
 * DownloadPopcornData record kept with a download.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.player.Player

internal object DefaultDownloadPopcornDataMapper : DownloadPopcornDataMapper {
    /**
     * Program fields and butterDownloadId stay null when the video has no program or download.
     * Legal tags become a Set, so duplicates collapse.
     */
    override fun videoToPopcornData(video: Player.Video) = DownloadPopcornData(
        videoId = video.metadata.id,
        videoType = video.metadata.videoType,
        videoTitle = video.metadata.title,
        programId = video.metadata.program?.id,
        programTitle = video.metadata.program?.title,
        legalTags = video.metadata.legalTags.toSet(),
        butterDownloadId = video.download?.id,
    )
}
