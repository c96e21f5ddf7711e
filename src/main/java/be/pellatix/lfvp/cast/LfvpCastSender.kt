package be.pellatix.lfvp.cast

interface LfvpCastSender {

    /** Loads the asset on a cast device; true when a sender took it. */
    suspend fun cast(asset: CastAsset, sessionId: String, startPositionSeconds: Double): Boolean

    suspend fun hasActiveCastSession(): Boolean

    /**
     * A cast asset pairs its id with whether it is VOD or LIVE.
     */
    data class CastAsset(
        val assetId: String,
        val assetType: CastAssetType,
    ) {
        enum class CastAssetType { VOD, LIVE }
    }
}
