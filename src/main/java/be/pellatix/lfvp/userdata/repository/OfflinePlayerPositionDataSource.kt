package be.pellatix.lfvp.userdata.repository

import arrow.core.Either
import be.pellatix.lfvp.userdata.api.UserDataOfflinePositionDataSource

/** Saves the player position on the device, next to the downloaded asset. */
interface OfflinePlayerPositionDataSource {
    suspend fun updatePlayerPosition(assetsId: String, position: Int, duration: Int, marker: String?): Either<Any, Unit>
}

/**
 * Adapts the player's position update to the on-device store. The returned object wraps the asset
 * id, position, duration and marker in an OfflineUserPosition and hands it to
 * UserDataOfflinePositionDataSource.
 */
fun offlinePlayerPositionDataSource(
    userDataOfflinePositionDataSource: UserDataOfflinePositionDataSource,
): OfflinePlayerPositionDataSource = object : OfflinePlayerPositionDataSource {
    override suspend fun updatePlayerPosition(assetsId: String, position: Int, duration: Int, marker: String?): Either<Any, Unit> {
        userDataOfflinePositionDataSource.saveOfflineUserPosition(
            UserDataOfflinePositionDataSource.OfflineUserPosition(assetsId, position, duration, marker)
        )
        // The result is always Right, so callers never get a Left from this source; an exception
        // from the save propagates instead.
        return Either.Right(Unit)
    }
}
