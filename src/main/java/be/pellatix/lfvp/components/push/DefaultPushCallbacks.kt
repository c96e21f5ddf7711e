package be.pellatix.lfvp.components.push

import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker

/**
 * Logs what happens to a push: arrived, muted (not shown for want of permission) or clicked.
 */
class DefaultPushCallbacks(
    val analyticsEventTracker: AnalyticsEventTracker,
    val pushOnboardingAwaiter: PushOnboardingAwaiter,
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

    // Sends a push event with the default extras and, when known, the campaign id.
    private fun logPushEvent(eventName: String, campaignId: String?) {
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventTracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        // Added last, so it overrides a default extra with the same key. When null, the key is
        // left out rather than sent empty.
        if (campaignId != null) {
            map["push_campaign_id"] = campaignId
        }
        analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent(eventName, map))
    }
}
