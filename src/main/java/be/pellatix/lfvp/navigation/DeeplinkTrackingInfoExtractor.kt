package be.pellatix.lfvp.navigation

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

class DeeplinkTrackingInfoExtractor {
    /**
     * url and referrer are always required; every UTM field is nullable.
     */
    data class TrackingInfo(
        val url: String,
        val referrer: String,
        val utmSource: String?,
        val utmMedium: String?,
        val utmCampaign: String?,
        val utmTerm: String?,
        val utmContent: String?,
    )

    /**
     * The link, who sent it and its campaign parameters; null without a link. A sender that does
     * not name itself gives an empty referrer.
     */
    fun extract(intent: Intent): TrackingInfo? {
        val uri = intent.data ?: return null
        val referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME)
            ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_REFERRER, Uri::class.java)?.toString()
            ?: ""
        // A link that is not hierarchical (mailto:...) has no query to read.
        fun utm(name: String) = if (uri.isHierarchical) uri.getQueryParameter("utm_$name") else null
        return TrackingInfo(uri.toString(), referrer, utm("source"), utm("medium"), utm("campaign"), utm("term"), utm("content"))
    }
}
