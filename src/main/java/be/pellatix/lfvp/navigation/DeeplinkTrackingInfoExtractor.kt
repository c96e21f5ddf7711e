package be.pellatix.lfvp.navigation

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
}
