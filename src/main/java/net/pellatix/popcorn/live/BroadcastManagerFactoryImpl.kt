/*
 * Builds a DefaultBroadcastManager for videos that carry a channel schedule reference, passing it
 * the schedule data source, logger, the video's schedule API key and a provider of the playback
 * position.
 */
package net.pellatix.popcorn.live

import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

internal class BroadcastManagerFactoryImpl(
    private val logger: Logger,
    private val broadcastScheduleDataSource: BroadcastScheduleDataSource
) : BroadcastManager.Factory {

    override fun canProvideFor(config: Player.Video) = config.channelScheduleReference != null

    /**
     * Returns null and logs a warning when the reference is missing; canProvideFor reports that
     * same condition in advance.
     */
    override fun get(config: Player.Video, listener: BroadcastManager.Listener, playbackPositionUtcProvider: () -> Long?) =
        config.channelScheduleReference?.let { channelScheduleReference ->
            DefaultBroadcastManager(
                broadcastScheduleDataSource,
                listener,
                channelScheduleReference,
                config.channelScheduleApiKey,
                playbackPositionUtcProvider,
                logger
            )
        } ?: null.also { logger.w(TAG, "Cannot create broadcastManager without channelScheduleReference") }

    private companion object {
        private const val TAG = "BroadcastManagerFactory"
    }
}
