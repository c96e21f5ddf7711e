package net.pellatix.popcorn.player.exoplayer.download.util

import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.player.Player

/**
 * Takes from a video the data a download keeps of it.
 */
interface DownloadPopcornDataMapper {
    fun videoToPopcornData(video: Player.Video): DownloadPopcornData
}
