/*
 * Combines the navigation contracts of every feature, including search, detail, player, settings,
 * downloads, upsell, subscription and others, into one type. One implementation can then serve
 * every screen. On top of these, it adds entry points that open the storefront screens. Each
 * method takes the NavController that should perform the navigation, so the caller decides which
 * navigation graph is used.
 */
package be.pellatix.streamz.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.components.navigation.ChromeCustomTabNavigator;
import be.pellatix.lfvp.components.navigation.CollectionNavigator;
import be.pellatix.lfvp.components.navigation.DetailNavigator;
import be.pellatix.lfvp.components.navigation.DeveloperSettingsNavigator;
import be.pellatix.lfvp.components.navigation.DropdownNavigator;
import be.pellatix.lfvp.components.navigation.ErrorNavigator;
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator;
import be.pellatix.lfvp.components.navigation.FunctionalPopUpNavigator;
import be.pellatix.lfvp.components.navigation.LandingPageNavigator;
import be.pellatix.lfvp.components.navigation.LimitAccountSharingNavigator;
import be.pellatix.lfvp.components.navigation.LoginNavigator;
import be.pellatix.lfvp.components.navigation.MarketingNavigator;
import be.pellatix.lfvp.components.navigation.MyListNavigator;
import be.pellatix.lfvp.components.navigation.PlayerNavigator;
import be.pellatix.lfvp.components.navigation.PrivacyGateNavigator;
import be.pellatix.lfvp.components.navigation.ProfileNavigator;
import be.pellatix.lfvp.components.navigation.RestartNavigator;
import be.pellatix.lfvp.components.navigation.SearchNavigator;
import be.pellatix.lfvp.components.navigation.SettingsNavigator;
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator;
import be.pellatix.lfvp.features.downloads.DownloadsNavigator;
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator;
import be.pellatix.lfvp.features.trending.TrendingNavigator;
import be.pellatix.lfvp.features.upsell.UpsellNavigator;
import be.pellatix.lfvp.features.upsell.tvod.TvodUpsellNavigator;

public interface StreamzNavigator extends SearchNavigator, DetailNavigator, ProfileNavigator, LoginNavigator, PlayerNavigator, SettingsNavigator, MarketingNavigator, FunctionalPopUpNavigator, ErrorNavigator, DeveloperSettingsNavigator, LandingPageNavigator, DropdownNavigator, LimitAccountSharingNavigator, ExternalLinkNavigator, MyListNavigator, ChromeCustomTabNavigator, RestartNavigator, TrendingNavigator, DownloadsNavigator, UpsellNavigator, TvodUpsellNavigator, SubscriptionNavigator, SwimlaneDetailNavigator, CollectionNavigator, PrivacyGateNavigator {
    /**
     * Invoked by the root navigation listener when the comedy menu item is selected.
     */
    void navigateToComedyStorefront(NavController navController);

    /**
     * The root navigation listener passes true for isRootNavigation when the home menu item is
     * selected. Unlike the other named storefront methods, this one exposes the flag to callers.
     */
    void navigateToHomeStorefront(NavController navController, boolean isRootNavigation);

    /**
     * Invoked by the root navigation listener for the kids menu item.
     */
    void navigateToKidsStorefront(NavController navController);

    /**
     * Invoked by the root navigation listener for the movies menu item.
     */
    void navigateToMovieStorefront(NavController navController);

    /**
     * Invoked by the root navigation listener for the series menu item.
     */
    void navigateToSeriesStorefront(NavController navController);

    /**
     * Opens a storefront chosen by its identifier rather than by a fixed method. The caller
     * supplies both the id and whether this counts as root navigation.
     */
    void navigateToStorefront(NavController navController, String storefrontId, boolean isRootNavigation);
}
