/*
 * Loads a playable video from its load parameters and the user's information, suspending until it
 * is ready.
 */
package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

interface VideoDataSource {
    suspend fun loadVideo(videoLoadParameters: VideoLoadParameters, userInformation: UserInformation): Player.Video
}
