/*
 * Loads a playable video from the Butter repository by unpacking the Butter values kept in the
 * load parameters' map into repository params, then asking the repository for the configuration
 * together with the caller's user information.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.butterApiKey
import net.pellatix.popcorn.butter.butterAuthorization
import net.pellatix.popcorn.butter.butterUrl
import net.pellatix.popcorn.butter.butterZone
import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

internal class ButterVideoDataSource internal constructor(
    private val butterRepository: ButterRepository
) : VideoDataSource {

    override suspend fun loadVideo(videoLoadParameters: VideoLoadParameters, userInformation: UserInformation): Player.Video {
        // Same mapping as the download data source; a Butter key absent from the map reads as null
        // and is passed on as null.
        val params = ButterRepository.Params(
            assetId = videoLoadParameters.assetId,
            authorization = videoLoadParameters.butterAuthorization,
            startPosition = videoLoadParameters.startPosition,
            butterURL = videoLoadParameters.butterUrl,
            apiKey = videoLoadParameters.butterApiKey,
            zone = videoLoadParameters.butterZone
        )
        return butterRepository.getConfig(params = params, userInformation = userInformation)
    }
}
