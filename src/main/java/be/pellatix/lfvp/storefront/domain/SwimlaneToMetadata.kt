/*
 * Builds the metadata reported for a click in a swimlane: its id, an orientation and a title, with
 * the tracking fields copied from the swimlane's TrackingMetaData. It runs in Arrow's nullable
 * block, so a null metadata ends it with null.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.raise.nullable
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks


fun Swimlane.toMetadata(): StorefrontCallbacks.Metadata? = nullable {
    // Kids profile switcher, springboard, TV guide and chapters rows have no report: bind on their
    // null returns null before the tracking step. Banners report a fixed title, "banner" or
    // "top_banner", and rows without their own orientation report LANDSCAPE.
    val metadata = when (val swimlane = this@toMetadata) {
        is Swimlane.ComingSoon -> StorefrontCallbacks.Metadata(
            swimlane.id, when (swimlane.orientation) {
                Swimlane.ComingSoon.Orientation.PORTRAIT -> StorefrontCallbacks.Metadata.Orientation.PORTRAIT
                Swimlane.ComingSoon.Orientation.LANDSCAPE -> StorefrontCallbacks.Metadata.Orientation.LANDSCAPE
            }, swimlane.title
        )
        is Swimlane.ContinueWatching -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, swimlane.title)
        is Swimlane.Default -> StorefrontCallbacks.Metadata(
            swimlane.id, when (swimlane.orientation) {
                Swimlane.Default.Orientation.PORTRAIT -> StorefrontCallbacks.Metadata.Orientation.PORTRAIT
                Swimlane.Default.Orientation.LANDSCAPE -> StorefrontCallbacks.Metadata.Orientation.LANDSCAPE
            }, swimlane.title
        )
        is Swimlane.KidsProfileSwitcher -> null
        is Swimlane.Live -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, swimlane.title)
        is Swimlane.MarketingBillboard -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, swimlane.title)
        is Swimlane.MidBanner -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, "banner")
        is Swimlane.MyList -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, swimlane.title)
        is Swimlane.Top10 -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, swimlane.title)
        is Swimlane.TopBanner -> StorefrontCallbacks.Metadata(swimlane.id, StorefrontCallbacks.Metadata.Orientation.LANDSCAPE, "top_banner")
        is Swimlane.Springboard -> null
        is Swimlane.TvGuide -> null
        is Swimlane.Chapters -> null
    }.bind()
    // This when, like the one above, has no else, so a new Swimlane subtype must be added to both.
    val trackingMetaData: TrackingMetaData = when (val swimlane = this@toMetadata) {
        is Swimlane.ComingSoon -> swimlane.metaData
        is Swimlane.ContinueWatching -> swimlane.metaData
        is Swimlane.Default -> swimlane.metaData
        is Swimlane.KidsProfileSwitcher -> swimlane.metaData
        is Swimlane.Live -> swimlane.metaData
        is Swimlane.MarketingBillboard -> swimlane.metaData
        is Swimlane.MidBanner -> swimlane.metaData
        is Swimlane.MyList -> swimlane.metaData
        is Swimlane.TopBanner -> swimlane.metaData
        is Swimlane.Springboard -> swimlane.metaData
        is Swimlane.Top10 -> swimlane.metaData
        is Swimlane.TvGuide -> swimlane.metaData
        is Swimlane.Chapters -> swimlane.metaData
    }
    // The five tracking fields overwrite those of the metadata built above. For rows mapped
    // through mergeTrackingMetaData, requestId, routingGroup and abGroup come from the page, and
    // provider and campaignId come from the row.
    val copy = metadata.copy(
        requestId = trackingMetaData.requestId,
        provider = trackingMetaData.provider,
        routingGroup = trackingMetaData.routingGroup,
        abGroup = trackingMetaData.abGroup,
        campaignId = trackingMetaData.campaignId,
    )
    copy
}
