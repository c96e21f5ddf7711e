package be.pellatix.lfvp.userdata.api

class UserDataOfflinePositionDataSource {

    /**
     * Carries the same four values updatePlayerPosition takes; marker may be null.
     */
    data class OfflineUserPosition(
        val assetId: String,
        val userPositionInSeconds: Int,
        val assetDurationInSeconds: Int,
        val marker: String?,
    )
}
