/*
 * Builds the TV app's Navigation graph from type-safe route classes in one of two layouts, picked
 * by classId, with the start destination picked by GraphMode. Both layouts run the same shared
 * add…Route extensions and map route classes to fragments with fragment<Fragment, Route>(). The
 * first layout gives each storefront section its own route class, all shown by StorefrontFragment.
 * The second uses container fragments and adds trending, downloads, dropdown, offline and
 * push-permission screens. Routes with non-primitive arguments get a type map so their properties
 * can travel through navigation arguments.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import be.pellatix.lfvp.detail.addDetailRoute
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.searchcontainer.addSearchRoute
import be.pellatix.lfvp.errorhandling.addErrorRoute
import be.pellatix.lfvp.limit.account.sharing.addLimitAccountSharingRoute
import be.pellatix.lfvp.upsell.addUpsellRoutes
import be.pellatix.lfvp.subscription.addSubscriptionRoute
import be.pellatix.lfvp.splash.addStartUpRoute
import be.pellatix.lfvp.videoplayer.addPlayerRoute
import be.pellatix.lfvp.marketingmessages.addMarketingRoutes
import be.pellatix.lfvp.download.addDownloadRoutes
import be.pellatix.lfvp.profile.addProfileRoutes
import be.pellatix.lfvp.collection.addCollectionRoute
import be.pellatix.lfvp.functional.popup.addFunctionalRoute
import be.pellatix.lfvp.settings.addSettingsRoutes
import be.pellatix.lfvp.upsell.tvod.addTvodUpsellRoute
import be.pellatix.lfvp.live.addLiveRoutes

import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment
import be.pellatix.lfvp.devsettings.DeveloperSettingsRoute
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

import be.pellatix.lfvp.authentication.addLoginRoutes

import kotlin.reflect.typeOf

/**
 * Both graphs share login, start-up, landing, search, profile, collection, detail, player,
 * subscription, settings and upsell routes. Registrations whose fragments are not in the build yet
 * (build/left-out.txt) stand commented out until their features compile.
 */
class TvNavGraphProvider(
    // Selects which of the two navigation graphs is built.
    val classId: Int,
) : NavGraphProvider {

    /**
     * Returns a new graph on each call and keeps no state of its own. The when over mode has no
     * else branch, so adding a GraphMode value makes this fail to compile until both branches
     * handle it.
     */
    override fun provideGraph(controller: NavController, mode: GraphMode): NavGraph {
        return when (classId) {
            // Only the exact value 0 takes this layout.
            0 -> {
                controller.createGraph(
                    startDestination = when (mode) {
                        GraphMode.START_UP -> StartUpRoute
                        // This layout has no offline destination, so offline and online both start
                        // on the main storefront. It is built from MainStorefrontRoute's default
                        // arguments. The start route has to be one of the destinations registered
                        // in this block, here through StorefrontFragment further down.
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
                    fragment<DeveloperSettingsFragment, DeveloperSettingsRoute>()
                    addLiveRoutes()
                    addUpsellRoutes()
                    addTvodUpsellRoute()

                    // One fragment class serves five section routes. Each route class becomes its
                    // own destination, so navigation targets a section by its route class, not by
                    // the fragment.
                    fragment<StorefrontFragment, MainStorefrontRoute>()
                    fragment<StorefrontFragment, MoviesStorefrontRoute>()
                    fragment<StorefrontFragment, SeriesStorefrontRoute>()
                    fragment<StorefrontFragment, ComedyStorefrontRoute>()
                    fragment<StorefrontFragment, KidsStorefrontRoute>()
                    fragment<StreamzLandingPageFragment, LandingPageRoute>()
                }
            }
            else -> {
                // Every classId other than 0 takes this layout, negative values included.
                controller.createGraph(
                    startDestination = when (mode) {
                        GraphMode.START_UP -> StartUpRoute
                        // Starts on the container for the MAIN storefront identifier, passing null
                        // as its second argument. StorefrontContainerFragment is registered for
                        // this route class below.
                        GraphMode.ONLINE -> StorefrontContainerRoute(StreamzStorefrontIdentifiers.MAIN.id, null)
                        // OfflineRoute is passed as its INSTANCE object and is only reachable here
                        // because OfflineFragment is registered for it later in this block.
                        GraphMode.OFFLINE -> OfflineRoute.INSTANCE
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
                    fragment<DeveloperSettingsFragment, DeveloperSettingsRoute>()
                    addLiveRoutes()
                    addUpsellRoutes()

                    fragment<TrendingFragment, TrendingRoute>()
                    // TrendingFiltered carries a TrendingFilteredCallerParameters property. The
                    // type map pairs that Kotlin type with the NavType from navType, which encodes
                    // it into navigation arguments and decodes it back. Without the entry,
                    // Navigation has no NavType for the property and rejects the route.
                    fragment<TrendingFilteredFragment, TrendingFiltered>(
                        mapOf(typeOf<TrendingFilteredCallerParameters>() to navType<TrendingFilteredCallerParameters>())
                    )

                    addDownloadRoutes()
                    // Same pattern for DropdownArgs: the map supplies the NavType that lets
                    // DropDownRoute's argument be written to and read from the back stack.
                    fragment<DropdownFragment, DropDownRoute>(
                        mapOf(typeOf<DropdownArgs>() to navType<DropdownArgs>())
                    )

                    fragment<OfflineFragment, OfflineRoute>()
                    fragment<PushPermissionFragment, PushPermissionRoute>()
                    addTvodUpsellRoute()
                    // Both layouts show the landing page with StreamzLandingPageFragment, so a
                    // LandingPageRoute navigation works whichever classId was chosen.
                    fragment<StreamzLandingPageFragment, LandingPageRoute>()
                }
            }
        }
    }

}
