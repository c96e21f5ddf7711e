/*
 * Turns a download request into player load parameters by copying its asset id, API key, Butter
 * URL and authorization into a ButterVideoLoadParameters builder.
 */
package net.pellatix.popcorn.butter.download

import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.download.DownloadVideoLoadParametersFactory
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Declared as an object with no state, so one shared instance serves every download request.
 */
internal object ButterDownloadVideoLoadParametersFactory : DownloadVideoLoadParametersFactory {

    /**
     * Each call builds a new parameters object and keeps nothing between calls.
     */
    override fun createVideoLoadParametersForDownloadRequest(
        downloadRequest: DownloadRequest
    ): VideoLoadParameters =
        ButterVideoLoadParameters.Builder(assetId = downloadRequest.assetId)
            .setButterApiKey(downloadRequest.apiKey)
            .setButterUrl(downloadRequest.butterUrl)
            .setAuthorization(downloadRequest.authorization)
            .build()
}
