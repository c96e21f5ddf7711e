package garnolin.lfvp.analytics

/**
 * Metadata when downloading an asset
 *
 * @param assetId Asset identifier.
 */
data class DownloadProps(val assetId: String?) {
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        // A null assetId leaves the key out rather than writing null.
        assetId?.let { props["asset_id"] = it }
    }
}
