/*
 * Builds and holds the Streamz app's objects by hand, as one container made from the Application
 * and a build type. Properties are set in declaration order during construction: the theme,
 * preferences, base-URL holder, consent coupling and config chain. Heavier parts are lazy and made
 * once on first use, among them the API kit, the cast sender, the download factory and the
 * storefront API. Most factory methods build new objects on every call and wire them to shared
 * members such as applicationScope, sharedPrefs and inMemoryDynamicBaseUrlRepo. A null download
 * factory or cast sender turns the matching features off through nullable results.
 */
package be.pellatix.streamz

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.cast.NavigationCastSender
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.presentation.startupaction.ApplyDownloadSettingsAction
import be.pellatix.lfvp.common.presentation.startupaction.ApplyPopcornCompatibilityModeStartupAction
import be.pellatix.lfvp.common.CompatibilityModeRepository
import be.pellatix.lfvp.common.presentation.startupaction.PopcornDownloadInitalisation
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.FirebaseManager
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.streamz.components.authentication.StreamzOidcParameterProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.common.marketing.MarketingSnackbarOverlayPresenter
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.presentation.startupaction.PopcornAnalyticsStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.PopcornCastStartupAction
import be.pellatix.lfvp.common.presentation.util.PopcornCoilImageLoader
import be.pellatix.lfvp.common.localServerUrl
import be.pellatix.lfvp.common.urlForConfig
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.components.authentication.DefaultAuthenticationCallbacks
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks
import be.pellatix.lfvp.components.errorhandling.unauthorizedResponseListener
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.components.navigation.MobileLoginNavigator
import be.pellatix.lfvp.components.navigation.TvLoginNavigator
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.components.privacy.didomi.DidomiCouplingModule
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider
import be.pellatix.lfvp.components.push.PushOnboardingAwaiter
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.LfvpConfigFetcher
import be.pellatix.lfvp.config.StreamzConfig
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.config.parseLfvpConfig
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DownloadsStringProvider
import be.pellatix.lfvp.detail.network.MarketingOverlayPresenter
import be.pellatix.lfvp.details.interactors.DeleteOrSaveDownloadInteractor
import be.pellatix.lfvp.details.interactors.DownloadButtonCallbacks
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.interactors.defaultDownloadNetworkConditions
import be.pellatix.lfvp.download.domain.defaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonInteractor
import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor
import be.pellatix.lfvp.download.presentation.DefaultDownloadMetaDataViewStateMaker
import be.pellatix.lfvp.features.detail.DefaultDetailDownloadHelper
import be.pellatix.lfvp.features.detail.DetailDownloadHelper
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider
import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.errorhandling.navigation.DefaultErrorDataHandler
import be.pellatix.lfvp.errorhandling.presentation.LfvpErrorMappers
import be.pellatix.lfvp.errorhandling.presentation.accountIdText
import be.pellatix.lfvp.errorhandling.presentation.ageBlockedErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.forcedUpdateErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.genericErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.genericHttpErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.kidsBlockedErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.noNetworkErrorViewStateMapper
import be.pellatix.lfvp.errorhandling.presentation.notFoundErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.profileIssueErrorMapper
import be.pellatix.lfvp.errorhandling.presentation.unauthorizedErrorMapper
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager
import be.pellatix.lfvp.features.offline.OfflineManager
import be.pellatix.lfvp.features.downloads.OfflineUserPositionDataSource
import be.pellatix.lfvp.features.downloads.OfflineUserPositionDataSourceAdapter
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerViewCallbacks
import be.pellatix.lfvp.features.videoplayer.defaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewDependencies
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.maestro.MaestroCommander
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.navigation.DefaultPlayerNavigationRule
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.KtorFactory
import be.pellatix.lfvp.playable.DownloadPlayerTokenDataSource
import be.pellatix.lfvp.playable.PlayableService
import be.pellatix.lfvp.playable.defaultFetchDownloadPlayerTokenInteractor
import be.pellatix.lfvp.playable.defaultPlayableRepository
import be.pellatix.lfvp.playable.fetchPlayableInteractor
import be.pellatix.lfvp.privacy.ConsentType
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.push.internal.pushTokenProvider
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.lfvp.userdata.repository.offlinePlayerPositionDataSource
import be.pellatix.lfvp.userdata.repository.onlinePlayerPositionDataSource
import be.pellatix.streamz.components.error.StreamzErrorDataNavigation
import be.pellatix.streamz.components.error.StreamzErrorResourceProvider
import be.pellatix.streamz.components.navigation.BlurredBackgroundStreamzNavigator
import be.pellatix.streamz.components.navigation.MobileStreamzNavigator
import be.pellatix.streamz.components.navigation.StreamzInternalDeeplinkHelper
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.streamz.components.navigation.navigateToNavigationTarget
import be.pellatix.streamz.components.navigation.TvStreamzNavigator
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerConfigProvider
import garnolin.lfvp.DynamicBaseUrlPlugin
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpKitModule
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.ChromecastConfiguration
import org.json.JSONObject
import be.pellatix.lfvp.analytics.DefaultAnalyticsExtrasProvider
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.DelegatedAnalyticsEventTracker
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.LoggingAnalyticsEventTracker
import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider
import be.pellatix.lfvp.components.authentication.HandleLogoutActions
import be.pellatix.lfvp.components.authentication.UserInfoDataSource
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.internal.PushLocalDataSource
import be.pellatix.lfvp.push.internal.RegisterForPushInteractor
import be.pellatix.lfvp.push.internal.UnregisterFromPushInteractor
import be.pellatix.lfvp.push.internal.hasAndroidPermission
import be.pellatix.lfvp.settings.SettingsDataSource
import be.pellatix.lfvp.trending.repo.TrendingBadgeRepository
import be.pellatix.lfvp.appcommon.sync.HomeScreenContentSync
import be.pellatix.lfvp.tv.channels.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.di.updateHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Build
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

internal class StreamzDependencyGraph(
    @JvmField val app: Application,
    @JvmField val buildType: BuildType,
) {

    /**
     * Runs first, because Kotlin runs property initializers and init blocks in declaration order.
     * The theme is set on the application context before anything below builds views or loaders
     * from that context. It uses the TV theme only when formFactor reports TV.
     */
    init {
        app.applicationContext.setTheme(
            if (app.formFactor() == FormFactorType.TV) R.style.Theme_STREAMZ_TV else R.style.Theme_STREAMZ
        )
    }

    /**
     * The same instance goes to LfvpKitModule and to the config fetcher, so both
     * share one base-URL holder; creating a second instance would split them.
     */
    val inMemoryDynamicBaseUrlRepo = InMemoryDynamicBaseUrlRepo()
    /**
     * The file name comes from a string resource and the mode is private. Many members below read
     * this with !! while the graph is being built (sharedPrefManager, trendingBadgeRepository,
     * configDataSource). So this line has to stay above them.
     */
    @JvmField
    val sharedPrefs: SharedPreferences? = app.getSharedPreferences(
        app.getString(R.string.prefs_name),
        Context.MODE_PRIVATE
    )

    /**
     * One time provider for the whole graph. It is passed to the profile activation that the
     * storefront callbacks build.
     */
    val currentTimeProvider = DefaultCurrentTimeProvider()

    /**
     * Each call builds a new object and drops the result here. Only what those constructors do
     * when the graph is created has any effect. This block runs after sharedPrefs is set and
     * before the members declared below it.
     */
    init {
        userInfoRepo()
        oidcTokenRepo()
    }

    val maestroCommander = MaestroCommander()
    @JvmField
    val maestro = MaestroImpl()

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher. A failing child does not cancel
     * its siblings, and work starts on the main thread unless it switches. Downloads, push,
     * navigators, snackbars and the home-screen sync all launch into this one scope.
     */
    @JvmField
    val applicationScope = MainScope()
    @JvmField
    val imageLoader = PopcornCoilImageLoader(app)
    /**
     * Wraps the same preferences file as sharedPrefs. userInfoRepo() instead builds a new
     * SharedPrefManager from app on each call, so the two are not the same instance.
     */
    val sharedPrefManager = SharedPrefManager(sharedPrefs!!)

    /**
     * Created on first access only. Every member that touches lfvpApi, storefront device login or
     * push therefore creates the kit. It gets the same base-URL holder as the config fetcher.
     */
    val lfvpKit: LfvpKitModule by lazy { LfvpKitModule(app, inMemoryDynamicBaseUrlRepo) }
    /**
     * Also lazy, so the kit and the API share one creation. The first caller of any lfvpApi-using
     * method pays for both.
     */
    val lfvpApi: LfvpApiImpl by lazy { lfvpKit.createLfvpApi() }
    /**
     * Declared nullable, and callers treat null as "downloads unavailable" through ?. and
     * ensureNotNull. Created on first access.
     */
    val downloadFeatureModuleFactory: DownloadFeatureModuleFactory? by lazy {
        // Made once and kept. Every caller shares this instance, and its create methods are called
        // again by each helper below.
        DownloadFeatureModuleFactory(app, applicationScope, DownloadsStringProvider(app.resources))
    }
    /**
     * Lazy in form, but didomiCouple reads it in its eager initializer. So the tracker and its
     * extras provider are built while the graph is constructed, before any lazy API member.
     */
    val analyticsEventTracker: AnalyticsEventTracker by lazy {
        // Every event goes to the analytics SDK and to the log.
        val defaultExtrasProvider = DefaultAnalyticsExtrasProvider(app, userInfoRepo(), oidcTokenRepo(), selectedProfileRepository(), ServerEnvRepo(sharedPrefs!!))
        // The extras provider goes to both child trackers and also to the delegating tracker
        // itself. All of them share one source for user, token, profile and server-environment
        // extras.
        DelegatedAnalyticsEventTracker(
            listOf(
                FirebaseAnalyticsEventTracker(FirebaseAnalytics.getInstance(app), defaultExtrasProvider),
                LoggingAnalyticsEventTracker(defaultExtrasProvider),
            ),
            defaultExtrasProvider,
        )
    }
    /**
     * The server URL is read from ServerEnvRepo on first access only. Because of the lazy, a later
     * environment change in the preferences does not reach this SDK while the graph lives.
     */
    val trackingSdk: DefaultTrackingSdk by lazy { lfvpKit.createTrackingSdk(localServerUrl(ServerEnvRepo(sharedPrefs!!))) }

    // Maps each consent type onto its Didomi purpose id
    @JvmField
    val didomiCouple = DidomiCouplingModule(
        app,
        Locale.forLanguageTag("nl"),
        mapOf(
            ConsentType.Marketing to "marketing-akEcBgHn",
            ConsentType.GeoLocation to "geolocation_data",
            ConsentType.Tcf1 to "cookies",
            ConsentType.Tcf2 to "select_basic_ads",
            ConsentType.Tcf3 to "create_ads_profile",
            ConsentType.Tcf4 to "select_personalized_ads",
            ConsentType.Tcf7 to "measure_ad_performance",
            ConsentType.Tcf8 to "measure_content_performance",
            ConsentType.Tcf9 to "market_research",
            ConsentType.Tcf10 to "improve_products",
        ),
        analyticsEventTracker,
    )

    /**
     * Lazy and shared by the cast configuration, both navigators, the video player and the trailer
     * player factory. All of them therefore see the same kids/normal app mode.
     */
    private val playerZoneProvider: AppModeAwarePlayerZoneProvider by lazy { AppModeAwarePlayerZoneProvider(app) }
    @JvmField
    val blurredBitmapHolder = BlurredBitmapHolder(applicationScope)

    /**
     * Built eagerly over sharedPrefs, so it relies on sharedPrefs being declared above it.
     */
    val trendingBadgeRepository = TrendingBadgeRepository(sharedPrefs!!)

    /**
     * The config chain: the URL comes from ServerEnvRepo, and the fetcher hands the API base URL
     * that the configuration names to the same repo the kit reads.
     */
    val configDataSource = StreamzConfigDataSource(
        LfvpConfigDataSource(LfvpConfigFetcher(urlForConfig(ServerEnvRepo(sharedPrefs!!)), KtorFactory.create(), inMemoryDynamicBaseUrlRepo))
    )

    /** Reads the app's config from its JSON text. */
    private val streamzConfigParser: (String) -> StreamzConfig = { StreamzConfig(parseLfvpConfig(JSONObject(it)).lfvpConfig) }

    /**
     * One awaiter for the app. createPushHelper builds a new helper on every call, but each one
     * gets this same instance, so they all wait on the same onboarding result.
     */
    val pushPermissionAwaiter: PushOnboardingAwaiter by lazy { PushOnboardingAwaiter() }
    /**
     * Nullable: streamzNavigator and popcornInitializer run without cast support when there is no
     * sender.
     */
    private val castSender: PopcornLfvpCastSender? by lazy {
        // Built on first use. The trailing lambda runs each time a cast configuration is asked
        // for, so the kids check reads the current app mode, not the mode when the sender was
        // made.
        PopcornLfvpCastSender(
            app,
            StreamzUserInformationProvider(userInfoRepo(), oidcTokenRepo(), selectedProfileRepository()),
        ) {
            // The receiver plays from the kids zone while the app is in kids mode.
            ChromecastConfiguration(
                if (playerZoneProvider.appModeProvider.isKidsZone()) "streamz-kids" else "streamz",
                it.userInfo,
                "nl-BE",
            )
        }
    }

    /**
     * Each call returns a new repository over a new OidcTokenRepo built from app. Callers do not
     * share repository instances.
     */
    fun authRepo(): DefaultAuthenticationRepository = DefaultAuthenticationRepository(oidcTokenRepo())

    /**
     * Builds a new handler on each call. Because it calls streamzNavigator() and
     * logoutInteractor(), it also builds a new navigator and, on phones, a push helper each time.
     */
    fun createErrorDataHandler(): DefaultErrorDataHandler {
        // Gives the account id that the error texts and the generic mapper show.
        val accountIdProvider = DefaultPushAccountIdProvider(userInfoRepo())
        val resourceProvider = StreamzErrorResourceProvider(app)
        val authRepository = authRepo()
        // Only the TV form factor counts here; automotive and phones both give false.
        val isTv = app.formFactor() == FormFactorType.TV
        // Without a download factory there are no downloads, so offline mode is never offered.
        val offlineManager = OfflineManager(authRepository, isTv, downloadFeatureModuleFactory != null)
        // Error actions navigate through a navigator made for this handler alone.
        val navigation = StreamzErrorDataNavigation(streamzNavigator())
        // A bound method reference evaluates its receiver at once. The logout interactor is
        // therefore built here, when the handler is created, and every unauthorized response calls
        // that same instance.
        val unauthorizedListener = unauthorizedResponseListener(logoutInteractor()::performLogoutActions)
        // The account-id text is built once and shared by most HTTP mappers below.
        val accountIdText = accountIdText(accountIdProvider, resourceProvider)
        // One tag mapper links error actions to tags for every mapper that takes one.
        val tagMapper = errorActionTagMapper
        // The arguments are positional, so their order has to match the LfvpErrorMappers
        // constructor. profileIssueErrorMapper is passed as a value without arguments, unlike the
        // others.
        val errorMappers = LfvpErrorMappers(
            genericErrorMapper(resourceProvider, accountIdProvider),
            genericHttpErrorMapper(resourceProvider, tagMapper, accountIdText),
            noNetworkErrorViewStateMapper(resourceProvider, tagMapper, offlineManager, accountIdProvider),
            notFoundErrorMapper(resourceProvider, tagMapper, accountIdText),
            forcedUpdateErrorMapper(resourceProvider, tagMapper, accountIdText),
            ageBlockedErrorMapper(resourceProvider, tagMapper, accountIdText),
            profileIssueErrorMapper,
            kidsBlockedErrorMapper(resourceProvider, tagMapper, accountIdText),
            unauthorizedErrorMapper(resourceProvider, tagMapper, accountIdText),
        )
        // The navigation, the mapper set and the unauthorized listener are the handler's three
        // inputs.
        return DefaultErrorDataHandler(navigation, errorMappers, unauthorizedListener)
    }

    /**
     * Builds a new presenter on each call. The snackbar work runs in applicationScope and fetches
     * user data through the shared lfvpApi.
     */
    fun createMarketingOverlayPresenter(): MarketingOverlayPresenter {
        // Landing-page actions from the overlay go through a navigator built for this presenter.
        val landingPageNavigator = StreamzLandingPageNavigator(streamzNavigator())
        val snackbarPresenter = SnackbarPresenter()
        val userDataSource = DefaultUserDataDataSource(lfvpApi)
        val overlayPresenter = MarketingSnackbarOverlayPresenter(snackbarPresenter, applicationScope, userDataSource)
        return MarketingOverlayPresenter(landingPageNavigator, overlayPresenter)
    }

    /**
     * The player parts configure Popcorn on the main thread once it is initialized: analytics
     * first, then cast when a sender exists, then downloads and their network setting, then the
     * stored compatibility mode.
     */
    fun popcornInitializer() = PopcornInitializer {
        // Switching to Dispatchers.Main means every onPopcornInitialized call runs on the main
        // thread, whatever context the initializer is started from. listOfNotNull drops the null
        // cast and download entries and keeps the order of the rest. The first download action
        // takes a lambda, so its download manager is made only when that action calls it.
        withContext(Dispatchers.Main) {
            listOfNotNull(
                PopcornAnalyticsStartupAction(app, analyticsEventTracker),
                castSender?.let { PopcornCastStartupAction(it) },
                downloadFeatureModuleFactory?.let { PopcornDownloadInitalisation(app, DeviceInfoProvider(app)) { it.createLfvpDownloadManager().downloadManager } },
                downloadFeatureModuleFactory?.let { ApplyDownloadSettingsAction(it.createLfvpDownloadManager(), sharedPrefManager.prefs) },
                ApplyPopcornCompatibilityModeStartupAction(CompatibilityModeRepository(sharedPrefManager)),
            ).forEach { it.onPopcornInitialized(Popcorn) }
        }
    }

    /**
     * On TV: brings the launcher's home-screen channels up to date, in the application's scope, once
     * the start-up's remote config has named the API (the first resume can come before it).
     */
    fun homeScreenContentSync() = HomeScreenContentSync {
        // Built anew on each sync run, with a new deeplink helper and icon provider. It shares
        // lfvpApi with the rest of the graph.
        val update = updateHomeScreenChannelInteractor(app, HomeScreenChannelViewStateMaker(createStreamzInternalDeeplinkHelper()), TvChannelIconProvider(), lfvpApi)
        // Launched in applicationScope, so the update is not cancelled when the caller's screen
        // goes away.
        applicationScope.launch {
            // Suspends until the holder emits a non-null base URL. If the config never sets one,
            // the update never runs and the coroutine waits until the scope ends.
            inMemoryDynamicBaseUrlRepo.baseUrl.first { it != null }
            update.update()
        }
    }

    /**
     * Builds a new OneSignal API and helper on each call. Callers such as loginCallbacks and
     * logoutInteractor each get their own. The TV check comes after construction, so lfvpKit is
     * still created on TV.
     */
    fun createPushHelper(): DefaultPushHelper? {
        // The device name and the server URL are read at call time, so each new helper uses the
        // current server environment.
        val oneSignalApi = lfvpKit.createOneSignalApi(deviceRegistrationInfoProvider().retrieveDeviceName(), localServerUrl(ServerEnvRepo(sharedPrefs!!)))
        val prefs = sharedPrefs!!
        // The push token is registered under the account id; signed out (sign-out clears the
        // account before it updates the subscription) there is no account to receive pushes, so
        // the token is turned off.
        val registerLambda = RegisterForPushInteractor { playerId, accountId ->
            accountId?.let { oneSignalApi.subscribe(playerId, it) } ?: oneSignalApi.unsubscribe(playerId, null)
        }
        // Passes the account id through unchanged. The register lambda above instead replaces a
        // null account with an unsubscribe.
        val unregisterLambda = UnregisterFromPushInteractor { playerId, accountId -> oneSignalApi.unsubscribe(playerId, accountId) }
        // Onboarding results are tracked through the shared tracker and reported to the app-wide
        // awaiter.
        val onboarding = DefaultPushCallbacks(analyticsEventTracker, pushPermissionAwaiter)
        // Reads the account id through a new SharedPrefManager over app. That is the same store as
        // userInfoRepo().
        val accountIdProvider = DefaultPushAccountIdProvider(userInfoRepo())
        // The last two lambdas are evaluated each time the helper calls them. Permission state and
        // SDK level are checked live. The SDK lambda is true on API 33 (TIRAMISU) and above.
        val helper = DefaultPushHelper(
            applicationScope,
            PushLocalDataSource(prefs),
            unregisterLambda,
            registerLambda,
            pushTokenProvider,
            prefs,
            SharedPrefManager(prefs),
            onboarding,
            accountIdProvider,
            { hasAndroidPermission(app) },
            { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU },
        )
        // No push helper on TV
        if (app.formFactor() == FormFactorType.TV) {
            // Callers must accept null; DefaultAuthenticationCallbacks and HandleLogoutActions
            // receive it directly.
            return null
        }
        return helper
    }

    /**
     * Each call wraps the shared sharedPrefs in a new provider.
     */
    fun deviceRegistrationInfoProvider(): DeviceRegistrationInfoProvider {
        return DeviceRegistrationInfoProvider(sharedPrefs!!)
    }

    /**
     * Returns null when downloadFeatureModuleFactory is null. Otherwise the factory's create calls
     * are made anew for each argument, so the outer interactor gets the results of separate calls
     * rather than the repository and interactors inside deleteOrSaveInteractor.
     */
    fun downloadButtonInteractor(): OnHandleDownloadClickedInteractor? {
        // The let body runs only when the factory exists; otherwise the method returns null and
        // the download UI gets no interactor.
        return downloadFeatureModuleFactory?.let {
            // One callbacks instance goes to both the inner delete-or-save interactor and the
            // outer one, so both report through the same object.
            val downloadCallbacks = DownloadButtonCallbacks(analyticsEventTracker)
            val playerTokenSource = DownloadPlayerTokenDataSource(lfvpApi)
            // A single token fetcher serves both asset interactors built below. Each download asks
            // the API for a download player token through it.
            val fetchPlayerTokenInteractor = defaultFetchDownloadPlayerTokenInteractor(playerTokenSource::fetchDownloadPlayerToken)
            // Network conditions are read from the app context; only the outer interactor receives
            // them.
            val networkConditions = defaultDownloadNetworkConditions(app)
            val downloadRepository = it.createLfvpDownloadRepository()
            val saveDownloadInteractor = defaultDownloadAssetInteractor(
                fetchPlayerTokenInteractor,
                it.createLfvpDownloadManager()
            )
            val deleteDownloadInteractor = it.createDeleteDownloadInteractor()
            // The arguments are the repository, the callbacks, then delete before save. This order
            // has to match the constructor.
            val deleteOrSaveInteractor = DeleteOrSaveDownloadInteractor(
                downloadRepository,
                downloadCallbacks,
                deleteDownloadInteractor,
                saveDownloadInteractor,
            )
            val lfvpDownloadRepository = it.createLfvpDownloadRepository()
            val deleteDownload = it.createDeleteDownloadInteractor()
            val downloadAsset = defaultDownloadAssetInteractor(
                fetchPlayerTokenInteractor,
                it.createLfvpDownloadManager()
            )
            // The argument order is network conditions, the delete-or-save interactor, then the
            // repository, callbacks, delete and download built just above.
            OnHandleDownloadClickedInteractor(
                networkConditions,
                deleteOrSaveInteractor,
                lfvpDownloadRepository,
                downloadCallbacks,
                deleteDownload,
                downloadAsset,
            )
        }
    }

    /**
     * The phone detail page's download buttons (download, cancel, renew); null without a download
     * factory, as there are no downloads then.
     */
    fun detailDownloadHelper(): DetailDownloadHelper? {
        // Returns null without a factory, in the same way as downloadButtonInteractor.
        return downloadFeatureModuleFactory?.let {
            // A new token source over the shared API for this helper.
            val playerTokenSource = DownloadPlayerTokenDataSource(lfvpApi)
            val fetchPlayerTokenInteractor = defaultFetchDownloadPlayerTokenInteractor(playerTokenSource::fetchDownloadPlayerToken)
            // Here one download manager is made and shared by the asset interactor, the button
            // interactor and the redownload interactor, unlike downloadButtonInteractor.
            val downloadManager = it.createLfvpDownloadManager()
            // Downloading fetches a player token first, then hands the asset to downloadManager.
            val downloadAsset = defaultDownloadAssetInteractor(fetchPlayerTokenInteractor, downloadManager)
            // The button interactor takes the network conditions, a new repository, the shared
            // manager, the download interactor and a redownload interactor. The redownload
            // interactor reuses that manager and downloadAsset.
            DefaultDetailDownloadHelper(
                DownloadButtonInteractor(
                    defaultDownloadNetworkConditions(app),
                    it.createLfvpDownloadRepository(),
                    downloadManager,
                    downloadAsset,
                    RedownloadAssetInteractor(downloadManager, downloadAsset),
                )
            )
        }
    }

    /** The downloads feature's parts of the detail page: its download button renderer. */
    fun downloadDependencyProvider(): DownloadDependencyProvider? {
        // Unlike the helpers above, this one reuses the factory's own held download repository and
        // resource provider instead of calling createLfvpDownloadRepository.
        return downloadFeatureModuleFactory?.let {
            DownloadDependencyProvider(
                StreamzDownloadButtonRenderer(
                    it.`downloadRepo$delegate`.value,
                    DefaultDownloadMetaDataViewStateMaker(it.resourceProvider),
                )
            )
        }
    }

    /**
     * Builds a new provider and all its parts on every call. It includes a new userDataRepository,
     * a new playable service and new user-information objects over the shared API and scope.
     */
    fun lfvpPopcornVideoPlayerViewProvider(): LfvpPopcornVideoPlayerViewProvider {
        val tracker = analyticsEventTracker
        val userDataRepository = userDataRepository()
        // Player events are tracked, and positions are written through the user-data repository,
        // in applicationScope.
        val videoPlayerEventCallback = DefaultVideoPlayerViewCallbacks(applicationScope, tracker, userDataRepository)
        val userInformationProvider = StreamzUserInformationProvider(
            userInfoRepo(),
            oidcTokenRepo(),
            selectedProfileRepository(),
        )
        // The playable chain runs from this service to a repository, then a fetch interactor, then
        // the player's own interactor.
        val playableService = PlayableService(lfvpApi)
        val fetchPlayableInteractor = defaultVideoPlayerFetchPlayableInteractor(
            fetchPlayableInteractor(defaultPlayableRepository(playableService::fetchPlayable))
        )
        // Arrow's nullable block returns null as soon as ensureNotNull meets a null factory.
        // Without downloads, the player gets no offline position source.
        val offlinePositionDataSource = nullable {
            val factory = ensureNotNull(downloadFeatureModuleFactory)
            OfflineUserPositionDataSourceAdapter(
                OfflineUserPositionDataSource(factory.createLfvpDownloadRepository())
            )
        }
        // The player configuration comes from the same config data source and parser as the
        // storefront and start-up config.
        val videoPlayerConfigProvider = StreamzVideoPlayerConfigProvider(
            configDataSource,
            streamzConfigParser,
        )
        // The same shared zone provider that the navigators and the cast sender read.
        val zoneProvider = playerZoneProvider
        // Player settings are read from the app context; this provider gets a new data source on
        // each call.
        val playerSettingsDataSource = PlayerSettingsDataSource(app)
        // Named arguments keep the wiring independent of the constructor's parameter order.
        val dependencies = LfvpPopcornVideoPlayerViewDependencies(
            applicationScope = applicationScope,
            videoPlayerViewCallbacks = videoPlayerEventCallback,
            userInformationProvider = userInformationProvider,
            fetchPlayableInteractor = fetchPlayableInteractor,
            offlineUserPositionDataSource = offlinePositionDataSource,
            videoPlayerConfigProvider = videoPlayerConfigProvider,
            playerZoneProvider = zoneProvider,
            playerSettingsDataSource = playerSettingsDataSource,
        )
        return LfvpPopcornVideoPlayerViewProvider(dependencies)
    }

    /**
     * A list with one entry. Each call builds new callbacks, a new FirebaseManager and, on phones,
     * a new push helper, so repeated calls do not share them.
     */
    fun loginCallbacks(): DelegatingAuthenticationCallbacks {
        return DelegatingAuthenticationCallbacks(
            listOf(
                DefaultAuthenticationCallbacks(
                    userInfoDataSource(),
                    createPushHelper(),
                    FirebaseManager(app, userInfoRepo()),
                    analyticsEventTracker,
                    oidcParameterProvider(),
                    oidcTokenRepo(),
                    userInfoRepo(),
                )
            )
        )
    }

    /**
     * The parameter order is positional and has to match HandleLogoutActions. The push helper is
     * null on TV, and sharedPrefs is the app's private preferences file.
     */
    fun logoutInteractor(): HandleLogoutActions {
        return HandleLogoutActions(
            FirebaseManager(app, userInfoRepo()),
            oidcTokenRepo(),
            userInfoRepo(),
            userInfoDataSource(),
            analyticsEventTracker,
            oidcParameterProvider(),
            createPushHelper(),
            selectedProfileRepository(),
            sharedPrefs!!,
        )
    }

    /**
     * The form factor and server environment are read on each call, so a changed environment in
     * the preferences reaches the next provider.
     */
    fun oidcParameterProvider(): StreamzOidcParameterProvider {
        val isTv = app.formFactor() == FormFactorType.TV
        return StreamzOidcParameterProvider(isTv, ServerEnvRepo(sharedPrefs!!))
    }

    /**
     * The let keeps a single provider, so params and connectionBuilder come from the same
     * instance.
     */
    fun mobileLoginFeatureDependencyFactory(): MobileLoginFeatureDependencyFactory =
        oidcParameterProvider().let { MobileLoginFeatureDependencyFactory(it.params, it.connectionBuilder) }

    /**
     * Each call builds a new token repository from app; the graph does not keep one.
     */
    fun oidcTokenRepo(): OidcTokenRepo = OidcTokenRepo(app)

    /**
     * A new repository over a new preferences datasource on each call.
     */
    fun selectedProfileRepository(): LocalSelectedProfileRepository =
        LocalSelectedProfileRepository(ProfileSharedPreferencesDatasource(app))

    /**
     * Settings use the shared SharedPrefManager's preferences, which is the sharedPrefs file.
     */
    fun settingsDataSource(): SettingsDataSource = SettingsDataSource(app, sharedPrefManager.prefs)

    /**
     * Returns a new navigator on every call. Storefront, error handling, login and marketing each
     * build their own over the shared cast sender, scope and consent SDK.
     */
    fun streamzNavigator(): StreamzNavigator {
        // Null when castSender is null; both navigators accept a null cast sender.
        val castManager = nullable {
            // On null, ensureNotNull ends the nullable block, so castManager becomes null.
            val sender = ensureNotNull(castSender)
            val playableService = PlayableService(lfvpApi)
            NavigationCastSender(sender, fetchPlayableInteractor(defaultPlayableRepository(playableService::fetchPlayable)))
        }
        // The DeviceInfoProvider decides the TV branch, and it is also passed to the blurred
        // wrapper.
        val formFactor = DeviceInfoProvider(app)
        // The player rule checks download authentication through a new auth repository.
        val downloadsAuthManager = DownloadsAuthManager(authRepo())
        val zoneProvider = playerZoneProvider
        // Decides how to start playback, using downloads auth, the optional cast manager and the
        // app mode.
        val playerNavigationRule = DefaultPlayerNavigationRule(downloadsAuthManager, castManager, zoneProvider)
        val internalDeeplinkHelper = createStreamzInternalDeeplinkHelper()

        // Three outcomes. TV gives TvStreamzNavigator. Automotive gives MobileStreamzNavigator
        // over a TvLoginNavigator. Any other phone gives the mobile navigator wrapped in
        // BlurredBackgroundStreamzNavigator.
        return if (formFactor.isTv()) {
            // The TV navigator takes no login navigator; it gets the rule, the cast manager,
            // deeplinks, the scope and the consent SDK.
            TvStreamzNavigator(
                playerNavigationRule,
                castManager,
                internalDeeplinkHelper,
                applicationScope,
                didomiCouple.didomi,
            )
        } else {
            // The automotive check runs again further down, so both checks have to stay in step.
            val loginNavigator: LoginNavigator =
                if (app.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                    TvLoginNavigator(MobileLoginNavigator(), 1)
                } else {
                    MobileLoginNavigator()
                }
            MobileStreamzNavigator(
                loginNavigator,
                castManager,
                playerNavigationRule,
                internalDeeplinkHelper,
                applicationScope,
                didomiCouple.didomi,
            ).let {
                // Only non-automotive devices get the blurred-background wrapper; on automotive
                // the mobile navigator is returned as it is.
                if (!app.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
                    BlurredBackgroundStreamzNavigator(formFactor, blurredBitmapHolder, it)
                else
                    it
            }
        }
    }

    /**
     * Builds a new repository on each call. Online positions always use the API; the offline
     * source is null without a download factory.
     */
    fun userDataRepository(): DefaultUserDataRepository {
        val api = lfvpApi
        // Null when the factory is null; otherwise an adapter over a new download repository.
        val offlinePositionDataSource = nullable {
            val factory = ensureNotNull(downloadFeatureModuleFactory)
            OfflineUserPositionDataSourceAdapter(OfflineUserPositionDataSource(factory.createLfvpDownloadRepository()))
        }
        // Kotlin's lazy defers the system-service lookup until the repository first reads the
        // value.
        val connectivityManager = lazy { app.getSystemService(ConnectivityManager::class.java) }
        val onlinePositionSource = onlinePlayerPositionDataSource(api)
        // A second nullable step: offlinePositionSource is null exactly when
        // offlinePositionDataSource is null.
        val offlinePositionSource = nullable {
            offlinePlayerPositionDataSource(ensureNotNull(offlinePositionDataSource))
        }
        val userDataSource = DefaultUserDataDataSource(api)
        // The arguments are online, optional offline, the user-data source and the lazy
        // connectivity manager, in this order.
        return DefaultUserDataRepository(onlinePositionSource, offlinePositionSource, userDataSource, connectivityManager)
    }

    /**
     * Combines developer OIDC info with the private preferences and a new registration-info
     * provider, all built anew on each call.
     */
    fun userInfoDataSource(): UserInfoDataSource {
        return UserInfoDataSource(
            DefaultDeveloperSettingsOidcInfoProvider(authRepo(), userInfoRepo()),
            sharedPrefs!!,
            deviceRegistrationInfoProvider(),
        )
    }

    /**
     * Each call wraps app in a new SharedPrefManager. It is not the sharedPrefManager field, which
     * wraps sharedPrefs.
     */
    fun userInfoRepo(): SharedPrefManager = SharedPrefManager(app)

    /**
     * Static, so the deeplink helper can be built without a graph instance; each call returns a
     * new helper.
     */
    companion object {
        // @JvmStatic makes this a real static method, so Java callers can call it on the class
        // itself as well as through Companion.
        @JvmStatic
        fun createStreamzInternalDeeplinkHelper(): StreamzInternalDeeplinkHelper = StreamzInternalDeeplinkHelper()
    }

    // Sign-in: the phone login (MobileLoginFragment) and the TV device login (QrLoginFragment).
    fun loginFeatureFragmentFactory(): be.pellatix.lfvp.login.di.LoginFeatureFragmentFactory =
        streamzNavigator().let { be.pellatix.lfvp.login.di.LoginFeatureFragmentFactory(lfvpApi, loginCallbacks(), it, it) }

    /**
     * One navigator is passed twice, for its two navigator roles. loginCallbacks() builds its own
     * navigator chain and, on phones, a push helper.
     */
    fun authenticationFragmentFactory(): be.pellatix.lfvp.authentication.di.AuthenticationFragmentFactory {
        val navigator = streamzNavigator()
        // The device login asks the sign-in server's absolute endpoints through the kit's JSON client.
        val deviceLoginClient = garnolin.lfvp.devicelogin.DeviceLoginClient(
            lfvpKit.commonLfvpKitModule.httpClientFactory.create(io.ktor.client.plugins.logging.LogLevel.HEADERS),
            oidcParameterProvider(),
        )
        // Each step pairs a number with its string resource. The refresh entry holds only the
        // instruction text.
        val qrPageResource = be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment.LoginPageResource(
            step1 = be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment.LoginPageResource.Step(1, R.string.qr_login_auth_code_step_1),
            step2 = be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment.LoginPageResource.Step(2, R.string.qr_login_auth_code_step_2),
            step3 = be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment.LoginPageResource.Step(3, R.string.qr_login_auth_code_step_3),
            refresh = be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment.LoginPageResource.Refresh(instruction = R.string.qr_login_refresh_code_instruction),
        )
        // No landing background source is in the tree yet (as for the landing page): the QR page
        // shows the plain surface.
        return be.pellatix.lfvp.authentication.di.AuthenticationFragmentFactory(
            be.pellatix.lfvp.authentication.presentation.qr.DeviceLoginPoller(deviceLoginClient),
            null,
            qrPageResource,
            navigator,
            navigator,
            lfvpApi,
            loginCallbacks(),
        )
    }

    // region Storefront: the storefront screens' Retrofit API and the context their fragments get.

    /**
     * The storefront's Retrofit API, Moshi-read (dates as RFC 3339, rows, navigation targets and
     * marketing overlays by their type). Requests go to the remote config's base URL, as the ktor
     * client's DynamicBaseUrlPlugin sends them; while none is known they go out unchanged.
     */
    val storefrontApi: be.pellatix.lfvp.storefront.network.StorefrontApi by lazy {
        // Dates are read as RFC 3339, and nullSafe lets null dates through as null. The three
        // polymorphic adapters choose subtypes by their type field.
        val moshi = com.squareup.moshi.Moshi.Builder()
            .add(java.util.Date::class.java, com.squareup.moshi.adapters.Rfc3339DateJsonAdapter().nullSafe())
            .add(be.pellatix.lfvp.navigation.network.NavigationTargetResponse.polymorphicAdapter)
            .add(be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse.polymorphicAdapter)
            .add(be.pellatix.lfvp.storefront.network.RowResponse.polymorphicAdapter)
            .build()
        // The interceptor reads the base URL on every request. A base URL set later by the config
        // applies to later requests without rebuilding the client.
        val client = okhttp3.OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // A base string that does not parse gives null, and the request is then sent
                // unchanged.
                val base = inMemoryDynamicBaseUrlRepo.get()?.let { with(okhttp3.HttpUrl.Companion) { it.toHttpUrlOrNull() } }
                // The scheme, host and port come from the base, and the base path without its
                // trailing slash is put before the request path. For example, base path /api/ and
                // request path /rows/1 give /api/rows/1, and the query is kept.
                val url = base?.let {
                    request.url.newBuilder()
                        .scheme(it.scheme).host(it.host).port(it.port)
                        .encodedPath(it.encodedPath.trimEnd('/') + request.url.encodedPath)
                        .build()
                }
                // Only the URL is swapped; the headers, method and body of the original request
                // stay as they are.
                chain.proceed(if (url == null) request else request.newBuilder().url(url).build())
            }
            .build()
        // Retrofit needs an absolute base URL to resolve relative paths. The interceptor replaces
        // its scheme, host and port once a dynamic base is known.
        retrofit2.Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
            .build()
            .create(be.pellatix.lfvp.storefront.network.StorefrontApi::class.java)
    }

    /** What every storefront fragment gets; a new context on each call, over the shared members. */
    fun storefrontContext(): be.pellatix.lfvp.storefront.di.StorefrontContext =
        be.pellatix.lfvp.storefront.di.StorefrontContext(
            lfvpApi,
            storefrontApi,
            be.pellatix.streamz.features.storefront.StreamzConfigProvider(configDataSource, streamzConfigParser, app),
            storefrontNavigator(),
            be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks(
                applicationScope,
                userDataRepository(),
                analyticsEventTracker,
                DefaultUserDataDataSource(lfvpApi),
                blurredBitmapHolder,
                // The kids profile switcher activates a profile as the profile screens do; the app
                // then starts again through the callback below.
                be.pellatix.lfvp.profile.domain.ActivateProfileInteractor(
                    ServerEnvRepo(sharedPrefs!!),
                    selectedProfileRepository(),
                    currentTimeProvider,
                    object : be.pellatix.lfvp.profile.api.ProfileCallbacks {
                        // The qualified this is required; a plain analyticsEventTracker inside the
                        // object would refer to this same property and call itself.
                        override val analyticsEventTracker get() = this@StreamzDependencyGraph.analyticsEventTracker
                        // Returning false means no consent is asked before a profile is added from
                        // the storefront.
                        override fun requestConsentBeforeAddProfile(context: Context) = false
                        // Nothing happens here after activation; the restart lambda passed next to
                        // the callbacks takes that role.
                        override fun onNewProfileActivated() = Unit
                        // Log-off from this path does nothing.
                        override fun onLogOff(context: Context) = Unit
                    },
                ),
                // A kids profile changes the whole app, so it starts again on its home.
                { streamzNavigator().restartToHome(app) },
            ),
            settingsDataSource(),
            be.pellatix.lfvp.features.storefront.DefaultStorefrontAuthenticationRepo(authRepo()),
            // The menu leaves out the storefronts that the server's navigation disables.
            be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider(
                be.pellatix.streamz.features.storefront.streamzStorefrontContainerConfigurationProvider,
                be.pellatix.lfvp.navigation.disableStorefrontProvider(lfvpApi),
            ),
            lfvpPopcornVideoPlayerViewProvider(),
            be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy.DATE_WITH_NEW_SEASON_INDICATION,
            createMarketingOverlayPresenter(),
        )

    // The storefront screens open the app's drop-down and search.
    private fun storefrontNavigator(): be.pellatix.lfvp.storefront.api.StorefrontNavigator {
        // One new navigator fills all five navigator roles of the storefront.
        val navigator = streamzNavigator()
        // Class delegation sends each listed interface's members to navigator. Only
        // navigateToNavigationTarget is written out.
        return object : be.pellatix.lfvp.storefront.api.StorefrontNavigator,
            be.pellatix.lfvp.components.navigation.DropdownNavigator by navigator,
            be.pellatix.lfvp.components.navigation.SearchNavigator by navigator,
            be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator by navigator,
            be.pellatix.lfvp.components.navigation.DetailNavigator by navigator,
            be.pellatix.lfvp.components.navigation.PlayerNavigator by navigator {
            // Forwards to navigateToNavigationTarget on the same navigator with the same activity,
            // controller and target.
            override fun navigateToNavigationTarget(
                activity: androidx.fragment.app.FragmentActivity,
                controller: androidx.navigation.NavController,
                target: be.pellatix.lfvp.navigation.domain.NavigationTarget,
            ) = navigator.navigateToNavigationTarget(activity, controller, target)
        }
    }

    /** The activity's factory of the storefront fragments (storefront, container, my list, swimlane detail). */
    fun storefrontFragmentFactory(): be.pellatix.lfvp.storefront.di.StorefrontFeatureFragmentFactory =
        storefrontContext().run {
            // run reads each of the context's properties back out, so the fragment factory gets
            // exactly what storefrontContext() built, including its player provider and marketing
            // presenter.
            be.pellatix.lfvp.storefront.di.StorefrontFeatureFragmentFactory(
                api, storefrontApi, configProvider, navigator, callbacks, settingsDataSource,
                authenticationProvider, containerConfigurationProviderResolver, videoPlayerViewProvider, comingSoonVisualisationStrategy,
                marketingOverlayPresenter,
            )
        }

    // endregion

    // region video player

    /** The player screen casts through the app's cast sender; null without cast support. */
    fun videoPlayerCastSender(): be.pellatix.lfvp.cast.LfvpCastSender? = castSender

    // endregion

    // region start-up

    /** The start-up config (the minimum version); fetching it also gives the API its base URL. */
    fun startUpConfigProvider(): be.pellatix.streamz.features.storefront.StreamzConfigProvider =
        be.pellatix.streamz.features.storefront.StreamzConfigProvider(configDataSource, streamzConfigParser, app)

    // endregion

    // region detail trailer

    /** The app's own players (the TV detail page's background trailer), on the video platform of the Butter setting. */
    private val playerFactory: be.pellatix.lfvp.libs.player.api.PlayerFactory by lazy {
        // Made once, on first use. The player environment is read from the server-environment
        // preferences at that moment, and later changes do not reach it.
        be.pellatix.lfvp.libs.player.api.PlayerFactory(
            be.pellatix.lfvp.libs.player.di.DefaultPlayerModule(
                app,
                be.pellatix.lfvp.libs.player.api.Config(be.pellatix.lfvp.common.popcornConfig(ServerEnvRepo(sharedPrefs!!)).butterEnvironment),
                lfvpApi,
                sharedPrefManager,
                deviceRegistrationInfoProvider(),
                { androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null) },
                playerZoneProvider,
            ),
        )
    }

    /**
     * Every call wraps the single shared playerFactory, so all TV trailers use one set of player
     * dependencies.
     */
    fun detailTvTrailerDependencies(): be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies =
        be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies(playerFactory)

    // endregion
}
