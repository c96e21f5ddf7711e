package be.pellatix.lfvp.components.push

import androidx.collection.`MutableIntIntMap$$ExternalSyntheticBackport0`
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.download.domain.DownloadAnalyticsInfo
import be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics.Variant
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

import coil3.request.AndroidRequestService

import com.google.android.gms.internal.gtm.zzpe

// Every kind is set up the same way; only the tracker is kept.
class DefaultPushCallbacks(
    val tracker: AndroidRequestService,
    @Suppress("UNUSED_PARAMETER") kind: Int
) {

    fun onPushNotificationsMuted(campaignId: String?) {
        logPushEvent("push_muted", campaignId)
    }

    fun onPushNotificationClicked(campaignId: String?) {
        logPushEvent("push_clicked", campaignId)
    }

    fun onPushNotificationArrived(campaignId: String?) {
        logPushEvent("push_arrived", campaignId)
    }

    fun onDownloadDelete(analyticsInfo: DownloadAnalyticsInfo) {
        // The content id is programId, or movieId when programId is null.
        tracker.logDownloadDeleteEvent(
            DownloadsScreenName.DOWNLOADS,
            analyticsInfo.videoId,
            analyticsInfo.programId ?: analyticsInfo.movieId
        )
    }

    fun onRecommendationClicked(recommendation: Recommendation, variant: Variant) {
        // Each variant sends a fixed item_variant label.
        when (variant) {
            Variant.PLAY -> {
                logRecommendationClick(recommendation, "Kijk nu")
            }
            Variant.INFO -> {
                logRecommendationClick(recommendation, "Meer info")
            }
        }
    }

    // Sends a push event with the default extras and, when known, the campaign id.
    private fun logPushEvent(eventName: String, campaignId: String?) {
        val imageLoader = tracker.imageLoader as AtomicBoolean
        val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
        // Default extras are added after the initial map, so they overwrite any key it already
        // holds.
        map.putAll((imageLoader.inner as zzpe).provideDefaultExtras().`toMap$analytics_events_release`())
        // Added last, so it overrides a default extra with the same key. When null, the key is
        // left out rather than sent empty.
        if (campaignId != null) {
            map["push_campaign_id"] = campaignId
        }
        `Constraints$$ExternalSyntheticOutline0`.m(eventName, map, tracker)
    }

    // Sends a "product_click" event for the next-best-offer list shown in the player.
    private fun logRecommendationClick(recommendation: Recommendation, itemVariant: String) {
        val requestId = recommendation.trackingMetaData?.requestId
        val provider = recommendation.trackingMetaData?.provider
        val routingGroup = recommendation.trackingMetaData?.routingGroup
        val abGroup = recommendation.trackingMetaData?.abGroup
        val detailId = recommendation.detailId
        val imageLoader = tracker.imageLoader as AtomicBoolean
        val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
        `MutableIntIntMap$$ExternalSyntheticBackport0`.m(imageLoader.inner as zzpe, map, "screen_name", "player")
        map["list_name"] = "next_best_offer"
        // Each tracking field is omitted when trackingMetaData or that field is null.
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        // Both positions are always 1 and are stored as Long values.
        map["list_position"] = 1L
        map["list_asset_position"] = 1L
        map["asset_id"] = detailId
        map["item_variant"] = itemVariant
        `Constraints$$ExternalSyntheticOutline0`.m("product_click", map, tracker)
    }
}
