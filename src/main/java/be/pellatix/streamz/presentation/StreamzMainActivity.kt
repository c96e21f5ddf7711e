/*
 * Hosts the main screen and takes its collaborators lazily from the application's main component.
 * onCreate depends on step order: it stores the launch deep link, sets up a splash that stays
 * until the privacy view model clears its keep flag, and installs the fragment factory before
 * super.onCreate, then inflates the layout and hands the storefront router its graph. TV devices
 * get a Compose splash overlay, D-pad focus handling and a back callback, while other devices get
 * the platform splash and a bottom bar. Coroutines on lifecycleScope keep the TV menu and bottom
 * bar in step with the cast and bottom-bar flows. Later callbacks stamp the profile's last-active
 * time on pause, rebuild the push channel on resume and refresh the tracking flag when the window
 * gains focus.
 */
package be.pellatix.streamz.presentation

import android.animation.ObjectAnimator
import android.app.NotificationChannel
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import analytics.PushNotificationEvent

import be.garnolin.streamz.R
import be.pellatix.lfvp.appcommon.presentation.tv.TvMenuView
import be.pellatix.vtmgo.common.presentation.chromecast.CastButtonHelper
import be.pellatix.vtmgo.common.presentation.chromecast.FabCastButton

import com.google.android.material.bottomnavigation.BottomNavigationView

import consent.ConsentViewModel

import events.FragmentEventListener

import f.d_2

import kotlinx.coroutines.launch

import menu.TvMenuHost
import menu.TvMenuState

import net.pellatix.popcorn.Popcorn

import privacy.PrivacyViewModel

import privacygate.ConsentListener

import profiles.Profile
import profiles.SelectedProfileRepositoryImpl

import result.Success

import splash.SplashScreenOverlayPreDrawListener

import tb.r2_2

import v6.e0_2

import vu.a_2

import w2.a1_2
import w2.v0_2

/**
 * The fragment callbacks below reach fragments through notifyFragments, so a fragment only hears
 * them if it implements FragmentEventListener itself.
 */
class StreamzMainActivity :
    AppCompatActivity(),
    FragmentEventListener,
    TvMenuHost,
    ConsentListener {

    /**
     * The application must be a ForPlayApplication, or the cast throws on first use, which is the
     * deep-link call at the start of onCreate.
     */
    private val mainComponent by lazy {
        (application as ForPlayApplication).mainComponent
    }

    /**
     * The router factory and onSupportNavigateUp both use this id, so both act on the same nav
     * host.
     */
    private val navHostContainerId = R.id.main_activity_nav_host_container_fragment

    private val storefrontRouter: e0_2 by lazy {
        mainComponent.storefrontRouterFactory.create(navHostContainerId)
    }
    /**
     * These lookups only work after setContentView in onCreate; a non-null one read earlier
     * throws, because findViewById finds nothing yet.
     */
    private val rootContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.mainActivityDrawerLayout)
    }
    /**
     * This one is nullable, so a layout without the bottom bar skips all bottom-bar code. If it
     * were read before setContentView, the lazy would keep that null for good.
     */
    private val bottomNavigation: BottomNavigationView? by lazy {
        findViewById(R.id.bottom_nav)
    }

    private val headerView: View by lazy {
        findViewById<View>(R.id.header_layout)
    }
    private val footerView: View by lazy {
        findViewById<View>(R.id.mainActivityFooter)
    }
    private val tvMenuView: TvMenuView by lazy {
        findViewById<TvMenuView>(R.id.mainActivityTvMenuView)
    }
    /**
     * It is scoped to the activity, so the same instance, including its shouldKeepSplashScreen
     * flag, survives configuration changes.
     */
    private val privacyViewModel: PrivacyViewModel by viewModels {
        mainComponent.privacyViewModelFactory
    }
    private val consentViewModel: ConsentViewModel by viewModels {
        ConsentViewModel.Factory
    }
    /**
     * Each dependency is fetched from the component on first use only and then cached.
     */
    private val castSessionState by lazy { mainComponent.castSessionState }
    private val fragmentFactory by lazy { mainComponent.fragmentFactory }
    private val sessionHandler by lazy { mainComponent.sessionHandler }
    private val profileSwitcher by lazy { mainComponent.profileSwitcher }
    private val bottomBarVisibility by lazy { mainComponent.bottomBarVisibility }
    private val notificationPermissionState by lazy { mainComponent.notificationPermissionState }
    private val pushSourceTracker by lazy { mainComponent.pushSourceTracker }
    private val analyticsTracker by lazy { mainComponent.analyticsTracker }
    private val deepLinkHandler by lazy { mainComponent.deepLinkHandler }
    private val keepScreenOnController by lazy { mainComponent.keepScreenOnController }
    private val trackingDisabledFlag by lazy { mainComponent.trackingDisabledFlag }
    /**
     * It is set only when the layout contains the cast FAB; otherwise it stays null.
     */
    private var castButtonHelper: CastButtonHelper? = null
    /**
     * It is registered as a field initializer because launchers must be registered before the
     * activity is started. Each grant result goes straight to notificationPermissionState.
     */
    private val activityResultLauncher = registerForActivityResult(
        d_2(0)
    ) { isGranted ->
        notificationPermissionState.onPermissionResult(isGranted)
    }

    /**
     * These getters are not cached; each read goes back to the component.
     */
    private val deviceInfo
        get() = mainComponent.deviceInfoProvider

    private val featureConfiguration
        get() = mainComponent.featureConfiguration

    /**
     * This undoes the FOCUS_BLOCK_DESCENDANTS that animateTransition sets when the menu opens. The
     * focus request is posted, so it runs after the current message and not in the middle of a
     * layout pass.
     */
    fun requestContentFocus() {
        rootContainer.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        rootContainer.isFocusable = true
        rootContainer.post { rootContainer.requestFocus() }
    }

    /**
     * The lambda passed in onCreate also calls this, so the splash-finished signal goes to all
     * listening fragments.
     */
    override fun onSplashFinished() {
        notifyFragments { it.onSplashFinished() }
    }

    /**
     * Clearing the flag releases the splash: both splash paths read it through a lambda each time
     * they check.
     */
    override fun onPrivacyGateDismissed() {
        a20.c_2.a.b("Privacy gate is showing")
        privacyViewModel.shouldKeepSplashScreen = false
    }

    override fun onConsentSaved() {
        a20.c_2.a.b("Consent saved")
    }

    override fun onLoginRequested() {
        notifyFragments { it.onLoginRequested() }
    }

    // Forwards the call to every added fragment and to their child fragments
    fun notifyFragments(action: (FragmentEventListener) -> Unit) {
        // Only top-level fragments are filtered by isAdded; their direct children are not
        // filtered, and deeper descendants are never reached.
        supportFragmentManager.fragments
            .filter { it.isAdded }
            .forEach { fragment ->
                (fragment as? FragmentEventListener)?.let(action)
                fragment.childFragmentManager.fragments.forEach { childFragment ->
                    (childFragment as? FragmentEventListener)?.let(action)
                }
            }
    }

    /**
     * Android only calls this for configuration changes the activity is declared to handle itself.
     * For example, padding (16, 8, 16, 8) becomes (0, 8, 0, 8).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reset the horizontal padding while keeping the vertical padding.
        headerView.setPadding(
            /* left = */ 0,
            /* top = */ headerView.paddingTop,
            /* right = */ 0,
            /* bottom = */ headerView.paddingBottom
        )
        footerView.setPadding(
            /* left = */ 0,
            /* top = */ footerView.paddingTop,
            /* right = */ 0,
            /* bottom = */ footerView.paddingBottom
        )
        bottomNavigation?.let {
            it.setPadding(
                /* left = */ 0,
                /* top = */ it.paddingTop,
                /* right = */ 0,
                /* bottom = */ it.paddingBottom
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs first, and on every creation, including after the activity is recreated.
        deepLinkHandler.storeLaunchingDeepLink(intent)

        a_2.E0(
            this,
            "be.pellatix.lfvp.appcommon.presentation.MainActivity",
            this,
            { onSplashFinished() },
            r2_2.e0
        )

        // Keep the splash screen on-screen until the privacy gate decides whether to show
        // the consent dialog.
        val splashViewModel = privacyViewModel
        // A lambda rather than a copied Boolean, so each check sees the flag's current value.
        val shouldKeepSplashScreen = { splashViewModel.shouldKeepSplashScreen }
        // The platform splash API is not installed on TV, so the post-splash theme is applied by
        // hand when the attribute resolves; otherwise the current theme stays.
        if (deviceInfo.isTv()) {
            val splashScreenTheme = TypedValue()
            if (theme.resolveAttribute(
                    R.attr.postSplashScreenTheme,
                    splashScreenTheme,
                    true
                )
            ) {
                setTheme(splashScreenTheme.resourceId)
            }

            // The overlay is added last to the window's root view, so it draws above the content
            // until the pre-draw listener deals with it.
            val content: ViewGroup = findViewById(android.R.id.content)
            val rootView = content.rootView
            (rootView as? ViewGroup)?.let { root ->
                val composeView = ComposeView(
                    context = this,
                )
                composeView.setContent {
                    StreamzSplashAnimation()
                }
                root.viewTreeObserver.addOnPreDrawListener(
                    SplashScreenOverlayPreDrawListener(
                        shouldKeepSplashScreen = shouldKeepSplashScreen,
                        rootView = root,
                        splashScreenOverlay = composeView
                    ),
                )
                root.addView(composeView)
            }
        } else {
            // The keep condition is polled before frames are drawn. The exit listener removes the
            // splash view right away, with no exit animation.
            installSplashScreen().apply {
                setKeepOnScreenCondition {
                    shouldKeepSplashScreen()
                }
                setOnExitAnimationListener { splashScreenViewProvider ->
                    splashScreenViewProvider.remove()
                }
            }
        }

        // savedInstanceState is null only on a first creation, so an open from a notification is
        // tracked once and not again after recreation. The campaign id may be null if the extra is
        // missing.
        if (savedInstanceState == null) {
            val sourceIntentExtra = intent.getStringExtra("extra_source")
            if (sourceIntentExtra == "source_push_notification") {
                val campaignId = intent.getStringExtra("extra_campaign_id")
                // Track the Open app event from notification
                analyticsTracker.eventTracker.track(PushNotificationEvent(campaignId, 1))
            }
        }

        // This must come before super.onCreate, because super restores saved fragments, and they
        // must be built by this factory.
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)

        // The router is set up only after the layout exists, since its container id lives in that
        // layout.
        storefrontRouter.v(mainComponent.lfvpNavGraphFlowFactory.createOptimized(storefrontRouter), null)

        if (deviceInfo.isTv()) {
            lifecycleScope.launch {
                requestContentFocus()
            }
        } else {
            // The menu is inflated in code. Returning true lets a tapped item show as selected.
            // The lambda given to the router checks the item whose id equals destination.menuId;
            // if no item matches, findItem returns null and nothing changes.
            bottomNavigation?.apply {
                inflateMenu(R.menu.bottom_nav_menu)
                setOnItemSelectedListener { true }
                setOnItemReselectedListener { storefrontRouter.n() }
                storefrontRouter.b { _, destination, _ ->
                    bottomNavigation?.menu?.findItem(destination.menuId)?.isChecked = true
                }
            }
        }

        // Register the cast senders with the activity lifecycle
        Popcorn.castSenders.forEach {
            lifecycle.addObserver(it)
        }

        findViewById<FabCastButton>(R.id.fab_chromecast_button)?.let {
            castButtonHelper = CastButtonHelper(this, this, it, null).apply {
                isCastingPlayback = false
            }
        }

        // The collectors run until the activity is destroyed and keep running while it is stopped.
        // While casting, the TV menu drops focus and is hidden.
        lifecycleScope.launch {
            castSessionState.isCasting.collect { isCasting ->
                if (isCasting) {
                    tvMenuView.clearFocus()
                    tvMenuView.visibility = View.GONE
                } else {
                    tvMenuView.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            bottomBarVisibility.shouldShowBottomBar.collect { visible ->
                bottomNavigation?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        // The launch intent is read now and used inside a coroutine in the view model's scope, not
        // the activity's.
        val launchIntent = intent
        privacyViewModel.viewModelScope.launch {
            privacyViewModel.showPrivacyScreenIfNeeded(this@StreamzMainActivity, launchIntent)
        }

        // Only TV registers this callback. When the router call returns false there is nothing
        // left to go back to, so the activity finishes.
        if (deviceInfo.isTv()) {
            onBackPressedDispatcher.addCallback(this) {
                if (!storefrontRouter.n()) {
                    finish()
                }
            }
        }
    }

    /**
     * The new intent goes only to the view model; the activity's own intent property is left
     * unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        privacyViewModel.viewModelScope.launch {
            privacyViewModel.handleIntent(intent)
        }
    }

    /**
     * The repository must be a SelectedProfileRepositoryImpl, or the cast throws. A profile is
     * saved only on Success; on any other result nothing is written. This runs before
     * super.onPause.
     */
    override fun onPause() {
        // Store the moment the selected profile was last active
        val lastActiveUpdate = privacyViewModel.lastActiveUpdate
        val selectedProfileRepository = lastActiveUpdate.b as SelectedProfileRepositoryImpl
        val selectedProfile = selectedProfileRepository.getSelectedProfile()
        if (selectedProfile is Success) {
            val profile = selectedProfile.value as Profile
            selectedProfileRepository.setSelectedProfile(
                profile.copy(lastActiveTimestamp = System.currentTimeMillis())
            )
        }

        super.onPause()
    }

    /**
     * The channel is rebuilt on every resume, but only on non-TV devices with a non-blank channel
     * id.
     */
    override fun onResume() {
        super.onResume()

        val notificationChannelSetup = privacyViewModel.notificationChannelSetup
        val deviceInfoProvider = notificationChannelSetup.deviceInfoProvider
        val config = notificationChannelSetup.config
        val pushStringProvider = notificationChannelSetup.pushStringProvider
        val notificationChannelManager = notificationChannelSetup.notificationChannelManager
        // Create the notification channel
        if (!deviceInfoProvider.isTv()) {
            val channelId = config.pushNotificationChannelId
            if (!channelId.isBlank()) {
                val channelName = pushStringProvider.channelName
                val context = notificationChannelManager.context

                // Remove the existing channels with the same name before creating it again
                val notificationManager = a1_2(context).b
                // Below API 26 the list is empty, so nothing is deleted and, because of the guards
                // below, no channel is created either.
                val channels: List<NotificationChannel> = if (Build.VERSION.SDK_INT >= 26) {
                    v0_2.k(notificationManager)
                } else {
                    emptyList()
                }
                // Every channel whose name equals channelName is deleted, whatever its id. For
                // example, with channels (id x, name N) and (id y, name M), and channelName N,
                // only x is removed.
                channels
                    .filter { it.name == channelName }
                    .map { it.id }
                    .forEach { id ->
                        if (Build.VERSION.SDK_INT >= 26) {
                            v0_2.e(notificationManager, id)
                        }
                    }

                val channelDescription = pushStringProvider.channelDescription
                val notificationManagerCompat = a1_2(context)
                val channelCompat = android.support.v4.media.session.c0_2(channelId).b as w2.v_2
                channelCompat.c = channelDescription
                // The channel is only built on API 26 and above, and it is registered under the
                // same guard, so a null channel is never registered.
                var channel: NotificationChannel? = null
                if (Build.VERSION.SDK_INT >= 26) {
                    channel = w2.u.c(channelCompat.a, channelName, channelCompat.b)
                    w2.u.p(channel, channelCompat.c)
                    w2.u.q(channel, null)
                    w2.u.s(channel, true)
                    w2.u.t(channel, channelCompat.d, channelCompat.e)
                    w2.u.d(channel, false)
                    w2.u.r(channel, 0)
                    w2.u.u(channel, null)
                    w2.u.e(channel, false)
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    v0_2.a(notificationManagerCompat.b, channel)
                }
            }
        }

        // Enqueue the work request
        tq.e_2.e.d(this).m(androidx.media3.exoplayer.mediacodec.t_2())
    }

    /**
     * This uses the same container id as the router, so up navigation acts on the same nav host.
     */
    override fun onSupportNavigateUp(): Boolean {
        return com.bumptech.glide.c_2.T(this, navHostContainerId).n()
    }

    /**
     * The target is an absolute translationX, not an offset. Closing decelerates and opening
     * accelerates. The when covers every TvMenuState value, so a new state needs its own branch.
     */
    fun animateTransition(
        state: TvMenuState,
        target: Float,
        duration: Long
    ) {
        ObjectAnimator.ofFloat(
            rootContainer,
            View.TRANSLATION_X,
            target
        )
            .apply {
                this.duration = duration
                interpolator = when (state) {
                    TvMenuState.CLOSED -> DecelerateInterpolator()
                    TvMenuState.OPEN -> AccelerateInterpolator()
                }
            }
            .start()

        // Opening blocks focus for the content right away, while the slide is still running.
        // Closing leaves focus blocked until requestContentFocus restores it.
        if (state == TvMenuState.OPEN) {
            rootContainer.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * The flag is refreshed every time focus is gained. If there is no current destination or
     * route, it keeps its previous value.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        fun tryApplyTrackingDisabledFlag() {
            val currentDestination = storefrontRouter.g() ?: return
            val route = currentDestination.Q ?: return
            val isTrackingDisabled = mainComponent.trackingConfiguration.isTrackingDisabled(route)
            trackingDisabledFlag.update(isTrackingDisabled)
        }

        if (hasFocus) {
            tryApplyTrackingDisabledFlag()
        }
    }

    /**
     * The throwable is wrapped in a new Exception before it is passed on.
     */
    override fun onError(throwable: Throwable) {
        a20.c_2.a.f(Exception(throwable), null)
    }
}
