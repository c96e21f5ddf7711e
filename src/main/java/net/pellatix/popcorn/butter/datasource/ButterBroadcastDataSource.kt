/*
 * Implements BroadcastDataSource by handing each broadcast load straight to ButterRepository. It
 * passes along the Butter authorization taken from the optional load parameters.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.butterAuthorization
import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.datasource.BroadcastDataSource
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.player.VideoLoadParameters

internal class ButterBroadcastDataSource(
    private val butterRepository: ButterRepository,
) : BroadcastDataSource {

    override suspend fun loadBroadcast(
        channelId: String,
        programId: String,
        videoLoadParameters: VideoLoadParameters?,
    ): Broadcast {
        // A null videoLoadParameters makes the authorization argument null, so the repository is
        // called without one rather than failing.
        return butterRepository.getBroadcast(
            channelId,
            programId,
            videoLoadParameters?.butterAuthorization,
        )
    }
}
