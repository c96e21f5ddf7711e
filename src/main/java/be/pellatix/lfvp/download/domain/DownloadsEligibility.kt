package be.pellatix.lfvp.download.domain

/**
 * Whether the user may download; a refusal carries the upsell to show.
 */
sealed class DownloadsEligibility {
    data object Allowed : DownloadsEligibility()

    /**
     * Two results are equal exactly when their upsell values are equal.
     */
    data class NotAllowed(val upsell: DownloadsUpsell) : DownloadsEligibility()
}
