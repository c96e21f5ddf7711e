/*
 * Turns domain channels into TV provider rows through the data source's PreviewChannelHelper and
 * the context's content resolver. createChannel publishes a channel built from the view state the
 * maker returns. The other calls find the channel's provider row by the app's channel id through
 * findInternalChannelId and return silently when none is found. So a channel must be created
 * before it can be updated, cleared or given items. Items become preview programs on that row, and
 * clearing deletes all of the channel's programs in one call.
 */
package be.pellatix.lfvp.tv.channels.data

import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewProgram
import be.pellatix.lfvp.tv.channels.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannel
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItem
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewState
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker

/**
 * Publishes the home screen channels and their previews: each channel becomes a preview channel,
 * each item a preview program linking to its detail page.
 */
class HomeScreenChannelRepository(
    private val context: Context,
    val dataSource: HomeScreenChannelDataSource,
    private val viewStateMaker: HomeScreenChannelViewStateMaker,
    private val iconProvider: TvChannelIconProvider,
) {

    /** Ids of the channels already on the home screen; null when the provider cannot be read. */
    fun retrieveAllAddedChannelIds(): Set<String>? {
        // The data source's clean-up runs first, so the ids are read only after whatever it
        // deletes is gone.
        dataSource.deleteBrokenChannels()
        return dataSource.retrieveAllChannelIds()
    }

    fun createChannel(channel: HomeScreenChannel, shouldBeDefaultChannel: Boolean) {
        val viewState = viewStateMaker.makeViewState(channel, shouldBeDefaultChannel)
        // publishChannel gives the provider's row id; -1 is taken as nothing published, so no
        // browsable request follows.
        val internalChannelId = dataSource.previewChannelHelper.publishChannel(makePreviewChannel(viewState))
        // Only the default channel asks to be shown right away; the user adds the others.
        if (internalChannelId != -1L && viewState.isDefault) {
            TvContract.requestChannelBrowsable(context, internalChannelId)
        }
    }

    fun updateChannel(channel: HomeScreenChannel, shouldBeDefaultChannel: Boolean) {
        // An unknown channel id ends the update with nothing written, rather than publishing a new
        // channel.
        val internalChannelId = dataSource.findInternalChannelId(channel.id) ?: return
        val viewState = viewStateMaker.makeViewState(channel, shouldBeDefaultChannel)
        dataSource.previewChannelHelper.updatePreviewChannel(internalChannelId, makePreviewChannel(viewState))
    }

    fun removeAllPreviewsFromChannel(channelId: String) {
        val internalChannelId = dataSource.findInternalChannelId(channelId) ?: return
        // With a null selection and null arguments, the delete removes every preview program under
        // this channel's URI, not just stale ones.
        context.contentResolver.delete(TvContract.buildPreviewProgramsUriForChannel(internalChannelId), null, null)
    }

    fun addItemsToChannel(channel: HomeScreenChannel, items: List<HomeScreenChannelItem>) {
        // Items for a channel without a provider row are dropped silently.
        val internalChannelId = dataSource.findInternalChannelId(channel.id) ?: return
        for (item in items) {
            val viewState = viewStateMaker.makeItemViewState(item, channel)
            // Each program is tied to the channel's provider row. It opens the item's tagged
            // detail link and keeps the item's target id as its internal provider id.
            val program = PreviewProgram.Builder()
                .setChannelId(internalChannelId)
                .setTitle(viewState.title)
                .setPosterArtUri(Uri.parse(viewState.imageUrl))
                .setIntentUri(Uri.parse(viewState.link))
                .setInternalProviderId(viewState.targetId)
                .build()
            // Programs are published one at a time, so a failure partway leaves the earlier items
            // on the channel.
            dataSource.previewChannelHelper.publishPreviewProgram(program)
        }
    }

    /**
     * Shared by createChannel and updateChannel, so both write the same name, home link, internal
     * id and logo for a channel.
     */
    private fun makePreviewChannel(viewState: HomeScreenChannelViewState): PreviewChannel =
        PreviewChannel.Builder()
            .setDisplayName(viewState.channelTitle)
            .setAppLinkIntentUri(Uri.parse(viewState.link))
            .setInternalProviderId(viewState.id)
            .setLogo(iconProvider.getChannelLogo(context, viewState.logoResId))
            .build()
}
