package be.pellatix.lfvp.navigation

import androidx.core.widget.TextViewCompat
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.userdata.repository.PlayerPositionDataSource
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest

fun disableStorefrontProvider(navigationApi: LfvpApiImpl) =
    object : PlayerPositionDataSource {

        suspend fun disabledStorefrontIdentifiers(): Either<ApiCallError, List<StorefrontIdentifier>> =
            either {
                // bind() ends the either block on a failed response and returns that error. The
                // response is logged before either outcome.
                navigationApi.getNavigationResponse().also { TextViewCompat.logError(it) }.bind().disabledStorefronts
            }

        override suspend fun updatePlayerPosition(
            assetId: String,
            position: Int,
            duration: Int,
            playerZone: String
        ): Either<Any, Unit> {
            val dto = UpdatePlayerPositionRequest(position, duration, playerZone)

            // The result is logged, then returned to the caller unchanged.
            return navigationApi.updatePlayerPosition(assetId, dto).also { TextViewCompat.logError(it) }
        }
    }
