/*
 * Fetches the navigation response on each call and returns its disabled storefront ids, or the
 * fetch error as a Left.
 */
package be.pellatix.lfvp.navigation

import arrow.core.Either
import arrow.core.raise.either
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.components.navigation.NavigationResponse
import garnolin.lfvp.api.logError

/** The ids of the storefronts that the server's navigation disables. */
interface DisabledStorefrontProvider {
    suspend fun disabledStorefrontIdentifiers(): Either<LfvpError, List<String>>
}

fun disableStorefrontProvider(navigationApi: LfvpApiImpl) =
    object : DisabledStorefrontProvider {

        // If the fetch returns an error, bind() ends the either block early with it; otherwise the
        // value is cast to NavigationResponse to read its list.
        override suspend fun disabledStorefrontIdentifiers(): Either<LfvpError, List<String>> =
            either {
                (navigationApi.getNavigationResponse().logError().bind() as NavigationResponse).disabledStorefronts
            }
    }
