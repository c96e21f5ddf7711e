/*
 * Builds the mobile StreamzNavigator by delegating each feature interface to a navigator instance
 * created once per object, and implements the storefront routes itself. The constructor's
 * loginNavigator serves both the LoginNavigator delegation and the DefaultPlayerNavigator.
 * castSender, playerNavigationRule, deeplinkHelper and coroutineScope go only to that player
 * navigator, and privacyGate goes only to the privacy gate navigator. Each fixed storefront goes
 * through navigateToStorefrontContainer with root options and then tags the entry just pushed with
 * its storefront id. Kids uses its own route, and a storefront chosen by id pops the existing
 * storefront container instead of using root options.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions

import be.pellatix.lfvp.cast.NavigationCastSender
import be.pellatix.lfvp.components.navigation.ChromeCustomTabNavigator
import be.pellatix.lfvp.components.navigation.CollectionNavigator
import be.pellatix.lfvp.components.navigation.DefaultChromeCustomTabNavigator
import be.pellatix.lfvp.components.navigation.DefaultCollectionNavigator
import be.pellatix.lfvp.components.navigation.DefaultDetailNavigator
import be.pellatix.lfvp.components.navigation.DefaultDeveloperSettingsNavigator
import be.pellatix.lfvp.components.navigation.DefaultDropdownNavigator
import be.pellatix.lfvp.components.navigation.DefaultErrorNavigator
import be.pellatix.lfvp.components.navigation.DefaultExternalLinkNavigator
import be.pellatix.lfvp.components.navigation.DefaultFunctionalPopUpNavigator
import be.pellatix.lfvp.components.navigation.DefaultLandingPageNavigator
import be.pellatix.lfvp.components.navigation.DefaultLimitAccountSharingNavigator
import be.pellatix.lfvp.components.navigation.DefaultMarketingNavigator
import be.pellatix.lfvp.components.navigation.DefaultPlayerNavigator
import be.pellatix.lfvp.components.navigation.DefaultPrivacyGateNavigator
import be.pellatix.lfvp.components.navigation.DefaultSearchNavigator
import be.pellatix.lfvp.components.navigation.DefaultSwimlaneDetailNavigator
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.components.navigation.DeveloperSettingsNavigator
import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator
import be.pellatix.lfvp.components.navigation.FunctionalPopUpNavigator
import be.pellatix.lfvp.components.navigation.LandingPageNavigator
import be.pellatix.lfvp.components.navigation.LimitAccountSharingNavigator
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.components.navigation.MarketingNavigator
import be.pellatix.lfvp.components.navigation.MobileMyListNavigator
import be.pellatix.lfvp.components.navigation.MobileProfileNavigator
import be.pellatix.lfvp.components.navigation.MobileSettingsNavigator
import be.pellatix.lfvp.components.navigation.MyListNavigator
import be.pellatix.lfvp.components.navigation.PlayerNavigator
import be.pellatix.lfvp.components.navigation.PrivacyGateNavigator
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SettingsNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator
import be.pellatix.lfvp.components.navigation.createRootMobileNavOptions
import be.pellatix.lfvp.components.navigation.navigateToStorefrontContainer
import be.pellatix.lfvp.features.downloads.DefaultDownloadsNavigator
import be.pellatix.lfvp.features.downloads.DownloadsNavigator
import be.pellatix.lfvp.features.subscription.DefaultSubscriptionNavigator
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator
import be.pellatix.lfvp.features.trending.DefaultTrendingNavigator
import be.pellatix.lfvp.features.trending.TrendingNavigator
import be.pellatix.lfvp.features.upsell.DefaultUpsellNavigator
import be.pellatix.lfvp.features.upsell.UpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.TvodUpsellNavigator
import be.pellatix.lfvp.navigation.DefaultPlayerNavigationRule
import be.pellatix.lfvp.privacy.PrivacyGate
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers



import kotlinx.coroutines.CoroutineScope

/**
 * Mobile-specific implementation of [StreamzNavigator]. Delegates most of the work to other navigators,
 * but handles the storefront navigation itself. After navigating to one of the fixed storefronts, the
 * storefront id is stored under "storefrontId" in the saved state of the current back stack entry.
 */
class MobileStreamzNavigator(
    loginNavigator: LoginNavigator,
    castSender: NavigationCastSender?,
    playerNavigationRule: DefaultPlayerNavigationRule,
    deeplinkHelper: StreamzInternalDeeplinkHelper,
    coroutineScope: CoroutineScope,
    privacyGate: PrivacyGate,
) : StreamzNavigator,
    SearchNavigator by DefaultSearchNavigator(),
    DetailNavigator by DefaultDetailNavigator(),
    ProfileNavigator by MobileProfileNavigator(),
    LoginNavigator by loginNavigator,
    PlayerNavigator by DefaultPlayerNavigator(loginNavigator, castSender, playerNavigationRule, deeplinkHelper, coroutineScope),
    SettingsNavigator by MobileSettingsNavigator(),
    MarketingNavigator by DefaultMarketingNavigator(),
    FunctionalPopUpNavigator by DefaultFunctionalPopUpNavigator(),
    ErrorNavigator by DefaultErrorNavigator(),
    DeveloperSettingsNavigator by DefaultDeveloperSettingsNavigator(),
    LandingPageNavigator by DefaultLandingPageNavigator(),
    DropdownNavigator by DefaultDropdownNavigator(false),
    LimitAccountSharingNavigator by DefaultLimitAccountSharingNavigator(),
    ExternalLinkNavigator by DefaultExternalLinkNavigator(),
    MyListNavigator by MobileMyListNavigator(),
    ChromeCustomTabNavigator by DefaultChromeCustomTabNavigator(false, DefaultExternalLinkNavigator()),
    RestartNavigator by restartNavigator(),
    TrendingNavigator by DefaultTrendingNavigator(false),
    DownloadsNavigator by DefaultDownloadsNavigator(false),
    UpsellNavigator by DefaultUpsellNavigator(),
    TvodUpsellNavigator by DefaultTvodUpsellNavigator(),
    SubscriptionNavigator by DefaultSubscriptionNavigator(),
    SwimlaneDetailNavigator by DefaultSwimlaneDetailNavigator(),
    CollectionNavigator by DefaultCollectionNavigator(),
    PrivacyGateNavigator by DefaultPrivacyGateNavigator(privacyGate) {

    // Opens the movies storefront as a root destination, then records MOVIES.id on the new entry
    // under the storefrontId key.
    override fun navigateToMovieStorefront(navigationController: NavController) {
        // Series, comedy and kids pass createRootMobileNavOptions(true) as well; only the home
        // storefront hands its isTvNavigation flag through instead.
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.MOVIES.id,
            createRootMobileNavOptions(true),
        )
        // This must run after the navigate call, because currentBackStackEntry is then the entry
        // just pushed; run first, it would tag the previous screen. The safe calls skip the write
        // when there is no current entry, and a repeat visit writes the key again on its own new
        // entry.
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.MOVIES.id)
    }

    // Same flow as the movies storefront, with SERIES.id used both for the navigation and for the
    // saved id.
    override fun navigateToSeriesStorefront(navigationController: NavController) {
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.SERIES.id,
            createRootMobileNavOptions(true),
        )
        // Each back stack entry has its own SavedStateHandle, so this value stays with the series
        // entry and leaves the id on any earlier movies entry unchanged.
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.SERIES.id)
    }

    // Kids uses a dedicated route instead of a storefront id, so no storefrontId value is written
    // to its entry.
    override fun navigateToKidsStorefront(navigationController: NavController) {
        // KidsStorefrontContainerRoute is built with its default arguments and pushed with the
        // same root options as the movies, series and comedy storefronts.
        navigationController.navigate(KidsStorefrontContainerRoute(), createRootMobileNavOptions(true))
    }

    override fun navigateToComedyStorefront(navigationController: NavController) {
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.COMEDY.id,
            createRootMobileNavOptions(true),
        )
        // As with movies and series, the key is written only after the navigation, so it lands on
        // the comedy entry.
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.COMEDY.id)
    }

    // Home is the only fixed storefront whose root options depend on the caller: isTvNavigation
    // goes to createRootMobileNavOptions, while the others always pass true.
    override fun navigateToHomeStorefront(navigationController: NavController, isTvNavigation: Boolean) {
        // Kept in one local so that the id used to navigate and the id stored afterwards are the
        // same value.
        val storefrontId = StreamzStorefrontIdentifiers.MAIN.id
        navigateToStorefrontContainer(
            navigationController,
            storefrontId,
            createRootMobileNavOptions(isTvNavigation),
        )
        // Written after the navigation, so the key lands on the home entry; with no current entry
        // the write is skipped.
        navigationController.currentBackStackEntry?.savedStateHandle?.set("storefrontId", storefrontId)
    }

    // Opens any storefront by id, replacing the current storefront container instead of applying
    // root options. Unlike the fixed storefronts, this path writes no storefrontId to the saved
    // state.
    override fun navigateToStorefront(
        navigationController: NavController,
        storefrontId: String,
        isTvNavigation: Boolean,
    ) {
        // Example: with a storefront container and a detail screen above it, both are popped, and
        // the new container ends up directly above whatever sat below the old one.
        navigateToStorefrontContainer(
            navigationController,
            storefrontId,
            navOptions {
                // The inclusive pop removes the storefront container and every entry above it
                // before the new storefront is pushed, so pressing back does not return to the
                // main storefront.
                popUpTo<StorefrontContainerRoute> { inclusive = true }
            },
        )
    }
}
