package be.pellatix.streamz.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.transition.`Transition$1`

import be.pellatix.lfvp.cast.NavigationCastSender
import be.pellatix.lfvp.components.navigation.ChromeCustomTabNavigator
import be.pellatix.lfvp.components.navigation.CollectionNavigator
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.components.navigation.DefaultPlayerNavigator
import be.pellatix.lfvp.components.navigation.DeveloperSettingsNavigator
import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator
import be.pellatix.lfvp.components.navigation.FunctionalPopUpNavigator
import be.pellatix.lfvp.components.navigation.LandingPageNavigator
import be.pellatix.lfvp.components.navigation.LimitAccountSharingNavigator
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.components.navigation.MarketingNavigator
import be.pellatix.lfvp.components.navigation.MyListNavigator
import be.pellatix.lfvp.components.navigation.PlayerNavigator
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SettingsNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator
import be.pellatix.lfvp.components.navigation.createRootMobileNavOptions
import be.pellatix.lfvp.components.navigation.navigateToStorefrontContainer
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager
import be.pellatix.lfvp.features.downloads.DownloadsNavigator
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator
import be.pellatix.lfvp.features.trending.TrendingNavigator
import be.pellatix.lfvp.features.upsell.UpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.TvodUpsellNavigator
import be.pellatix.lfvp.navigation.DefaultPlayerNavigationRule
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers

import coil3.util.LimitedFileDescriptorHardwareBitmapService

import com.google.android.gms.cast.zzba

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
) : StreamzNavigator,
    SearchNavigator by SharedPrefsFeatureFlagManager(10),
    DetailNavigator by `Transition$1`(false, 26),
    ProfileNavigator by SharedPrefsFeatureFlagManager(9),
    LoginNavigator by loginNavigator,
    PlayerNavigator by DefaultPlayerNavigator(loginNavigator, castSender, playerNavigationRule, deeplinkHelper, coroutineScope),
    SettingsNavigator by SharedPrefsFeatureFlagManager(11),
    MarketingNavigator by SharedPrefsFeatureFlagManager(false, 2),
    FunctionalPopUpNavigator by `Transition$1`(false, 29),
    ErrorNavigator by SharedPrefsFeatureFlagManager(4),
    DeveloperSettingsNavigator by `Transition$1`(false, 27),
    LandingPageNavigator by SharedPrefsFeatureFlagManager(false, 1),
    DropdownNavigator by SharedPrefsFeatureFlagManager(6),
    LimitAccountSharingNavigator by SharedPrefsFeatureFlagManager(5),
    ExternalLinkNavigator by `Transition$1`(false, 28),
    MyListNavigator by SharedPrefsFeatureFlagManager(8),
    ChromeCustomTabNavigator by zzba(false, `Transition$1`(false, 28)),
    RestartNavigator by restartNavigator(),
    TrendingNavigator by LimitedFileDescriptorHardwareBitmapService(1),
    DownloadsNavigator by SharedPrefsFeatureFlagManager(25),
    UpsellNavigator by LimitedFileDescriptorHardwareBitmapService(4),
    TvodUpsellNavigator by LimitedFileDescriptorHardwareBitmapService(false),
    SubscriptionNavigator by SharedPrefsFeatureFlagManager(false, 29),
    SwimlaneDetailNavigator by SharedPrefsFeatureFlagManager(false, 3),
    CollectionNavigator by `Transition$1`(false, 25) {

    // In each fixed storefront method the id is written after navigating, so it lands on the new
    // storefront's back stack entry rather than on the screen that was left.
    override fun navigateToMovieStorefront(navigationController: NavController) {
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.MOVIES.id,
            createRootMobileNavOptions(true),
        )
        // When there is no current back stack entry, the write is skipped and no storefrontId is
        // stored, so readers of that key must handle it being absent.
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.MOVIES.id)
    }

    override fun navigateToSeriesStorefront(navigationController: NavController) {
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.SERIES.id,
            createRootMobileNavOptions(true),
        )
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.SERIES.id)
    }

    // The kids storefront uses its own route instead of the storefront container and writes no
    // storefrontId, so its entry's saved state has none to read.
    override fun navigateToKidsStorefront(navigationController: NavController) {
        navigationController.navigate(KidsStorefrontContainerRoute(), createRootMobileNavOptions(true))
    }

    override fun navigateToComedyStorefront(navigationController: NavController) {
        navigateToStorefrontContainer(
            navigationController,
            StreamzStorefrontIdentifiers.COMEDY.id,
            createRootMobileNavOptions(true),
        )
        navigationController.currentBackStackEntry?.savedStateHandle
            ?.set("storefrontId", StreamzStorefrontIdentifiers.COMEDY.id)
    }

    // Of the fixed storefronts, only this one forwards the caller's isTvNavigation to the root
    // options; movies, series and comedy always pass true.
    override fun navigateToHomeStorefront(navigationController: NavController, isTvNavigation: Boolean) {
        val storefrontId = StreamzStorefrontIdentifiers.MAIN.id
        navigateToStorefrontContainer(
            navigationController,
            storefrontId,
            createRootMobileNavOptions(isTvNavigation),
        )
        navigationController.currentBackStackEntry?.savedStateHandle?.set("storefrontId", storefrontId)
    }

    // Accepts any storefront id, not just the fixed ones, and writes no storefrontId to saved
    // state afterwards.
    override fun navigateToStorefront(
        navigationController: NavController,
        storefrontId: String,
        isTvNavigation: Boolean,
    ) {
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
