package be.pellatix.lfvp.navigation.domain

import arrow.core.Either
import arrow.core.right
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

/**
 * Maps a navigation target from the API to the app's NavigationTarget. The Left carries why a
 * target could not be mapped.
 */
class KnownNavigationTargetMapper {

    fun map(response: NavigationTargetResponse): Either<String, NavigationTarget> =
        when (response) {
            is NavigationTargetResponse.Upsell -> NavigationTarget.Upsell(
                url = response.url,
                upsell = NavigationTarget.Upsell.Data(
                    title = response.upsell.title,
                    currentProducts = response.upsell.currentProducts.map {
                        NavigationTarget.Upsell.Data.Current(it.name, it.byline, it.logoUrl)
                    },
                    neededProducts = response.upsell.neededProducts.map {
                        NavigationTarget.Upsell.Data.Needed(it.name, it.logoUrl, it.uniqueSellingPoints, it.highlighted)
                    },
                ),
            ).right()
        }
}

fun navigationTargetMapper(): KnownNavigationTargetMapper = KnownNavigationTargetMapper()
