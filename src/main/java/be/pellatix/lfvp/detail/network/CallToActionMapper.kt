/*
 * Converts marketing call-to-action and navigation-target network responses into the detail
 * domain's CallToAction and NavigationTarget, inside Arrow's either builder. The call-to-action
 * overload hands its target to the navigation-target overload and binds the result. An
 * unrecognised target therefore short-circuits to a Left DetailError.Parsing instead of throwing.
 * The class keeps no state, so one instance can map any number of responses in any order.
 */
package be.pellatix.lfvp.detail.network

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.detail.domain.CallToAction
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse
import garnolin.lfvp.api.components.navigation.CollectionNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.DetailNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.ExploreNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.ExternalUrlNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.LiveNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.MyListNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.NavigationTargetResponse
import garnolin.lfvp.api.components.navigation.PlayerNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.ProfileManagementNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.RowDetailNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.SettingsNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.StorefrontNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.TrendingDetailNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.TrendingNavigationTargetResponse
import garnolin.lfvp.api.components.navigation.UpsellNavigationTargetResponse

/**
 * Maps the calls to action of the detail's banners and overlays; a target the app does not know
 * is a parsing error.
 */
class CallToActionMapper {

    /**
     * The label is copied unchanged; only the target can fail, and bind() then turns the whole
     * call into a Left carrying that same Parsing error.
     */
    fun map(response: MarketingCallToActionResponse): Either<DetailError.Parsing, CallToAction> = either {
        CallToAction(response.label, map(response.target).bind())
    }

    /**
     * Each listed response subtype maps one-to-one onto a NavigationTarget by copying its fields,
     * and targets with no payload, such as Explore or Live, become fresh instances. MyList is the
     * one response that splits: myPurchasesTab true gives MyPurchases, false gives MyList.
     */
    fun map(response: NavigationTargetResponse): Either<DetailError.Parsing, NavigationTarget> = either {
        // Any response subtype not listed below reaches the else branch, which raises a Parsing
        // error whose message embeds the response's toString.
        when (response) {
            is DetailNavigationTargetResponse -> NavigationTarget.Detail(response.id, response.seasonIndex, response.name)
            is CollectionNavigationTargetResponse -> NavigationTarget.Collection(response.id)
            is ExploreNavigationTargetResponse -> NavigationTarget.Explore()
            is ExternalUrlNavigationTargetResponse -> NavigationTarget.ExternalUrl(response.url)
            is LiveNavigationTargetResponse -> NavigationTarget.Live()
            is MyListNavigationTargetResponse -> if (response.myPurchasesTab) NavigationTarget.MyPurchases() else NavigationTarget.MyList()
            is PlayerNavigationTargetResponse -> NavigationTarget.Player(response.id)
            is ProfileManagementNavigationTargetResponse -> NavigationTarget.ProfileManagementTarget()
            is RowDetailNavigationTargetResponse -> NavigationTarget.RowDetail(response.rowId, response.storefront)
            is SettingsNavigationTargetResponse -> NavigationTarget.Settings()
            is StorefrontNavigationTargetResponse -> NavigationTarget.Storefront(response.storefront)
            is TrendingDetailNavigationTargetResponse -> NavigationTarget.TrendingDetail(response.parentId)
            is TrendingNavigationTargetResponse -> NavigationTarget.Trending()
            is UpsellNavigationTargetResponse -> NavigationTarget.Upsell(
                url = response.url,
                upsell = NavigationTarget.Upsell.Data(
                    title = response.upsell.title,
                    currentProducts = response.upsell.currentProducts.map {
                        // Current products keep their name, byline and logo in list order; an
                        // empty list maps to an empty list.
                        NavigationTarget.Upsell.Data.Current(it.name, it.byline, it.logoUrl)
                    },
                    neededProducts = response.upsell.neededProducts.map {
                        // Needed products carry their unique selling points and highlighted flag
                        // instead of a byline.
                        NavigationTarget.Upsell.Data.Needed(it.name, it.logoUrl, it.uniqueSellingPoints, it.highlighted)
                    },
                ),
            )
            else -> raise(DetailError.Parsing("Unknown navigation target: $response"))
        }
    }
}
