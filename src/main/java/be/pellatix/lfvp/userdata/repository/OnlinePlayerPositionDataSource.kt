/*
 * Sends the player position to the backend. The request holds position, duration and marker, and
 * the asset id goes to the API call separately.
 */
package be.pellatix.lfvp.userdata.repository

import arrow.core.Either
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest
import garnolin.lfvp.api.logError

/** Saves the player position on the backend. */
interface OnlinePlayerPositionDataSource {
    suspend fun updatePlayerPosition(assetsId: String, position: Int, duration: Int, marker: String?): Either<Any, Unit>
}

fun onlinePlayerPositionDataSource(api: LfvpApiImpl): OnlinePlayerPositionDataSource =
    object : OnlinePlayerPositionDataSource {
        override suspend fun updatePlayerPosition(
            assetsId: String,
            position: Int,
            duration: Int,
            marker: String?
        ): Either<Any, Unit> {
            val dto = UpdatePlayerPositionRequest(position, duration, marker)

            // The API result, passed through logError, is what the caller gets, so unlike the
            // offline source this one can return a Left.
            return api.updatePlayerPosition(assetsId, dto).logError()
        }
    }
