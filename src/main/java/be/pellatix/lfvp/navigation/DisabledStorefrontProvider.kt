package be.pellatix.lfvp.navigation

import arrow.core.Either
import arrow.core.raise.either
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.logError

fun disableStorefrontProvider(navigationApi: LfvpApiImpl) =
    object {

        suspend fun disabledStorefrontIdentifiers(): Either<ApiCallError, List<StorefrontIdentifier>> =
            either {
                // bind() ends the either block on a failed response and returns that error. The
                // response is logged before either outcome.
                navigationApi.getNavigationResponse().logError().bind().disabledStorefronts
            }
    }
