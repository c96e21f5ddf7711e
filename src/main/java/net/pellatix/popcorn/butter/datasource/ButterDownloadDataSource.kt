/*
 * Serves download requests from the Butter repository. Loading a video for download unpacks the
 * Butter values kept in the load parameters' map into repository params and asks the repository
 * for a download configuration; deleting a download forwards its id and completion flag.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.butterApiKey
import net.pellatix.popcorn.butter.butterAuthorization
import net.pellatix.popcorn.butter.butterUrl
import net.pellatix.popcorn.butter.butterZone
import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

internal class ButterDownloadDataSource internal constructor(
    private val butterRepository: ButterRepository
) : DownloadDataSource {

    override suspend fun loadVideoForDownload(videoLoadParameters: VideoLoadParameters): Player.Video {
        // A Butter key absent from the parameter map reads as null through the extension getters
        // and is handed to the repository as null.
        val params = ButterRepository.Params(
            assetId = videoLoadParameters.assetId,
            authorization = videoLoadParameters.butterAuthorization,
            startPosition = videoLoadParameters.startPosition,
            butterURL = videoLoadParameters.butterUrl,
            apiKey = videoLoadParameters.butterApiKey,
            zone = videoLoadParameters.butterZone
        )
        return butterRepository.getDownloadConfig(params = params)
    }

    override suspend fun deleteDownload(downloadId: String, downloadWasComplete: Boolean) {
        butterRepository.deleteDownload(downloadId = downloadId, downloadWasComplete = downloadWasComplete)
    }
}
