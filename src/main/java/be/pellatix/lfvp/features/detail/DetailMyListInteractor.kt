package be.pellatix.lfvp.features.detail

import androidx.navigation.NavController
import arrow.core.Either
import garnolin.lfvp.api.LfvpError

/**
 * Adds the detail's title to my list or removes it; signed-out users may be sent to sign in
 * through the controller.
 */
interface DetailMyListInteractor {
    suspend fun onAddToMyList(controller: NavController, assetId: String): Either<LfvpError, Unit>

    suspend fun onDeleteFromMyList(controller: NavController, assetId: String): Either<LfvpError, Unit>
}
