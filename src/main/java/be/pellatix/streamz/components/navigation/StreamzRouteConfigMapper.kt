/*
 * Maps each navigation destination to the route configuration the app shell applies to it. map
 * extracts the typed StreamzAppRoute from the destination and back stack entry, and only when one
 * exists hands it to getRouteConfiguration. That method first derives an orientation from the
 * device's form factor and the route. It then picks a fixed RouteConfig per route type and passes
 * the same orientation into every row. No state is kept between calls, and the form factor is read
 * anew on each call.
 */
package be.pellatix.streamz.components.navigation

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.OrientationMode
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.navigation.RouteConfig
import be.pellatix.lfvp.common.navigation.RouteConfigMapper
import be.pellatix.lfvp.navigation.generated.StreamzAppRoute
import be.pellatix.lfvp.navigation.generated.extractStreamzRoute

/** The app's route table: bottom bar, cast button, full screen, orientation and TV menu of each route. */
class StreamzRouteConfigMapper(private val context: Context) : RouteConfigMapper {

    // A destination that yields no route gives null.
    override fun map(destination: NavDestination, entry: NavBackStackEntry): RouteConfig? =
        extractStreamzRoute(destination, entry)?.let(::getRouteConfiguration)

    fun getRouteConfiguration(route: StreamzAppRoute): RouteConfig {
        // Read on every call rather than cached, so the result follows what the context reports at
        // that moment.
        val formFactor = context.formFactor()
        // The branches are checked in order, so the form factor wins over the route: a TV is
        // always fixed landscape, and any other non-phone device may rotate, even on the player.
        // Only on a phone does the route matter. Example: a tablet on Player gets ALLOW_LANDSCAPE,
        // a phone on Player gets FIXED_LANDSCAPE, and a phone on Detail gets FIXED_PORTRAIT.
        val orientationMode = when {
            formFactor == FormFactorType.TV -> OrientationMode.FIXED_LANDSCAPE
            formFactor != FormFactorType.PHONE -> OrientationMode.ALLOW_LANDSCAPE
            route is StreamzAppRoute.Player -> OrientationMode.FIXED_LANDSCAPE
            else -> OrientationMode.FIXED_PORTRAIT
        }

        // Used as the return value with no else branch, so every StreamzAppRoute subtype must be
        // listed, and a new route type fails to compile until it gets a row here. The arguments
        // are positional. Only Player sets the fourth flag. The second and seventh arguments are
        // optional root navigation ids, and every route with a seventh-argument id also sets the
        // sixth flag.
        return when (route) {
            is StreamzAppRoute.Collection -> {
                // Collection, Detail and StandaloneStorefront share one row: the first and third
                // flags set, no root ids, and the sixth flag off.
                RouteConfig(true, null, true, false, orientationMode, false, null)
            }
            is StreamzAppRoute.ComedyStorefront ->
                RouteConfig(false, null, false, false, orientationMode, true, R.id.root_nav_comedy)
            is StreamzAppRoute.Detail -> {
                RouteConfig(true, null, true, false, orientationMode, false, null)
            }
            is StreamzAppRoute.DeveloperSettings ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.DeviceLogin -> {
                // DeviceLogin, like ExternalLink, FunctionalPopup, Settings, Subscription and both
                // upsell routes, sets only the first flag.
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.Download,
            is StreamzAppRoute.DownloadProgram,
            is StreamzAppRoute.DownloadRedirection ->
                RouteConfig(true, R.id.root_nav_downloads, true, false, orientationMode, false, null)
            is StreamzAppRoute.DropDown ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.Error ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.ExternalLink -> {
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.FunctionalPopup -> {
                // Same row as DeviceLogin and ExternalLink.
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.KidsStorefront ->
                RouteConfig(true, R.id.root_nav_kids, true, false, orientationMode, true, R.id.root_nav_kids)
            is StreamzAppRoute.KidsStorefrontContainer ->
                RouteConfig(true, R.id.root_nav_kids, true, false, orientationMode, false, null)
            is StreamzAppRoute.LandingPage ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.LimitAccountSharing ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.LoginPersuasion -> {
                // LoginPersuasion and Marketing set the sixth flag without a seventh-argument id,
                // unlike the storefront routes that carry one.
                RouteConfig(true, null, false, false, orientationMode, true, null)
            }
            is StreamzAppRoute.LoginPersuasionDialog -> {
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.MainStorefront ->
                RouteConfig(false, null, false, false, orientationMode, true, R.id.root_nav_home)
            is StreamzAppRoute.Marketing -> {
                // Same row as LoginPersuasion.
                RouteConfig(true, null, false, false, orientationMode, true, null)
            }
            is StreamzAppRoute.MoviesStorefront ->
                RouteConfig(false, null, false, false, orientationMode, true, R.id.root_nav_movies)
            is StreamzAppRoute.MyListStorefront -> {
                // My list sets the sixth flag with its own root id. Unlike main, series, movies
                // and comedy, it also sets the first and third flags.
                RouteConfig(true, null, true, false, orientationMode, true, R.id.root_nav_my_list)
            }
            is StreamzAppRoute.NotificationSettingsRedirection ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.Offline ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.Player ->
                RouteConfig(false, null, false, true, orientationMode, false, null)
            is StreamzAppRoute.Profile ->
                RouteConfig(true, R.id.root_nav_profile, false, false, orientationMode, true, R.id.root_nav_profile)
            is StreamzAppRoute.ProfileForm ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.ProfileSwitcher ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.PushPermission ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.Search -> {
                // Search has the same shape as my list and differs only in the root id.
                RouteConfig(true, null, true, false, orientationMode, true, R.id.root_nav_search)
            }
            is StreamzAppRoute.SeriesStorefront ->
                RouteConfig(false, null, false, false, orientationMode, true, R.id.root_nav_series)
            is StreamzAppRoute.Settings -> {
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.StandaloneStorefront -> {
                // Same row as Collection and Detail.
                RouteConfig(true, null, true, false, orientationMode, false, null)
            }
            is StreamzAppRoute.StartUp ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.StorefrontContainer ->
                RouteConfig(true, R.id.root_nav_home, true, false, orientationMode, false, null)
            is StreamzAppRoute.Subscription -> {
                // Identical to Settings and the upsell rows.
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.SwimlaneDetail ->
                RouteConfig(true, R.id.root_nav_home, true, false, orientationMode, false, null)
            is StreamzAppRoute.Trending,
            is StreamzAppRoute.TrendingFiltered ->
                RouteConfig(true, R.id.root_nav_trending, false, false, orientationMode, false, null)
            is StreamzAppRoute.TvodUpsell ->
                RouteConfig(false, null, false, false, orientationMode, false, null)
            is StreamzAppRoute.Upsell -> {
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
            is StreamzAppRoute.UpsellDialog -> {
                // The dialog form of upsell gets the same configuration as the full upsell screen.
                RouteConfig(true, null, false, false, orientationMode, false, null)
            }
        }
    }

}
