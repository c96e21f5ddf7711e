package be.pellatix.streamz.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.addDetailRoute
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.transition.addSearchRoute
import androidx.transition.addErrorRoute
import androidx.transition.addLimitAccountSharingRoute
import androidx.transition.addUpsellRoutes
import androidx.work.addSubscriptionRoute
import be.pellatix.lfvp.splash.addStartUpRoute
import androidx.core.view.addPlayerRoute
import androidx.core.view.addMarketingRoutes
import androidx.core.view.addDownloadRoutes
import coil3.addProfileRoutes
import coil3.util.addCollectionRoute
import io.ktor.http.addFunctionalRoute
import arrow.core.addSettingsRoutes
import arrow.core.addTvodUpsellRoute

import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.offline.OfflineRoute
import be.pellatix.lfvp.push.PushPermissionFragment
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.MyListStorefrontRoute
import be.pellatix.lfvp.storefront.StandaloneStorefrontRoute
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailRoute
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.uicomponents.DropDownRoute
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.storefront.ComedyStorefrontRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerFragment
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontRoute
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.features.storefront.MoviesStorefrontRoute
import be.pellatix.streamz.features.storefront.SeriesStorefrontRoute
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers

import garnolin.lfvp.addLoginRoutes

import kotlin.reflect.typeOf

/**
 * Both graphs share login, start-up, search, profile, collection, detail, player, subscription,
 * settings and upsell routes.
 */
class TvNavGraphProvider(
    // Selects which of the two navigation graphs is built.
    val classId: Int,
) : NavGraphProvider {

    /**
     * mode changes only the start destination; the set of registered destinations within each
     * branch is the same for every mode.
     */
    override fun provideGraph(controller: NavController, mode: GraphMode): NavGraph {
        // Only 0 builds the graph of standalone storefront routes. Every other value, negative
        // ones included, builds the container graph with trending, downloads, offline and push
        // permission.
        return when (classId) {
            0 -> {
                controller.createGraph(
                    startDestination = when (mode) {
                        GraphMode.START_UP -> StartUpRoute
                        // This graph registers no offline destination, so offline mode also starts
                        // at the main storefront. The start destination must be a route registered
                        // inside this builder.
                        GraphMode.OFFLINE, GraphMode.ONLINE -> MainStorefrontRoute()
                    },
                ) {
                    addLoginRoutes()
                    addStartUpRoute()

                    fragment<SwimlaneDetailFragment, SwimlaneDetailRoute>()
                    fragment<StorefrontFragment, StandaloneStorefrontRoute>()
                    fragment<MyListStorefrontFragment, MyListStorefrontRoute>()

                    addSearchRoute()
                    addProfileRoutes()
                    addCollectionRoute()
                    addDetailRoute()
                    addPlayerRoute()
                    addSubscriptionRoute()
                    addMarketingRoutes()
                    addFunctionalRoute()
                    addErrorRoute()
                    addLimitAccountSharingRoute()
                    addSettingsRoutes()
                    addUpsellRoutes()
                    addTvodUpsellRoute()

                    // One StorefrontFragment class serves several route types. Each route type is
                    // a separate destination, so another storefront needs its own entry here.
                    fragment<StorefrontFragment, MainStorefrontRoute>()
                    fragment<StorefrontFragment, MoviesStorefrontRoute>()
                    fragment<StorefrontFragment, SeriesStorefrontRoute>()
                    fragment<StorefrontFragment, ComedyStorefrontRoute>()
                    fragment<StorefrontFragment, KidsStorefrontRoute>()
                    fragment<StreamzLandingPageFragment, LandingPageRoute>()
                }
            }
            else -> {
                controller.createGraph(
                    startDestination = when (mode) {
                        GraphMode.START_UP -> StartUpRoute
                        // Online mode opens the container on the main storefront id, with the
                        // second argument left null.
                        GraphMode.ONLINE -> StorefrontContainerRoute(StreamzStorefrontIdentifiers.MAIN.id, null)
                        // OfflineRoute is registered below. Removing that registration would leave
                        // offline mode without a start destination.
                        GraphMode.OFFLINE -> OfflineRoute
                    },
                ) {
                    addLoginRoutes()
                    addStartUpRoute()

                    fragment<SwimlaneDetailFragment, SwimlaneDetailRoute>()
                    fragment<StorefrontContainerFragment, StorefrontContainerRoute>()
                    fragment<KidsStorefrontContainerFragment, KidsStorefrontContainerRoute>()

                    addSearchRoute()
                    addProfileRoutes()
                    addCollectionRoute()
                    addDetailRoute()
                    addPlayerRoute()
                    addSubscriptionRoute()
                    addMarketingRoutes()
                    addFunctionalRoute()
                    addErrorRoute()
                    addLimitAccountSharingRoute()
                    addSettingsRoutes()
                    addUpsellRoutes()

                    fragment<TrendingFragment, TrendingRoute>()
                    // TrendingFiltered carries a TrendingFilteredCallerParameters argument.
                    // Type-safe routes need an explicit NavType for non-primitive argument types,
                    // so building the graph fails without this map.
                    fragment<TrendingFilteredFragment, TrendingFiltered>(
                        mapOf(typeOf<TrendingFilteredCallerParameters>() to navType<TrendingFilteredCallerParameters>())
                    )

                    addDownloadRoutes()
                    // DropdownArgs is a custom argument type as well, so DropdownRoute needs its
                    // own NavType mapping.
                    fragment<DropdownFragment, DropDownRoute>(
                        mapOf(typeOf<DropdownArgs>() to navType<DropdownArgs>())
                    )

                    fragment<OfflineFragment, OfflineRoute>()
                    fragment<PushPermissionFragment, PushPermissionRoute>()
                    addTvodUpsellRoute()
                }
            }
        }
    }

}
