package be.pellatix.lfvp.cast

interface LfvpCastSender {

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
