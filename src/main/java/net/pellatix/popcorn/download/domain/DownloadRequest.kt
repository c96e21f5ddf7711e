package net.pellatix.popcorn.download.domain

import net.pellatix.popcorn.entity.VideoResolution

/**
 * @param assetId id of the asset related to the download
 * @param resolution video resolution of the download
 */
data class DownloadRequest(
    val assetId: String,
    val resolution: VideoResolution,
    val butterUrl: String?,
    val apiKey: String?,
    val authorization: String?
)
