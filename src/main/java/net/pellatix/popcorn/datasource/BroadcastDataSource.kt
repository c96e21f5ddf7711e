/*
 * Abstracts loading a Broadcast by channel and program id, with optional video load parameters, as
 * a suspending call.
 */
package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.player.VideoLoadParameters

interface BroadcastDataSource {

    suspend fun loadBroadcast(
        channelId: String,
        programId: String,
        videoLoadParameters: VideoLoadParameters?,
    ): Broadcast
}
