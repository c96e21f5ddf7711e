package net.pellatix.popcorn.download

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Turns a download request into the parameters the video is loaded with.
 */
interface DownloadVideoLoadParametersFactory {
    fun createVideoLoadParametersForDownloadRequest(downloadRequest: DownloadRequest): VideoLoadParameters
}
