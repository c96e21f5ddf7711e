/*
 * Builds the app's main activity by supplying MainActivity's dependency factory: every argument is
 * a lazy, so each piece is created from the application's StreamzDependencyGraph only when it is
 * first read, and the fragment factories are combined into one DelegatingFragmentFactory for the
 * feature screens listed there. The private helpers each assemble one feature's fragment factory,
 * mostly by passing graph services along and adapting the app navigator to the feature's own
 * navigator interface. onCreate adds two behaviours on top of MainActivity: a restart to home when
 * the stored kids-zone flag changes during navigation, and showing or removing the trending badge
 * on the bottom bar.
 */
package be.pellatix.streamz

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.analytics.DefaultAppCommonAnalyticsTracker
import be.pellatix.lfvp.common.di.DefaultMainDependencyFactory
import be.pellatix.lfvp.common.di.DelegatingFragmentFactory
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.navigation.ActivityConfigurationController
import be.pellatix.lfvp.common.navigation.BottomBarNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.ChromeCastNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.DefaultBottomNavigationReselectionListener
import be.pellatix.lfvp.common.navigation.FullScreenAwareDestinationChangedListener
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.navigation.ListenerListNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.navigation.OrientationAwareDestinationChangedListener
import be.pellatix.lfvp.common.navigation.TvMenuDestinationChangedListener
import be.pellatix.streamz.components.navigation.StreamzRouteConfigMapper
import be.pellatix.lfvp.common.presentation.DefaultShouldHideSplashAnimation
import be.pellatix.lfvp.common.presentation.MainActivity
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.shouldForceUpdateInteractor
import be.pellatix.lfvp.common.domain.AppVersion
import arrow.core.Either
import be.pellatix.lfvp.common.presentation.intentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.tv.MutableTvMenuInvalidationState
import be.pellatix.lfvp.common.presentation.viewmodel.DefaultMainViewStateMaker
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider.LandingBackground
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.splash.presentation.AndroidXSplashScreenOverlay
import be.pellatix.lfvp.splash.presentation.TvSplashScreenOverlay
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.components.navigation.TvNavGraphProvider
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator
import be.pellatix.streamz.components.navigation.navigateToDeeplink
import be.pellatix.lfvp.api.LfvpApiAdapter
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.live.DefaultLiveMarketingOverlayPresenter
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.streamz.features.live.StreamzLiveNavigator
import be.pellatix.lfvp.marketingmessages.di.MarketingFeatureFragmentFactory
import be.pellatix.lfvp.subscription.di.SubscriptionFeatureFragmentFactory
import be.pellatix.lfvp.collection.di.CollectionFeatureFragmentFactory
import be.pellatix.lfvp.upsell.tvod.di.TvodUpsellFeatureFragmentFactory
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellCallbacks
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks
import be.pellatix.lfvp.upsell.di.UpsellFeatureFragmentFactory
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerFragment
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontRoute
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.download.DownloadRedirectionRoute
import be.pellatix.lfvp.profile.ProfileRoute
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.deeplinking.DeeplinkPage
import garnolin.lfvp.deeplinking.DeeplinkRouterFactory
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.detail.di.DetailFeatureFragmentFactory
import be.pellatix.lfvp.errorhandling.presentation.DOWNLOADS_TAG
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.errorhandling.presentation.HOME_TAG
import be.pellatix.lfvp.errorhandling.presentation.SIGN_IN_TAG
import be.pellatix.lfvp.errorhandling.presentation.UPDATE_APP_TAG
import be.pellatix.lfvp.navigation.navigateToPlayStore
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.Overlay
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import be.pellatix.lfvp.features.detail.DefaultDownloadErrorUseCase
import be.pellatix.streamz.components.error.StreamzErrorResourceProvider
import be.pellatix.lfvp.features.detail.DetailMyListInteractor
import be.pellatix.lfvp.features.detail.DetailOverlayPresenter
import be.pellatix.lfvp.features.detail.DetailPlayInteractor
import be.pellatix.lfvp.features.detail.DetailUpsellButtonHandler
import be.pellatix.lfvp.features.detail.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.features.detail.Navigator
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource
import be.pellatix.streamz.components.navigation.navigateToNavigationTarget
import garnolin.lfvp.api.components.marketing.FeedbackType
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.api.model.ExploreApiResponse
import be.pellatix.lfvp.explore.di.ExploreFeatureFragmentFactory
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import be.pellatix.lfvp.search.di.SearchFeatureFragmentFactory
import be.pellatix.lfvp.searchcontainer.di.SearchContainerFeatureFragmentFactory
import be.pellatix.lfvp.push.di.PushFeatureFragmentFactory
import be.pellatix.lfvp.features.settings.DefaultSettingsPushInteractor
import be.pellatix.lfvp.settings.api.SettingsFeatureNavigator
import be.pellatix.lfvp.settings.di.SettingsFeatureFragmentFactory
import be.pellatix.lfvp.features.videoplayer.defaultVideoPlayerDownloadManager
import be.pellatix.lfvp.videoplayer.VideoPlayerCallbacks
import be.pellatix.lfvp.videoplayer.di.VideoPlayerFeatureFragmentFactory
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator
import com.squareup.moshi.Moshi
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.trending.di.TrendingFeatureFragmentFactory
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatus
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingAwareActivityViewModel
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.network.model.TrendingFilteredPageResponse
import be.pellatix.lfvp.trending.network.model.TrendingPageResponse
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.features.profile.MathCodeAnswerValidator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.di.ProfileFeatureFragmentFactory
import be.pellatix.lfvp.authentication.api.LoginPersuasionResourceProvider
import be.pellatix.lfvp.authentication.di.AuthenticationPersuasionFragmentFactory
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.features.profile.maestroPopcornVersionProvider
import be.pellatix.streamz.components.navigation.restartNavigator
import be.pellatix.streamz.features.profile.AppModeProvider
import be.pellatix.streamz.features.profile.StreamzLfvpVersionNumberProvider
import be.pellatix.streamz.features.profile.StreamzMobileAuthenticatedProfileOverviewItemProvider
import be.pellatix.streamz.features.profile.StreamzTvAuthenticatedProfileOverviewItemProvider
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlinx.coroutines.launch
import android.net.ConnectivityManager
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.di.DownloadFeatureFragmentFactory
import be.pellatix.lfvp.download.domain.DownloadsStringProvider
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager
import be.pellatix.lfvp.features.offline.CouplingOfflineFeatureFragmentFactory
import be.pellatix.lfvp.features.offline.OfflineManager
import be.pellatix.lfvp.playable.DownloadPlayerTokenDataSource
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import garnolin.lfvp.analytics.UpsellScreenName
import garnolin.lfvp.api.LfvpError
import timber.log.Timber
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingDeviceInfoProvider
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingFragmentFactory
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.FunctionalPopUpContext
import be.pellatix.lfvp.functional.popup.di.FunctionalPopUpFragmentFactory
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultValidateAccountMapper
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateDeviceBodyRequestFactory
import be.pellatix.lfvp.limit.account.sharing.domain.validateAccountInteractor
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.devsettings.di.DeveloperSettingsFeatureFragmentFactory
import be.pellatix.lfvp.features.FeatureFlagManager
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsFeatureToggleSwitcher
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** The launcher activity: MainActivity wired with the Streamz dependency graph. */
class StreamzMainActivity : MainActivity() {

    /**
     * A getter, so every use casts the application again and reads its graph builder; the
     * application must be a StreamzApplication or the cast throws ClassCastException. Nothing in
     * this class caches the graph's results, so whether repeated calls such as streamzNavigator()
     * share an instance is up to the graph.
     */
    private val graph: StreamzDependencyGraph
        get() = (application as StreamzApplication).streamzDepGraphBuilder

    /**
     * Built on first read and then kept; the arguments are themselves Kotlin lazies, so each
     * dependency is created only when something reads its value, such as pushFragmentFactory or
     * the start-up sequence below.
     */
    override val mainFeatureDepFactory: DefaultMainDependencyFactory by lazy {
        // Decided once, when the factory is first built, and captured by the graph provider, the
        // start-up sequence and the splash choice below.
        val isTv = formFactor() == FormFactorType.TV
        // Arguments are passed by position, in the order of DefaultMainDependencyFactory's
        // constructor.
        DefaultMainDependencyFactory(
            lazy { graph.authRepo() },
            // 0 builds the TV graph, any other value the mobile one. The kids zone starts on the
            // kids storefront, the root of its menu.
            lazy {
                val graphs = TvNavGraphProvider(if (isTv) 0 else 1)
                // Wraps the graph provider so the start destination can be changed after
                // provideGraph has built the graph; apply returns that same graph.
                NavGraphProvider { controller, mode ->
                    graphs.provideGraph(controller, mode).apply {
                        // Only an ONLINE graph is changed; in any other GraphMode the provider's
                        // own start destination stays. The kids-zone flag is read again from the
                        // shared prefs each time a graph is provided, so a zone switch applies to
                        // the next graph built.
                        if (mode == GraphMode.ONLINE && ServerEnvRepo(graph.sharedPrefs!!).isKidsZone()) {
                            // The kids start route differs by form factor: KidsStorefrontRoute on
                            // TV, KidsStorefrontContainerRoute on phones and tablets.
                            setStartDestination(if (isTv) KidsStorefrontRoute() else KidsStorefrontContainerRoute())
                        }
                    }
                }
            },
            lazy { ActivityConfigurationController() },
            lazy { streamzAppMenuProvider(ServerEnvRepo(graph.sharedPrefs!!)) },
            lazy { activityNavigator },
            lazy { StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()) },
            lazy {
                // One mapper, built with this activity, is shared by all five listeners, so they
                // judge each destination from the same route configuration.
                val routeConfigMapper = StreamzRouteConfigMapper(this)
                // Gathers the five listeners into the single destination listener the factory
                // takes.
                ListenerListNavDestinationChangedListener(
                    listOf(
                        BottomBarNavDestinationChangedListener(routeConfigMapper),
                        TvMenuDestinationChangedListener(routeConfigMapper),
                        ChromeCastNavDestinationChangedListener(routeConfigMapper),
                        FullScreenAwareDestinationChangedListener(routeConfigMapper),
                        OrientationAwareDestinationChangedListener(routeConfigMapper),
                    ),
                )
            },
            // Each bottom-bar item to the root route that StreamzRootNavigationItemSelectionListener opens for it.
            lazy {
                // The map and its route objects are built once, when this lazy is first read, and
                // the listener keeps that same map afterwards.
                DefaultBottomNavigationReselectionListener(
                    mapOf(
                        R.id.root_nav_home to StorefrontContainerRoute(StreamzStorefrontIdentifiers.MAIN.id),
                        R.id.root_nav_kids to KidsStorefrontContainerRoute(),
                        R.id.root_nav_trending to TrendingRoute(),
                        R.id.root_nav_downloads to DownloadRedirectionRoute.INSTANCE,
                        R.id.root_nav_profile to ProfileRoute,
                    ),
                )
            },
            lazy {
                // The factories are built once, when this lazy is first read, and the search
                // helper's list is spread into this list. Entries that are plain FragmentFactory
                // instances (push without a push helper, downloads without a download module) only
                // instantiate through the default no-argument constructor.
                DelegatingFragmentFactory(
                    listOf(
                        landingPageFragmentFactory(),
                        graph.loginFeatureFragmentFactory(),
                        graph.authenticationFragmentFactory(),
                        DetailFeatureFragmentFactory(graph.lfvpApi, detailCallbacks(), graph.detailTvTrailerDependencies(), graph.downloadDependencyProvider()),
                        *searchFragmentFactories().toTypedArray(),
                        graph.storefrontFragmentFactory(),
                        kidsStorefrontFragmentFactory(),
                        pushFragmentFactory(),
                        settingsFragmentFactory(),
                        errorFragmentFactory(),
                        DropdownFragment.Factory(graph.blurredBitmapHolder),
                        profileFragmentFactory(),
                        MarketingFeatureFragmentFactory(
                            graph.lfvpApi,
                            graph.applicationScope,
                            StreamzNavigationTargetNavigator(graph.streamzNavigator()),
                            AppCommonSearchCallbacks(graph.analyticsEventTracker, 0),
                        ),
                        SubscriptionFeatureFragmentFactory(
                            DefaultUpsellCallbacks(graph.analyticsEventTracker, 0),
                            DefaultPushAccountIdProvider(graph.userInfoRepo()),
                            SubscriptionStringProvider(),
                        ),
                        TvodUpsellFeatureFragmentFactory(
                            DefaultTvodUpsellCallbacks(graph.analyticsEventTracker, 0),
                            graph.lfvpApi,
                            (application as StreamzApplication).designSystemDependencyFactory(),
                        ),
                        CollectionFeatureFragmentFactory(
                            graph.lfvpApi,
                            AppCommonSearchCallbacks(graph.analyticsEventTracker, 0),
                            be.pellatix.lfvp.collection.presentation.Navigator(graph.streamzNavigator(), graph.createErrorDataHandler()),
                            ComingSoonStyleFactory(getString(R.string.coming_soon)),
                        ),
                        videoPlayerFragmentFactory(),
                        AuthenticationPersuasionFragmentFactory(LoginPersuasionResourceProvider(this), graph.streamzNavigator()),
                        downloadFragmentFactory(),
                        CouplingOfflineFeatureFragmentFactory(),
                        accountSharingFragmentFactory(),
                        FunctionalPopUpFragmentFactory(
                            FunctionalPopUpContext(
                                DefaultFunctionalPopUpCallbacks(graph.analyticsEventTracker),
                                StreamzNavigationTargetNavigator(graph.streamzNavigator()),
                            ),
                        ),
                        developerSettingsFragmentFactory(),
                        UpsellFeatureFragmentFactory(DefaultUpsellCallbacks(graph.analyticsEventTracker, 0), graph.lfvpApi),
                        liveFragmentFactory(),
                        trendingFragmentFactory(),
                    ),
                )
            },
            lazy { StreamzTvMenuProvider(ServerEnvRepo(graph.sharedPrefs!!), graph.authRepo(), graph.selectedProfileRepository()) },
            lazy { graph.didomiCouple.didomi },
            lazy { graph.createPushHelper() },
            lazy { graph.maestro },
            lazy { UpdateSelectedProfileTimestampInteractor(graph.selectedProfileRepository(), graph.currentTimeProvider) },
            lazy {
                // The lambda is true only when both allowSkip and isSelectedProfileOutdated are
                // true: true with false, false with true and false with false all give false.
                DefaultShouldSelectProfileInteractor(graph.authRepo(), graph.selectedProfileRepository(), graph.currentTimeProvider) { allowSkip, isSelectedProfileOutdated ->
                    allowSkip && isSelectedProfileOutdated
                }
            },
            lazy { DefaultAppCommonAnalyticsTracker(graph.analyticsEventTracker) },
            lazy { DefaultMainViewStateMaker() },
            lazy {
                // Reads shouldSelectProfileInteractor and pushHelper back from
                // mainFeatureDepFactory, so the start-up sequence shares those lazies' instances;
                // this lazy must therefore not be read while mainFeatureDepFactory itself is still
                // being initialized. The version parser keeps the first two dot-separated numbers:
                // "12.3.1" gives AppVersion(12, 3), while "12" or "12.x" throws inside
                // Either.catch and comes back as a Left holding the exception's text.
                // OfflineManager is told whether downloads exist by the download module factory
                // being non-null.
                StartUpSequenceInteractor(
                    isTv,
                    graph.authRepo(),
                    intentToDeeplinkActionMapper(DeeplinkRouterFactory.create(LfvpBrand.Streamz), DeeplinkTrackingInfoExtractor()),
                    mainFeatureDepFactory.shouldSelectProfileInteractor.value,
                    mainFeatureDepFactory.pushHelper.value,
                    shouldForceUpdateInteractor(graph.startUpConfigProvider()) { name ->
                        Either.catch { name.split('.').let { AppVersion(it[0].toInt(), it[1].toInt()) } }.mapLeft { it.toString() }
                    },
                    OfflineManager(graph.authRepo(), isTv, graph.downloadFeatureModuleFactory != null),
                    validateAccountInteractor(graph.lfvpApi, ValidateDeviceBodyRequestFactory(accountSharingDeviceInfoProvider()), DefaultValidateAccountMapper),
                )
            },
            // TV draws its own splash over the window; phones and tablets use the system one.
            lazy { if (isTv) TvSplashScreenOverlay() else AndroidXSplashScreenOverlay() },
            lazy { DefaultShouldHideSplashAnimation(graph.buildType, graph.maestro) },
            lazy { MutableTvMenuInvalidationState() },
        )
    }

    // The activity's navigators: the app navigator, the error screen and the deep links.
    private val activityNavigator by lazy {
        // One app navigator instance backs both the activity navigator and the bound
        // navigateToDeeplink reference passed with it.
        val navigator = graph.streamzNavigator()
        // Built on first read with a new error data handler; errorDataHandler and
        // navigateToDeeplink below read their parts back from this object.
        StreamzMainActivityNavigator(navigator, graph.createErrorDataHandler(), navigator::navigateToDeeplink)
    }

    /**
     * A getter, so each read goes through activityNavigator and builds it the first time.
     */
    override val errorDataHandler get() = activityNavigator.errorDataHandler

    override fun navigateToDeeplink(page: DeeplinkPage) {
        // Passes this activity, MainActivity's navController and the page to the deep-link
        // function held by activityNavigator.
        activityNavigator.deeplinkNavigator(this, navController, page)
    }

    // The trending badge: shown on the bottom bar while trending was last seen over 30 days ago.
    private val trendingAwareViewModel: TrendingAwareActivityViewModel by viewModels {
        // viewModels keeps the view model across configuration changes, so this initializer runs
        // only on first access when the activity has no instance yet.
        viewModelFactory {
            initializer {
                // Gets its own AppCommonSearchCallbacks instance, separate from those handed to
                // the feature factories.
                TrendingAwareActivityViewModel(
                    WatchTrendingBadgeStatus(graph.trendingBadgeRepository, graph.currentTimeProvider),
                    AppCommonSearchCallbacks(graph.analyticsEventTracker, 0),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called first, as Android requires; navController and bottomNavViewController, both
        // inherited from MainActivity, are used only after it.
        super.onCreate(savedInstanceState)
        // A profile of the other zone, chosen on a profile screen, changes the menu and the home: when
        // that screen closes, the app starts again on the zone's home, as the kids profile switcher does.
        val kidsZone = ServerEnvRepo(graph.sharedPrefs!!).isKidsZone()
        // kidsZone is captured once, at creation, while the listener reads the stored flag afresh
        // on each destination change. Example: created in the grown-up zone, kidsZone is false;
        // once the stored flag changes to the kids zone, the next destination change reads true
        // and calls restartToHome. While the two values match, nothing happens.
        navController.addOnDestinationChangedListener { _, _, _ ->
            if (ServerEnvRepo(graph.sharedPrefs!!).isKidsZone() != kidsZone) graph.streamzNavigator().restartToHome(this)
        }
        // With no bottom bar, onCreate ends here and the badge observer is never registered; the
        // zone listener above is registered before this check, so it is in place either way.
        val bottomNav = bottomNavViewController?.bottomNav ?: return
        // Observed with the activity as lifecycle owner, so actions arrive only while it is at
        // least started, and the observer is removed when it is destroyed.
        trendingAwareViewModel.trendingBadgeAction.observe(this) { action ->
            when (action) {
                TrendingAwareActivityViewModel.TrendingBadgeAction.Show -> {
                    // getOrCreateBadge reuses an existing badge, so repeated Show actions still
                    // leave one badge; the view model is told only after the badge exists.
                    bottomNav.getOrCreateBadge(R.id.root_nav_trending)
                    trendingAwareViewModel.onTrendingBadgeShown()
                }
                TrendingAwareActivityViewModel.TrendingBadgeAction.Hide -> bottomNav.removeBadge(R.id.root_nav_trending)
            }
        }
    }

    // The device the account-sharing check names: this installation's id and name.
    private fun accountSharingDeviceInfoProvider() = object : AccountSharingDeviceInfoProvider {
        // Reads the registration provider on every call, so id and name are fetched each time they
        // are asked for. accountSharingDeviceInfoProvider() creates a new provider object per
        // call: one goes to the start-up account validation, another to the account-sharing
        // wizards.
        override fun getDeviceInfo() = graph.deviceRegistrationInfoProvider().let {
            AccountSharingDeviceInfoProvider.DeviceInfo(it.retrieveDeviceId(), it.retrieveDeviceName())
        }
    }

    /**
     * The account-sharing wizards: the user's e-mail and account from the stored user info, this
     * device, the API; signing out and the restart go through the app navigator.
     */
    private fun accountSharingFragmentFactory(): AccountSharingFragmentFactory {
        // One navigator for this factory's restarts; tracker, error handler, logout and user info
        // are looked up from the graph on each use.
        val navigator = graph.streamzNavigator()
        return AccountSharingFragmentFactory(
            object : AccountSharingCallbacks {
                override val analyticsEventTracker: AnalyticsEventTracker
                    get() = graph.analyticsEventTracker
                // Qualified with this@StreamzMainActivity because inside the object an unqualified
                // errorDataHandler names this very property, and the getter would call itself
                // forever.
                override val errorDataHandler get() = this@StreamzMainActivity.errorDataHandler

                // Delegates to the navigator with a null second argument, the same call the error
                // screen makes for HOME_TAG.
                override fun restartToHome(activity: FragmentActivity) = navigator.restartToHome(activity, null)

                // A logout interactor is fetched from the graph on each call.
                override fun performLogoutActions() = graph.logoutInteractor().performLogoutActions()

                override fun onNonHomeLocationDetectedLogoutButtonClicked(activity: FragmentActivity) {
                    // Logout runs first, so the restart is requested only after the logout actions
                    // have returned.
                    performLogoutActions()
                    restartToHome(activity)
                }
            },
            graph.lfvpApi,
            object : AccountSharingUserInfoProvider {
                // Built on each read; with no stored user info, both email and accountId are null
                // instead of the read failing.
                override val userInfo: AccountSharingUserInfoProvider.UserInfo
                    get() = graph.userInfoRepo().getUserInfo().let { AccountSharingUserInfoProvider.UserInfo(it?.email, it?.accountId) }
            },
            accountSharingDeviceInfoProvider(),
        )
    }

    // Builds the landing page, whose navigator and background come from the graph.
    private fun landingPageFragmentFactory() = object : FragmentFactory() {
        // Only StreamzLandingPageFragment is built here; any other class name goes to
        // FragmentFactory's default, which instantiates the class through its no-argument
        // constructor.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            // The navigator and background provider are created anew for each landing page
            // fragment.
            StreamzLandingPageFragment::class.java.name -> StreamzLandingPageFragment(
                StreamzLandingPageNavigator(graph.streamzNavigator()),
                // No background source for the landing page is in the tree yet; it shows the plain
                // surface.
                LandingPageBackgroundProvider { LandingBackground(null, null, LandingBackground.Tablet(null, null)) },
            )
            else -> super.instantiate(classLoader, className)
        }
    }

    // The profile screens: profiles are selected over the API, and a new selection refreshes the TV
    // menu's avatar.
    private fun profileFragmentFactory() = ProfileFeatureFragmentFactory(
        graph.sharedPrefs!!,
        graph.streamzNavigator(),
        object : ProfileCallbacks {
            // A getter, so the tracker is read from the graph at each access.
            override val analyticsEventTracker: AnalyticsEventTracker
                get() = graph.analyticsEventTracker

            // The app asks no consent before a new profile.
            override fun requestConsentBeforeAddProfile(context: Context) = false

            override fun onNewProfileActivated() {
                // Launched in lifecycleScope, which cancels the coroutine if the activity is
                // destroyed first; it invalidates the same MutableTvMenuInvalidationState instance
                // that the dependency factory's lazy holds.
                lifecycleScope.launch { mainFeatureDepFactory.tvMenuInvalidationState.value.invalidate() }
            }

            // Signed out, the app starts over at the landing page.
            override fun onLogOff(context: Context) {
                // The logout actions run before the restart, the same order as the account-sharing
                // logout; the restart goes through restartNavigator() rather than the graph's
                // navigator and takes a plain Context.
                graph.logoutInteractor().performLogoutActions()
                restartNavigator().restartToHome(context)
            }
        },
        graph.currentTimeProvider,
        ServerEnvRepo(graph.sharedPrefs!!),
        MathCodeAnswerValidator(graph.maestro),
        graph.lfvpApi,
        ProfileAuthenticationManager(graph.userInfoRepo()),
        profileOverviewItemProvider(),
        ProfileCompatibilityMode("default", null),
    )

    // The overview's items: account items only in the grown-up zone, the app's and the player's versions.
    private fun profileOverviewItemProvider(): AuthenticatedProfileOverviewItemProvider {
        // The lambda reads the zone flag on each call, so the mode follows a later zone switch
        // without a new provider; it is true outside the kids zone.
        val appModeProvider = AppModeProvider { !ServerEnvRepo(graph.sharedPrefs!!).isKidsZone() }
        // getPackageInfo with flags 0 reads this app's own package; a null versionName falls back
        // to an empty string before the provider gets it.
        val version = StreamzLfvpVersionNumberProvider(packageManager.getPackageInfo(packageName, 0).versionName ?: "")
        // The player's version comes from graph.maestro, not from the package.
        val popcornVersion = maestroPopcornVersionProvider(graph.maestro)
        // Decided per call; TV and mobile get different provider classes with the same four
        // arguments.
        return if (formFactor() == FormFactorType.TV) {
            StreamzTvAuthenticatedProfileOverviewItemProvider(appModeProvider, graph.userInfoRepo(), version, popcornVersion)
        } else {
            StreamzMobileAuthenticatedProfileOverviewItemProvider(appModeProvider, graph.userInfoRepo(), version, popcornVersion)
        }
    }

    /**
     * The detail page's callbacks: its navigation, player, my list, overlays and upsell buttons go
     * through the app navigator and the API; its download buttons through the downloads feature.
     */
    private fun detailCallbacks(): DefaultDetailCallbacks {
        // One navigator serves the navigation, player, pop-up and upsell adapters below.
        val navigator = graph.streamzNavigator()
        return DefaultDetailCallbacks(
            graph.analyticsEventTracker,
            graph.createErrorDataHandler(),
            object : Navigator {
                override fun navigateToDownloads(controller: NavController) = navigator.navigateToDownloads(controller)

                override fun navigateToSettings(controller: NavController) = navigator.navigateToSettings(controller)

                // Resolves the activity and nav controller from the fragment; requireActivity
                // throws IllegalStateException when the fragment is not attached.
                override fun navigateTo(fragment: Fragment, target: NavigationTarget) =
                    navigator.navigateToNavigationTarget(fragment.requireActivity(), fragment.findNavController(), target)
            },
            graph.detailDownloadHelper(),
            object : DetailPlayInteractor {
                // Opens the player with a PlayableAsset built from playableId alone, and with the
                // flag true.
                override fun navigateToPlayer(controller: NavController, playableId: String, detailId: String, fromEpisodeList: Boolean) =
                    navigator.navigateToPlayer(controller, PlayableAsset(playableId), true)
            },
            object : DetailMyListInteractor {
                // Both my-list calls return the API's result as is, so success and failure are
                // left to the caller.
                override suspend fun onAddToMyList(controller: NavController, assetId: String) = graph.lfvpApi.addToMyList(assetId)

                override suspend fun onDeleteFromMyList(controller: NavController, assetId: String) = graph.lfvpApi.deleteFromMyList(assetId)
            },
            object : DetailOverlayPresenter {
                // A pop-up overlay opens the functional pop-up (as the older details page does), tracked on the
                // detail screen; a snackbar overlay is shown as the marketing snackbar it carries.
                override fun present(fragment: Fragment, overlay: Overlay, detailId: String) {
                    // The when gives a value only for Snackbar: the PopUp branch returns from
                    // present straight away, so only a snackbar reaches the marketing presenter
                    // below. A missing secondary call to action becomes null, and both kinds are
                    // tracked on screen "detail" with the detail id.
                    val marketingOverlay = when (overlay) {
                        is Overlay.PopUp -> return navigator.navigateToFunctionalPopUp(
                            fragment.findNavController(),
                            FunctionalPopUp(
                                FunctionalPopUp.Id(overlay.id),
                                overlay.title,
                                overlay.byline,
                                overlay.imageUrl,
                                FunctionalPopUp.CallToAction(overlay.callToAction.label, overlay.callToAction.target),
                                overlay.secondaryCallToAction?.let { FunctionalPopUp.CallToAction(it.label, it.target) },
                            ),
                            FunctionalPopUpTrackingMetaData("detail", detailId),
                        )
                        is Overlay.Snackbar -> MarketingOverlay.Snackbar(MarketingId(overlay.id), overlay.message, MarketingCampaignId(overlay.campaignId))
                    }
                    // A presenter is created from the graph for each snackbar shown.
                    graph.createMarketingOverlayPresenter().presentMarketingOverlay(
                        fragment,
                        fragment.findNavController(),
                        marketingOverlay,
                        MarketingTrackingMetaData("detail", detailId),
                    )
                }
            },
            object : DetailUpsellButtonHandler {
                override fun handleButton(controller: NavController, activity: FragmentActivity, detail: Detail, button: Detail.Button) {
                    // Upsell buttons open their target; TVOD upsell buttons open the TVOD upsell
                    // with the button's title and URL plus the detail's id, title label and
                    // my-list flag; every other button type does nothing here.
                    when (button) {
                        is Detail.Button.Upsell -> navigator.navigateToNavigationTarget(activity, controller, button.content)
                        is Detail.Button.TvodUpsell -> navigator.navigateToTvodUpsell(
                            controller,
                            TvodUpsellFragment.Arg(button.title, button.url, detail.id, detail.title.label, detail.addedToMyList),
                        )
                        else -> Unit
                    }
                }
            },
            graph.blurredBitmapHolder,
            graph.lfvpApi,
            object : MarketingNotificationFeedbackInteractor {
                // Each call builds a new DefaultUserDataDataSource and sends CLOSE feedback for
                // the program.
                override suspend fun recordFeedbackSentForProgram(programId: String) =
                    DefaultUserDataDataSource(graph.lfvpApi).sendFeedback(programId, FeedbackType.CLOSE)
            },
            graph.applicationScope,
            DefaultDownloadErrorUseCase(this, StreamzErrorResourceProvider(this)),
        )
    }

    /**
     * The search tab: its container, the explore page it starts on and the search results. Their
     * navigation and error handling go through the app navigator.
     */
    private fun searchFragmentFactories(): List<FragmentFactory> {
        // The three factories share one navigator, one error handler, one callbacks instance and
        // one coming-soon style.
        val navigator = graph.streamzNavigator()
        val errorHandler = graph.createErrorDataHandler()
        val callbacks = AppCommonSearchCallbacks(graph.analyticsEventTracker, 0)
        // The coming-soon label is read from resources once, when the factories are built.
        val comingSoonStyleFactory = ComingSoonStyleFactory(getString(R.string.coming_soon))
        // Returned as a list so the main factory can spread it among its own entries; the explore
        // Navigator gets the app navigator in two of its slots.
        return listOf(
            SearchContainerFeatureFragmentFactory(callbacks, graph.maestro),
            // Nothing in search reads the user data repository.
            SearchFeatureFragmentFactory(
                graph.lfvpApi,
                callbacks,
                null,
                be.pellatix.lfvp.search.presentation.Navigator(navigator, errorHandler),
                comingSoonStyleFactory,
            ),
            ExploreFeatureFragmentFactory(
                exploreApi(),
                callbacks,
                comingSoonStyleFactory,
                be.pellatix.lfvp.explore.presentation.Navigator(navigator, navigator, errorHandler),
            ),
        )
    }

    /**
     * The explore page over the API's signed-in client (base URL, token, user agent), read with the
     * page's own JSON adapters.
     */
    private fun exploreApi() = object : ExploreApi {
        // One adapter per ExploreApi object; exploreApi() makes a new object on each call.
        private val adapter = Moshi.Builder().build().adapter(ExploreApiResponse::class.java)

        override suspend fun fetchExploreContents(platform: String, guidedTour: Boolean): ExploreApiResponse {
            // platform becomes the first path segment and guidedTour a query value: platform "tv"
            // with guidedTour true requests tv/explore?guidedTour=true.
            val json = graph.lfvpApi.delegate.http.get("$platform/explore") {
                parameter("guidedTour", guidedTour.toString())
            }.bodyAsText()
            // fromJson gives null for a JSON null body, which requireNotNull turns into
            // IllegalArgumentException; malformed JSON already throws inside Moshi.
            return requireNotNull(adapter.fromJson(json))
        }
    }

    /**
     * The trending feed and the feed filtered for one title: the API's trending pages, their clips
     * in the graph's player view, the badge's last-seen store; their navigation goes through the
     * app navigator. No top gradient is drawn over the list.
     */
    private fun trendingFragmentFactory(): TrendingFeatureFragmentFactory {
        // One navigator fills three slots of the trending Navigator, next to a new error handler.
        val navigator = graph.streamzNavigator()
        // The marketing overlay lambda creates a presenter per call and tracks the overlay on
        // screen "trending" with no second value.
        return TrendingFeatureFragmentFactory(
            graph.lfvpApi,
            TrendingCallbacks(graph.analyticsEventTracker),
            graph.authRepo(),
            trendingApi(),
            graph.currentTimeProvider,
            be.pellatix.lfvp.trending.presentation.Navigator(navigator, navigator, navigator, graph.createErrorDataHandler()),
            { fragment, overlay ->
                graph.createMarketingOverlayPresenter()
                    .presentMarketingOverlay(fragment, fragment.findNavController(), overlay, MarketingTrackingMetaData("trending"))
            },
            { null },
            graph.trendingBadgeRepository,
            graph.lfvpPopcornVideoPlayerViewProvider(),
        )
    }

    /**
     * The trending pages over the API's signed-in client, read with their own JSON adapters (the
     * marketing overlay and its navigation targets by their type).
     */
    private fun trendingApi() = object : TrendingApi {
        // One Moshi instance per TrendingApi object serves both requests; the polymorphic adapters
        // are added before build, so every adapter looked up from it later can read those types.
        private val moshi = Moshi.Builder()
            .add(MarketingOverlayResponse.polymorphicAdapter)
            .add(be.pellatix.lfvp.navigation.network.NavigationTargetResponse.polymorphicAdapter)
            .build()

        override suspend fun getTrendingData(platform: String, trendingId: String?): TrendingPageResponse {
            // Ktor's parameter leaves out a null value, so for platform "tv" a null trendingId
            // requests tv/trending, and "abc" requests tv/trending?trendingId=abc.
            val json = graph.lfvpApi.delegate.http.get("$platform/trending") { parameter("trendingId", trendingId) }.bodyAsText()
            // A JSON null body fails requireNotNull with IllegalArgumentException.
            return requireNotNull(moshi.adapter(TrendingPageResponse::class.java).fromJson(json))
        }

        override suspend fun getFilteredTrendingData(platform: String, filter: String): TrendingFilteredPageResponse {
            // filter becomes the last path segment: platform "tv" with filter "series" requests
            // tv/trending/series, with no query parameters.
            val json = graph.lfvpApi.delegate.http.get("$platform/trending/$filter").bodyAsText()
            return requireNotNull(moshi.adapter(TrendingFilteredPageResponse::class.java).fromJson(json))
        }
    }

    // The kids storefront container is the app's own; it gets the storefront context from the graph.
    private fun kidsStorefrontFragmentFactory() = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            // Built per instantiation with the graph's storefront context; other class names use
            // the default no-argument construction.
            KidsStorefrontContainerFragment::class.java.name -> KidsStorefrontContainerFragment(graph.storefrontContext())
            else -> super.instantiate(classLoader, className)
        }
    }

    // The push-permission onboarding; TV has no push helper and no such screen.
    private fun pushFragmentFactory(): FragmentFactory =
        mainFeatureDepFactory.pushHelper.value?.let { PushFeatureFragmentFactory(it, it.callbacks, null) } ?: FragmentFactory()

    /**
     * The developer settings: server environments (stored in the shared prefs ServerEnvRepo reads),
     * the device, the tokens and the consent string. No feature flags are defined in this app.
     */
    private fun developerSettingsFragmentFactory(): FragmentFactory {
        // Asserted non-null; the same prefs back the server environment repository and the flags
        // that saveFeatureFlag writes.
        val prefs = graph.sharedPrefs!!
        val flags = object : FeatureFlagManager {
            override fun allFlags(): Map<String, Boolean> = emptyMap()

            // Writes with apply, which updates the in-memory prefs at once and saves to disk in
            // the background.
            override fun saveFeatureFlag(key: String, enabled: Boolean) = prefs.edit().putBoolean(key, enabled).apply()
        }
        // The consent lambda reads IABTCF_TCString from the default shared prefs and gives null
        // when none is stored; the token lambda awaits the messaging token and, when fetching
        // fails, gives the exception's text instead.
        return DeveloperSettingsFeatureFragmentFactory(
            graph.deviceRegistrationInfoProvider(),
            ServerEnvRepo(prefs),
            { PreferenceManager.getDefaultSharedPreferences(this).getString("IABTCF_TCString", null) },
            { Either.catch { FirebaseMessaging.getInstance().token.await() }.fold({ it.toString() }, { it }) },
            DefaultDeveloperSettingsOidcInfoProvider(graph.authRepo(), graph.userInfoRepo()),
            DefaultDeveloperSettingsFeatureToggleSwitcher(flags),
        )
    }

    /**
     * The settings screen and its notification-settings dialog; their navigation goes through the
     * app navigator. TV has no push helper, so no notifications section either.
     */
    private fun settingsFragmentFactory(): FragmentFactory {
        // One navigator for all three settings routes.
        val navigator = graph.streamzNavigator()
        // The push interactor is built only when a push helper exists; otherwise null is passed.
        return SettingsFeatureFragmentFactory(
            graph.settingsDataSource(),
            mainFeatureDepFactory.pushHelper.value?.let { DefaultSettingsPushInteractor(it) },
            graph.analyticsEventTracker,
            object : SettingsFeatureNavigator {
                // Each member forwards to the matching app navigator call; the development options
                // route maps to navigateToDeveloperSettings.
                override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) =
                    navigator.navigateToAndroidNotificationSettings(activity)

                override fun navigateToNotificationSettingsRedirection(controller: NavController) =
                    navigator.navigateToNotificationSettingsRedirection(controller)

                override fun navigateToDevelopmentOptionsScreen(controller: NavController) =
                    navigator.navigateToDeveloperSettings(controller)
            },
        )
    }

    /**
     * The error screen: buttons that lead home, to sign-in, to the downloads or to the app's update
     * (in the app, else on its store page) open them here;
     * every other tag goes back to the screen that showed the error.
     */
    private fun errorFragmentFactory(): ErrorFragment.Factory {
        val navigator = graph.streamzNavigator()
        // The lambda returns whether it handled the tag: each of the four known tags performs its
        // navigation and returns true, while any other tag returns false at once through
        // return@Factory, skipping the trailing true. Example: SIGN_IN_TAG opens login and gives
        // true; an unknown tag gives false with no navigation.
        return ErrorFragment.Factory { activity, controller, tag ->
            when (tag) {
                // Restarts with a null second argument, as the account-sharing restart and the
                // downloads reconnect do.
                HOME_TAG -> navigator.restartToHome(activity, null)
                SIGN_IN_TAG -> navigator.navigateToLogin(activity, controller, null)
                DOWNLOADS_TAG -> navigator.navigateToDownloads(controller)
                UPDATE_APP_TAG -> activity.navigateToPlayStore()
                else -> return@Factory false
            }
            true
        }
    }

    /**
     * The player screen: the graph's player view, the API, the app navigator and cast sender. No
     * download manager is supplied yet, and the tracker has no player events yet.
     */
    private fun videoPlayerFragmentFactory() = VideoPlayerFeatureFragmentFactory(
        StreamzVideoPlayerNavigator(
            graph.streamzNavigator(),
            graph.createErrorDataHandler(),
            StreamzDependencyGraph.createStreamzInternalDeeplinkHelper(),
        ),
        graph.lfvpApi,
        graph.userDataRepository(),
        object : VideoPlayerCallbacks {
            override fun onPlayerScreenShown() = Unit

            override fun onProductImpressionInPlayer(
                currentVideoId: String,
                productId: String,
                trackingMetaData: RecommendationTrackingMetaData?,
                listPosition: Int,
                listName: String,
            ) = Unit
        },
        graph.videoPlayerCastSender(),
        graph.downloadFeatureModuleFactory?.let { defaultVideoPlayerDownloadManager(it.createLfvpDownloadManager().downloadManager) },
        graph.lfvpPopcornVideoPlayerViewProvider(),
    )

    /**
     * The downloads tab: the eligibility redirection, the downloads list and a program's downloads,
     * over the graph's downloads database. Without a download factory there are no downloads.
     */
    private fun downloadFragmentFactory(): FragmentFactory {
        // Returns before any navigator or error handler is created when the graph has no download
        // module factory.
        val moduleFactory = graph.downloadFeatureModuleFactory ?: return FragmentFactory()
        val navigator = graph.streamzNavigator()
        val errorHandler = graph.createErrorDataHandler()
        return DownloadFeatureFragmentFactory(
            moduleFactory,
            DownloadsAuthManager(graph.authRepo()),
            object : DownloadNavigatorBase {
                // After the connection comes back, the app restarts on home with a null second
                // argument.
                override fun navigateAfterInternetConnectionRestored(activity: FragmentActivity) = navigator.restartToHome(activity, null)

                // Errors go to the error handler tagged DOWNLOADS_TAG, which errorFragmentFactory
                // maps to navigateToDownloads.
                override suspend fun navigateToError(fragmentActivity: FragmentActivity, navController: NavController, error: LfvpError) =
                    errorHandler.handleLfvpError(fragmentActivity, navController, error, DOWNLOADS_TAG)

                // The player asset is built from the asset id and image URL, with the flag true,
                // as on the detail page.
                override fun navigateToPlayer(navController: NavController, assetId: String, title: String?, imageUrl: String?) =
                    navigator.navigateToPlayer(navController, PlayableAsset(assetId, imageUrl), true)

                override fun navigateToDetail(navController: NavController, programId: String) =
                    navigator.navigateToDetails(navController, programId)

                override fun navigateToLogin(activity: FragmentActivity, navController: NavController) =
                    navigator.navigateToLogin(activity, navController, null)

                // Opens the home storefront with the flag true.
                override fun navigateToStartDownloading(navController: NavController) =
                    navigator.navigateToHomeStorefront(navController, true)

                override fun navigateToUpsell(activity: FragmentActivity, navController: NavController, upsell: DownloadsUpsell) {
                    // Each current product becomes one current-subscription row with its name,
                    // byline and logo.
                    val current = upsell.currentProducts.map { CurrentSubscriptionViewState(it.name, it.byline, it.logoUrl) }
                    // takeIf turns an empty needed list into null, so no needed-subscriptions
                    // section is built, rather than an empty one.
                    val needed = upsell.neededProducts.takeIf { it.isNotEmpty() }?.let { products ->
                        NeededSubscriptionsSectionViewState(
                            R.string.marketing_upsell_other_subscriptions_title,
                            products.map { product ->
                                val header = product.logoUrl?.let { UpsellHeader.Logo(it, product.name) } ?: UpsellHeader.Title(product.name)
                                // The header is a logo, carrying the name, when the product has a
                                // logo URL, and a plain title with the name otherwise; selling
                                // points and highlighting pass through unchanged.
                                UpsellSubscriptionViewState(header, product.uniqueSellingPoints, product.highlighted)
                            },
                        )
                    }
                    // Opened with the upsell title, both sections and the download upsell screen
                    // name.
                    navigator.navigateToUpsell(navController, UpsellViewState(upsell.title, current, needed), UpsellScreenName.UPSELL_DOWNLOAD)
                }
            },
            navigator,
            DownloadsStringProvider(resources),
            graph.analyticsEventTracker,
            // Offered only while offline: a reconnect that fails keeps the app offline.
            DownloadOfflineManager(getSystemService(ConnectivityManager::class.java)) { event -> Timber.i("downloads: %s", event) },
            graph.lfvpApi,
            DownloadPlayerTokenDataSource(graph.lfvpApi),
            graph.currentTimeProvider,
            false,
        )
    }

    /**
     * The live channels overview and the live player, fed by the API's live page; a guest who
     * opens a channel gets the login persuasion.
     */
    private fun liveFragmentFactory() = LiveFeatureFragmentFactory(
        LfvpApiAdapter(graph.lfvpApi),
        DefaultLiveCallbacks(graph.analyticsEventTracker),
        graph.startUpConfigProvider(),
        DefaultLiveMarketingOverlayPresenter(graph.createMarketingOverlayPresenter()),
        StreamzLiveNavigator(
            graph.streamzNavigator(),
            graph.createErrorDataHandler(),
            graph.authRepo(),
            StreamzDependencyGraph.createStreamzInternalDeeplinkHelper(),
        ),
        graph.videoPlayerCastSender(),
        graph.lfvpPopcornVideoPlayerViewProvider(),
    )
}
