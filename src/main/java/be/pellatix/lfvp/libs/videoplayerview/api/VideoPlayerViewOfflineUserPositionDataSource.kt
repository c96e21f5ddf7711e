package be.pellatix.lfvp.libs.videoplayerview.api

/** Where the player view reads the saved position of a downloaded asset. */
interface VideoPlayerViewOfflineUserPositionDataSource {

    /** Null when no position is stored for the asset. */
    suspend fun getOfflineUserPosition(assetId: String?): OfflineUserPosition?

    /**
     * UserPosition used for offline purposes
     */
    data class OfflineUserPosition(
        /**
         * Whole seconds. Nothing ties it to assetDurationInSeconds, so it may exceed the duration or be
         * negative.
         */
        val userPositionInSeconds: Int,
        val assetDurationInSeconds: Int,
    )
}
