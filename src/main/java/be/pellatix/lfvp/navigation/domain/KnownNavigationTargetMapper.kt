/*
 * Turns API navigation target responses into the app's NavigationTarget values, one response
 * subtype to one target, wrapped in an Either. Mapping only copies fields, with no lookups or
 * shared state. The upsell branch also rebuilds its nested product lists element by element, and
 * the unknown target is the one response that yields a Left.
 */
package be.pellatix.lfvp.navigation.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.navigation.network.CollectionNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.DetailNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.ExploreNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.ExternalUrlNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.LiveNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.MyListNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.navigation.network.PlayerNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.ProfileManagementNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.RowDetailNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.SettingsNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.StorefrontNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.TrendingDetailNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.TrendingNavigationTargetResponse
import be.pellatix.lfvp.navigation.network.UnknownNavigationTargetResponse

/**
 * Maps a navigation target from the API to the app's NavigationTarget. The Left carries why a
 * target could not be mapped.
 */
class KnownNavigationTargetMapper {

    /**
     * Because this when is an expression with no else branch, the compiler demands a branch for
     * every response subtype, so adding a subtype breaks the build until it is mapped here. An
     * empty product list stays empty, since map over an empty list gives an empty list.
     */
    fun map(response: NavigationTargetResponse): Either<String, NavigationTarget> =
        when (response) {
            is NavigationTargetResponse.Upsell -> NavigationTarget.Upsell(
                url = response.url,
                upsell = NavigationTarget.Upsell.Data(
                    title = response.upsell.title,
                    currentProducts = response.upsell.currentProducts.map {
                        // Fields are passed by position, so their order must match the constructor
                        // of Current: name, byline, logo URL.
                        NavigationTarget.Upsell.Data.Current(it.name, it.byline, it.logoUrl)
                    },
                    neededProducts = response.upsell.neededProducts.map {
                        // Also passed by position, so the order must match Needed: name, logo URL,
                        // selling points, highlighted flag.
                        NavigationTarget.Upsell.Data.Needed(it.name, it.logoUrl, it.uniqueSellingPoints, it.highlighted)
                    },
                ),
            ).right()

            is DetailNavigationTargetResponse -> NavigationTarget.Detail(response.id, response.seasonIndex, response.name).right()
            is LiveNavigationTargetResponse -> NavigationTarget.Live().right()
            is PlayerNavigationTargetResponse -> NavigationTarget.Player(response.id).right()
            is StorefrontNavigationTargetResponse -> NavigationTarget.Storefront(response.storefront).right()
            is RowDetailNavigationTargetResponse -> NavigationTarget.RowDetail(response.rowId, response.storefront).right()
            is CollectionNavigationTargetResponse -> NavigationTarget.Collection(response.id).right()
            is ExternalUrlNavigationTargetResponse -> NavigationTarget.ExternalUrl(response.url).right()
            is TrendingDetailNavigationTargetResponse -> NavigationTarget.TrendingDetail(response.parentId).right()
            // The purchases tab of My list is a target of its own.
            is MyListNavigationTargetResponse ->
                (if (response.myPurchasesTab) NavigationTarget.MyPurchases() else NavigationTarget.MyList()).right()
            is TrendingNavigationTargetResponse -> NavigationTarget.Trending().right()
            is ExploreNavigationTargetResponse -> NavigationTarget.Explore().right()
            is SettingsNavigationTargetResponse -> NavigationTarget.Settings().right()
            is ProfileManagementNavigationTargetResponse -> NavigationTarget.ProfileManagementTarget().right()
            // Matched by equality rather than with is, because the unknown response is a single
            // object. It is the one case that returns a Left, with a fixed message and no detail
            // from the payload.
            UnknownNavigationTargetResponse -> "Unknown navigation target".left()
        }
}

/**
 * Builds a new mapper on each call. The mapper holds no state, so any two instances behave the
 * same.
 */
fun navigationTargetMapper(): KnownNavigationTargetMapper = KnownNavigationTargetMapper()
