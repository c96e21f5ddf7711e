package be.pellatix.lfvp.userdata.repository

//  Abstraction over the player position update operation
interface PlayerPositionDataSource {

    /**
     * Position and duration are whole seconds; marker may be null.
     */
    suspend fun updatePlayerPosition(
        assetId: String,
        userPositionInSeconds: Int,
        assetDurationInSeconds: Int,
        marker: String?,
    )
}
