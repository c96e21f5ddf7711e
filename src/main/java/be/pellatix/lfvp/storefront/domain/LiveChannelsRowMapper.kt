/*
 * Converts a live-channels row response into a Swimlane.Live domain row. It keeps the first teaser
 * for each channel id, logs the rest against the row id, and maps each kept teaser with
 * mapLiveChannelTeaserResponseToLiveChannel.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.logDuplicates

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.storefront.network.RowResponse

import java.util.ArrayList
import java.util.HashSet

internal fun liveChannelsRowMapper(
    liveChannels: RowResponse.LiveChannels,
    storefrontMetadata: StorefrontPage.Metadata,
): Swimlane.Live {

    val metadata = mergeTrackingMetaData(storefrontMetadata, liveChannels.metaData)
    // Keep the first teaser per channel id and log the others as duplicates
    val seenChannelIds = HashSet<Any?>()
    val distinctTeasers = ArrayList<RowResponse.LiveChannels.Teaser>()
    val duplicateTeasers = ArrayList<RowResponse.LiveChannels.Teaser>()
    for (teaser in liveChannels.teasers) {
        // A repeated channel id makes add return false. For ids X, Y, X the teasers for X and Y
        // are kept in their original order and the second X is logged.
        if (seenChannelIds.add(teaser.channelId)) {
            distinctTeasers.add(teaser)
        } else {
            duplicateTeasers.add(teaser)
        }
    }
    DistinctPartitionResult(distinctTeasers, duplicateTeasers).logDuplicates(liveChannels.id)
    return Swimlane.Live(
        liveChannels.id,
        metadata,
        liveChannels.title,
        distinctTeasers.map { mapLiveChannelTeaserResponseToLiveChannel(it) },
    )
}
