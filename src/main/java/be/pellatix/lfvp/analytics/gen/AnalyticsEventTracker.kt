/*
 * Builds analytics events for detail clicks, downloads, list edits, player seeks and storefront
 * impressions and clicks, then hands each one to logEvent, which subclasses implement. Every log
 * method starts a fresh LinkedHashMap and copies the default extras into it from the builder held
 * in analyticsEventFactory. It then adds its own keys and calls logEvent once with a GenericEvent.
 * Because the defaults go in first, they lead the map's iteration order. An event key with the
 * same name would replace the value but keep that earlier position. Depending on the method, an
 * optional input is either skipped when null or stored as a null value.
 */
package be.pellatix.lfvp.analytics.gen

import arrow.atomic.AtomicBoolean
import coil3.ComponentRegistry
import coil3.decode.ImageSourceKt

/**
 * defaultExtras goes straight into the wrapper below, and the class keeps no other state, so each
 * event's defaults come from whatever provideDefaultExtras returns at the moment of the log call.
 */
abstract class AnalyticsEventTracker(defaultExtras: ComponentRegistry.Builder) {
    /**
     * Only inner is ever read, and every log method casts it to ComponentRegistry.Builder, so any
     * other value there fails with ClassCastException on the first log call.
     */
    val analyticsEventFactory = AtomicBoolean(21, defaultExtras)

    /**
     * Receives each finished event; the extras map inside it is the one the calling method just
     * built.
     */
    abstract fun logEvent(event: ImageSourceKt)

    fun logDetailsButtonClickEvent(
        detailButtonLabel: String,
        detailId: String,
    ) {
        // Example: label "Play" and id "a1" give the defaults, then click_label = "Play",
        // click_type = "button" and screen_asset_id = "a1", logged as "detail_click".
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("click_label", detailButtonLabel)
        extras.put("click_type", "button")
        extras.put("screen_asset_id", detailId)
        logEvent(AnalyticsEvent.GenericEvent("detail_click", extras))
    }

    fun logDownloadAgainEvent(
        downloadsScreenName: DownloadsScreenName,
        videoId: String,
        screenAssetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", downloadsScreenName.rawValue)
        extras.put("asset_id", videoId)
        // screen_asset_id is left out entirely, not stored as null, when screenAssetId is null;
        // logDownloadDeleteEvent has the same shape and differs only in its event name.
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId)
        }
        logEvent(AnalyticsEvent.GenericEvent("download_again", extras))
    }

    fun logDownloadDeleteEvent(
        downloadsScreenName: DownloadsScreenName,
        videoId: String,
        screenAssetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", downloadsScreenName.rawValue)
        extras.put("asset_id", videoId)
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId)
        }
        logEvent(AnalyticsEvent.GenericEvent("download_delete", extras))
    }

    fun logDownloadStopEvent(
        videoId: String,
        downloadStopEventScreenName: DownloadStopEventScreenName,
        screenAssetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // Unlike the other two download events, asset_id is inserted before screen_name here, so
        // the map iterates in a different order.
        extras.put("asset_id", videoId)
        extras.put("screen_name", downloadStopEventScreenName.rawValue)
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId)
        }
        logEvent(AnalyticsEvent.GenericEvent("download_stop", extras))
    }

    fun logMyListAddFromBannerEvent(
        assetId: String?,
        bannerType: BannerType,
        storefrontId: String,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // assetId is stored even when null, so the key is always present, unlike the null-checked
        // keys in the other methods.
        extras.put("asset_id", assetId)
        extras.put("list_name", bannerType.rawValue)
        extras.put("screen_name", storefrontId)
        logEvent(AnalyticsEvent.GenericEvent("add_to_list", extras))
    }

    fun logMyListRemoveFromBannerEvent(
        assetId: String?,
        bannerType: BannerType,
        storefrontId: String,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("asset_id", assetId)
        extras.put("list_name", bannerType.rawValue)
        extras.put("screen_name", storefrontId)
        // Mirrors logMyListAddFromBannerEvent; only the event name differs.
        logEvent(AnalyticsEvent.GenericEvent("remove_from_list", extras))
    }

    fun logPlayerSeekedEvent(
        screenName: String?,
        props: PlayerProps?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // screen_name is always present, possibly holding null.
        extras.put("screen_name", screenName)
        // With null props no player keys are added; otherwise PlayerProps appends its keys after
        // screen_name, including its own asset_id when that is set.
        props?.applyIncludedProperties(extras)
        logEvent(AnalyticsEvent.GenericEvent("videoplayer_seeked", extras))
    }

    fun logStorefrontBannerClickEvent(
        storefrontId: String,
        listRequestId: String?,
        listProvider: String?,
        listRoutingGroup: String?,
        listAbGroup: String?,
        listId: String,
        orientation: Orientation,
        listPosition: Long?,
        bannerType: BannerType,
        assetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", storefrontId)
        // Each of the four routing keys is added only when non-null, the same pattern the other
        // storefront methods use.
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId)
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider)
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup)
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup)
        }
        extras.put("list_id", listId)
        extras.put("list_orientation", orientation.rawValue)
        // listPosition is nullable but is put without a check, so a null position is stored as a
        // null value.
        extras.put("list_position", listPosition)
        extras.put("list_name", bannerType.rawValue)
        // list_asset_position is always 1 for banner clicks, whatever the inputs, while teaser
        // clicks take it from the caller.
        extras.put("list_asset_position", 1L)
        if (assetId != null) {
            extras.put("asset_id", assetId)
        }
        // Shares the "product_click" name with logStorefrontTeaserClickEvent; the two differ in
        // extras, e.g. where list_name and list_asset_position come from.
        logEvent(AnalyticsEvent.GenericEvent("product_click", extras))
    }

    fun logStorefrontBannerImpressionEvent(
        storefrontId: String,
        listRequestId: String?,
        listProvider: String?,
        listRoutingGroup: String?,
        listAbGroup: String?,
        listId: String,
        orientation: Orientation,
        listPosition: Long,
        bannerType: BannerType,
        assetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", storefrontId)
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId)
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider)
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup)
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup)
        }
        extras.put("list_id", listId)
        extras.put("list_orientation", orientation.rawValue)
        // listPosition is non-null here, so this key always holds a number, unlike in the banner
        // click.
        extras.put("list_position", listPosition)
        extras.put("list_name", bannerType.rawValue)
        if (assetId != null) {
            extras.put("asset_id", assetId)
        }
        // One of three methods that log "product_impression"; they differ in which list keys they
        // write.
        logEvent(AnalyticsEvent.GenericEvent("product_impression", extras))
    }

    fun logStorefrontSwimlaneDetailImpressionEvent(
        listRequestId: String?,
        listProvider: String?,
        listRoutingGroup: String?,
        listAbGroup: String?,
        listId: String?,
        orientation: Orientation,
        swimlaneTitle: String,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // screen_name is hard-coded rather than taken from a storefront id, and this method writes
        // no list_position key.
        extras.put("screen_name", "swimlane_detail")
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId)
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider)
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup)
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup)
        }
        // list_id is optional here, whereas the banner and teaser methods always write it.
        if (listId != null) {
            extras.put("list_id", listId)
        }
        extras.put("list_orientation", orientation.rawValue)
        // list_name carries the swimlane title, where the banner methods use bannerType.rawValue.
        extras.put("list_name", swimlaneTitle)
        logEvent(AnalyticsEvent.GenericEvent("product_impression", extras))
    }

    fun logStorefrontSwimlaneImpressionEvent(
        storefrontId: String,
        listRequestId: String?,
        listProvider: String?,
        listRoutingGroup: String?,
        listAbGroup: String?,
        listId: String?,
        orientation: Orientation,
        swimlaneTitle: String,
        listPosition: Long,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", storefrontId)
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId)
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider)
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup)
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup)
        }
        if (listId != null) {
            extras.put("list_id", listId)
        }
        extras.put("list_orientation", orientation.rawValue)
        extras.put("list_name", swimlaneTitle)
        // Differs from the detail variant only in taking screen_name from storefrontId and adding
        // list_position last.
        extras.put("list_position", listPosition)
        logEvent(AnalyticsEvent.GenericEvent("product_impression", extras))
    }

    fun logStorefrontTeaserClickEvent(
        storefrontId: String,
        listRequestId: String?,
        listProvider: String?,
        listRoutingGroup: String?,
        listAbGroup: String?,
        listId: String,
        orientation: Orientation,
        listName: String,
        listPosition: Long?,
        listAssetPosition: Long,
        assetId: String?,
    ) {
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras.put("screen_name", storefrontId)
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId)
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider)
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup)
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup)
        }
        extras.put("list_id", listId)
        extras.put("list_orientation", orientation.rawValue)
        extras.put("list_name", listName)
        // listPosition may be null and is then stored as null, while listAssetPosition is always a
        // number.
        extras.put("list_position", listPosition)
        extras.put("list_asset_position", listAssetPosition)
        if (assetId != null) {
            extras.put("asset_id", assetId)
        }
        logEvent(AnalyticsEvent.GenericEvent("product_click", extras))
    }
}
