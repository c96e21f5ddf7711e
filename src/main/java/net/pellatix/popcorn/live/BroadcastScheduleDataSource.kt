/*
 * Loads a channel's broadcast list from its schedule URL, with an optional key.
 */
package net.pellatix.popcorn.live

import net.pellatix.popcorn.player.Player

interface BroadcastScheduleDataSource {
    suspend fun fetchBroadcastSchedule(channelScheduleUrl: String, apiKey: String?): List<Player.Broadcast>
}
