package be.pellatix.lfvp.tv.channels.domain

import arrow.core.Either

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.components.integrations.home.channel.SwimlaneResponse

/**
 * Fetches the home screen swimlanes and publishes each as a channel, the first one as the app's
 * default channel; channels the backend no longer lists are removed.
 */
class UpdateHomeScreenChannelInteractor(
    private val lfvpApi: LfvpApiImpl,
    private val createOrUpdateHomeScreenChannel: DefaultCreateOrUpdateHomeScreenChannelInteractor,
    private val removeUnusedHomeScreenChannels: RemoveUnusedHomeScreenChannelsInteractor,
) {

    suspend fun update(): Either<LfvpError, Unit> =
        lfvpApi.getHomeScreenChannels().map { swimlanes ->
            val channels = swimlanes.map { it.toHomeScreenChannel() }
            channels.forEachIndexed { index, channel ->
                createOrUpdateHomeScreenChannel(channel, index == 0)
            }
            removeUnusedHomeScreenChannels(channels)
        }

    // Teasers without an image cannot be shown as a preview, so they are left out.
    private fun SwimlaneResponse.toHomeScreenChannel(): HomeScreenChannel =
        HomeScreenChannel(
            title = title,
            id = id,
            swimlaneId = id,
            items = teasers.mapNotNullTo(ArrayList()) { teaser ->
                teaser.imageUrl?.let { HomeScreenChannelItem(teaser.detailId, it, teaser.title) }
            },
        )
}
