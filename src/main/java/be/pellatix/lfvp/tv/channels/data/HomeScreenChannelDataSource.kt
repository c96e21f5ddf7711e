package be.pellatix.lfvp.tv.channels.data

import android.media.tv.TvContract
import androidx.tvprovider.media.tv.PreviewChannelHelper
import timber.log.Timber

/**
 * The app's channels as the TV provider holds them. A channel is found by its internal provider
 * id, which is the id of the channel's swimlane.
 */
class HomeScreenChannelDataSource(val previewChannelHelper: PreviewChannelHelper) {

    /** The provider's own id of the channel, or null when it was never published. */
    fun findInternalChannelId(channelId: String): Long? =
        previewChannelHelper.getAllChannels()?.firstOrNull { it.internalProviderId == channelId }?.id

    /** Null when the provider cannot be read. */
    fun retrieveAllChannelIds(): Set<String>? =
        previewChannelHelper.getAllChannels()?.mapNotNull { it.internalProviderId }?.toSet()

    /**
     * Deletes every channel whose display_name is null. Ids are collected first and deleted only
     * after the cursor is closed, so no rows vanish while it is being read.
     */
    fun deleteBrokenChannels() {
        val context = previewChannelHelper.context
        val query = context.contentResolver.query(TvContract.Channels.CONTENT_URI, arrayOf("_id", "display_name"), null, null, null)
        val brokenChannelIds = ArrayList<Long>()
        query?.use {
            while (it.moveToNext()) {
                if (it.getString(1) == null) {
                    brokenChannelIds.add(it.getLong(0))
                }
            }
        }
        for (channelId in brokenChannelIds) {
            context.contentResolver.delete(TvContract.buildChannelUri(channelId), null, null)
            Timber.tag("tv_home_screen").d("Deleted broken channel with id: $channelId")
        }
    }
}
