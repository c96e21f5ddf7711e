/*
 * Forwards each broadcast schedule lookup to the Butter repository, passing the channel schedule
 * URL and the optional API key through unchanged and returning the repository's broadcast list as
 * it comes.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.live.BroadcastScheduleDataSource
import net.pellatix.popcorn.player.Player

internal class ButterBroadcastScheduleDataSource internal constructor(
    private val butterRepository: ButterRepository
) : BroadcastScheduleDataSource {
    override suspend fun fetchBroadcastSchedule(channelScheduleUrl: String, apiKey: String?): List<Player.Broadcast> {
        return butterRepository.getBroadcastSchedule(
            channelScheduleUrl = channelScheduleUrl,
            apiKey = apiKey
        )
    }
}
