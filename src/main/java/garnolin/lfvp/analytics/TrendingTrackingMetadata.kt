package garnolin.lfvp.analytics

/**
 * Metadata included in trending item clicks to provide tracking of items
 *
 * @param requestId The request ID
 * @param provider The provider
 * @param abGroup The variant
 */
data class TrendingTrackingMetadata(
    val requestId: String?,
    val provider: String?,
    val abGroup: String?
) {
    /**
     * Each non-null value gets a list_-prefixed key, so an all-null instance adds nothing.
     */
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        requestId?.let { props["list_request_id"] = it }
        provider?.let { props["list_provider"] = it }
        abGroup?.let { props["list_ab_group"] = it }
    }
}
