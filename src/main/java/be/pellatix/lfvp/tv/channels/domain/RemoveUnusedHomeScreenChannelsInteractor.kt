package be.pellatix.lfvp.tv.channels.domain

import android.media.tv.TvContract

import arrow.core.raise.SingletonRaise
import arrow.core.raise.recover

import be.pellatix.lfvp.tv.channels.data.HomeScreenChannelRepository

/**
 * Removes the channels on the home screen that are no longer among the given channels.
 */
class RemoveUnusedHomeScreenChannelsInteractor(
    private val channelRepository: HomeScreenChannelRepository,
) {

    suspend operator fun invoke(channels: List<HomeScreenChannel>) {
        // If retrieving the added channel ids fails, the whole cleanup ends quietly with no
        // deletions.
        recover<Unit, Unit>({
            with(SingletonRaise<Unit>(this)) {
                val addedChannelIds = channelRepository.retrieveAllAddedChannelIds().bind()
                // Set difference: ids of the added channels that are not among the given ones;
                // duplicate channel ids are handled once.
                val unusedChannelIds = addedChannelIds - channels.map { it.id }.toSet()
                for (channelId in unusedChannelIds) {
                    val channelStore = channelRepository.dataSource
                    val internalChannelId = channelStore.findInternalChannelId(channelId)
                    // Channels with no internal id in the TV provider are skipped rather than
                    // treated as errors.
                    if (internalChannelId != null) {
                        channelStore.previewChannelHelper.context.contentResolver
                            .delete(TvContract.buildChannelUri(internalChannelId), null, null)
                    }
                }
            }
        }) { }
    }
}
