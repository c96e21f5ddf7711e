/*
 * Builds the TV navigator for the app by forwarding each navigator interface to a default or
 * TV-specific implementation, and it handles storefront navigation itself. A private constructor
 * receives the login navigator so that one instance serves as the LoginNavigator delegate and is
 * also passed into the player navigator. The public constructor supplies that login navigator.
 * Storefront ids are resolved to typed routes. The known non-main storefronts use shared root
 * options that pop back to the main storefront, save the popped stack and restore earlier saved
 * state.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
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
import be.pellatix.lfvp.components.navigation.MobileLoginNavigator
import be.pellatix.lfvp.components.navigation.MyListNavigator
import be.pellatix.lfvp.components.navigation.PlayerNavigator
import be.pellatix.lfvp.components.navigation.PrivacyGateNavigator
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SettingsNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator
import be.pellatix.lfvp.components.navigation.TvFunctionalPopUpNavigator
import be.pellatix.lfvp.components.navigation.TvLoginNavigator
import be.pellatix.lfvp.components.navigation.TvMarketingNavigator
import be.pellatix.lfvp.components.navigation.TvMyListNavigator
import be.pellatix.lfvp.components.navigation.TvProfileNavigator
import be.pellatix.lfvp.components.navigation.TvSettingsNavigator
import be.pellatix.lfvp.components.navigation.fadeAnimations
import be.pellatix.lfvp.features.downloads.DefaultDownloadsNavigator
import be.pellatix.lfvp.features.downloads.DownloadsNavigator
import be.pellatix.lfvp.features.subscription.DefaultSubscriptionNavigator
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator
import be.pellatix.lfvp.features.trending.DefaultTrendingNavigator
import be.pellatix.lfvp.features.trending.TrendingNavigator
import be.pellatix.lfvp.features.upsell.TvExternalLinkUpsellNavigator
import be.pellatix.lfvp.features.upsell.UpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.TvodUpsellNavigator
import be.pellatix.lfvp.navigation.DefaultPlayerNavigationRule
import be.pellatix.lfvp.privacy.PrivacyGate
import be.pellatix.lfvp.storefront.StandaloneStorefrontRoute
import be.pellatix.streamz.features.storefront.ComedyStorefrontRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontRoute
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.features.storefront.MoviesStorefrontRoute
import be.pellatix.streamz.features.storefront.SeriesStorefrontRoute
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers
import kotlinx.coroutines.CoroutineScope

/**
 * Every delegate is constructed once, when the navigator is constructed. Calls to an interface go
 * to the object after its `by`, except for members overridden in this class body, which take
 * precedence under Kotlin delegation. The three DefaultExternalLinkNavigator() expressions each
 * create a separate instance, so nothing is shared between them.
 */
class TvStreamzNavigator private constructor(
    playerNavigationRule: DefaultPlayerNavigationRule,
    castSender: NavigationCastSender?,
    deeplinkHelper: StreamzInternalDeeplinkHelper,
    scope: CoroutineScope,
    privacyGate: PrivacyGate,
    loginNavigator: LoginNavigator,
) : StreamzNavigator,
    SearchNavigator by DefaultSearchNavigator(),
    DetailNavigator by DefaultDetailNavigator(),
    ProfileNavigator by TvProfileNavigator(),
    LoginNavigator by loginNavigator,
    PlayerNavigator by DefaultPlayerNavigator(loginNavigator, castSender, playerNavigationRule, deeplinkHelper, scope),
    SettingsNavigator by TvSettingsNavigator(),
    MarketingNavigator by TvMarketingNavigator(DefaultMarketingNavigator()),
    FunctionalPopUpNavigator by TvFunctionalPopUpNavigator(DefaultFunctionalPopUpNavigator()),
    ErrorNavigator by DefaultErrorNavigator(),
    DeveloperSettingsNavigator by DefaultDeveloperSettingsNavigator(),
    LandingPageNavigator by DefaultLandingPageNavigator(),
    DropdownNavigator by DefaultDropdownNavigator(true),
    LimitAccountSharingNavigator by DefaultLimitAccountSharingNavigator(),
    ExternalLinkNavigator by DefaultExternalLinkNavigator(),
    MyListNavigator by TvMyListNavigator(),
    ChromeCustomTabNavigator by DefaultChromeCustomTabNavigator(true, DefaultExternalLinkNavigator()),
    RestartNavigator by restartNavigator(),
    TrendingNavigator by DefaultTrendingNavigator(true),
    DownloadsNavigator by DefaultDownloadsNavigator(true),
    UpsellNavigator by TvExternalLinkUpsellNavigator(DefaultExternalLinkNavigator()),
    TvodUpsellNavigator by DefaultTvodUpsellNavigator(),
    SubscriptionNavigator by DefaultSubscriptionNavigator(),
    SwimlaneDetailNavigator by DefaultSwimlaneDetailNavigator(),
    CollectionNavigator by DefaultCollectionNavigator(),
    PrivacyGateNavigator by DefaultPrivacyGateNavigator(privacyGate) {

    // Callers cannot choose the login navigator. This constructor always wraps a new
    // MobileLoginNavigator in TvLoginNavigator and hands it to the private constructor, where it
    // backs both LoginNavigator and DefaultPlayerNavigator.
    constructor(
        playerNavigationRule: DefaultPlayerNavigationRule,
        castSender: NavigationCastSender?,
        deeplinkHelper: StreamzInternalDeeplinkHelper,
        scope: CoroutineScope,
        privacyGate: PrivacyGate,
    ) : this(
        playerNavigationRule,
        castSender,
        deeplinkHelper,
        scope,
        privacyGate,
        TvLoginNavigator(MobileLoginNavigator(), 0),
    )

    // Storefronts are root destinations on TV: pop back to the main storefront while keeping its state.
    private fun createRootTvNavOptions(): NavOptions = navOptions {
        // This pops every entry above the main storefront while keeping the main storefront
        // itself, and saves the popped entries' state. For example, with the stack Main > Series >
        // Detail, opening Movies saves and removes Series and Detail and leaves Main > Movies.
        popUpTo<MainStorefrontRoute> { saveState = true }
        // If the target route is already on top, no second copy is pushed. Without this, repeated
        // selection of the same storefront would stack duplicates.
        launchSingleTop = true
        // This restores state that an earlier saveState pop kept for the target. In the example
        // above, returning to Series would bring back Series > Detail instead of a fresh Series.
        restoreState = true
        fadeAnimations(this)
    }

    // The loggedIn flag picks between two option sets. Only the logged-in case treats the main
    // storefront as the root of the storefront stack.
    override fun navigateToHomeStorefront(navController: NavController, loggedIn: Boolean) {
        navController.navigate(
            MainStorefrontRoute(),
            if (loggedIn) {
                // This uses the same root options as the other storefronts, so the main storefront
                // rejoins its saved state and everything above it is cleared.
                createRootTvNavOptions()
            } else {
                // When not logged in, nothing is popped and no state is saved or restored. The
                // main storefront is pushed on top of the current back stack, and only a duplicate
                // on top is avoided.
                navOptions {
                    launchSingleTop = true
                    fadeAnimations(this)
                }
            },
        )
    }

    override fun navigateToStorefront(
        navController: NavController,
        storeFrontId: String,
        loggedIn: Boolean,
    ) {
        // The when covers every enum value plus null, so adding a new identifier will force a new
        // branch here. Only MAIN takes loggedIn into account. Series, movies, kids and comedy
        // always use the root options, whatever the login state.
        when (StreamzStorefrontIdentifiers.fromId(storeFrontId)) {
            StreamzStorefrontIdentifiers.MAIN -> navigateToHomeStorefront(navController, loggedIn)
            StreamzStorefrontIdentifiers.SERIES -> navigateToSeriesStorefront(navController)
            StreamzStorefrontIdentifiers.MOVIES -> navigateToMovieStorefront(navController)
            StreamzStorefrontIdentifiers.KIDS -> navigateToKidsStorefront(navController)
            StreamzStorefrontIdentifiers.COMEDY -> navigateToComedyStorefront(navController)
            // fromId returns null for ids outside the known set. Those open as a standalone
            // storefront with restoreState but no popUpTo, so they stack on top of the current
            // destination.
            null -> navController.navigate(
                StandaloneStorefrontRoute(storeFrontId),
                navOptions {
                    // The options have no launchSingleTop, so opening the same unknown id twice in
                    // a row pushes two StandaloneStorefrontRoute entries.
                    restoreState = true
                },
            )
        }
    }

    // Each storefront method asks for a fresh NavOptions. The builder is therefore never shared
    // between navigations, and the four known storefronts behave the same as MAIN does when logged
    // in.
    override fun navigateToSeriesStorefront(navController: NavController) {
        navController.navigate(SeriesStorefrontRoute(), createRootTvNavOptions())
    }

    override fun navigateToMovieStorefront(navController: NavController) {
        // The pop still targets MainStorefrontRoute, so switching from Series to Movies replaces
        // Series instead of stacking on top of it.
        navController.navigate(MoviesStorefrontRoute(), createRootTvNavOptions())
    }

    override fun navigateToKidsStorefront(navController: NavController) {
        // Kids gets the same root behaviour as the other storefronts, with nothing that depends on
        // the login state.
        navController.navigate(KidsStorefrontRoute(), createRootTvNavOptions())
    }

    override fun navigateToComedyStorefront(navController: NavController) {
        // Comedy uses the same root options, so its saved stack is restored when the user returns
        // to it after visiting another storefront.
        navController.navigate(ComedyStorefrontRoute(), createRootTvNavOptions())
    }
}
