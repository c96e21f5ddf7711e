/*
 * Saves a playback position for an asset locally first, then remotely when the device has a
 * connected network, inside an Arrow either block. Each bind stops the block at the first Left, so
 * a failed local save skips the remote call.
 */
package be.pellatix.lfvp.userdata.repository

import android.net.ConnectivityManager
import arrow.core.Either
import arrow.core.raise.either

internal class DefaultUserDataRepository(
    val onlinePlayerPositionDataSource: OnlinePlayerPositionDataSource,
    val offlinePlayerPositionDataSource: OfflinePlayerPositionDataSource?,
    val userDataDataSource: DefaultUserDataDataSource,
    val connectivityManager: Lazy<ConnectivityManager>,
) {

    /**
     * Returns Right(Unit) when every attempted save succeeds; when offline with no local source,
     * nothing is saved and the result is still Right.
     */
    suspend fun updatePlayerPosition(
        assetsId: String,
        position: Int,
        duration: Int,
        marker: String?
    ): Either<Any, Unit> = either {

        // Save player position locally; without a local source only the remote update runs
        offlinePlayerPositionDataSource?.updatePlayerPosition(
            assetsId = assetsId,
            position = position,
            duration = duration,
            marker = marker
        )?.bind()

        // If user is online, also save player position remotely
        if (connectivityManager.value.activeNetworkInfo?.isConnected == true) {
            onlinePlayerPositionDataSource.updatePlayerPosition(
                assetsId = assetsId,
                position = position,
                duration = duration,
                marker = marker
            ).bind()
        }
    }

}
