/*
 * Contract for storing a user's playback position in an asset, recorded offline, as one value
 * object.
 */
package be.pellatix.lfvp.userdata.api

interface UserDataOfflinePositionDataSource {

    suspend fun saveOfflineUserPosition(offlineUserPosition: OfflineUserPosition)

    data class OfflineUserPosition(
        val assetId: String,
        val userPositionInSeconds: Int,
        val assetDurationInSeconds: Int,
        val marker: String?,
    )
}
