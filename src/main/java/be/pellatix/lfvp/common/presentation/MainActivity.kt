package be.pellatix.lfvp.common.presentation

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.NavHostFragment
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.di.DefaultMainDependencyFactory
import be.pellatix.lfvp.common.navigation.BottomNavigationViewController
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.limit.account.sharing.LimitAccountSharingRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.streamz.StreamzMainActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import garnolin.lfvp.deeplinking.DeeplinkPage
import kotlinx.coroutines.launch

/**
 * The one activity of phone, tablet and TV: the splash, then the navigation graph, which the
 * start-up sequence moves to the landing page or the storefront.
 */
abstract class MainActivity : AppCompatActivity(), TvMenuView.Listener {

    abstract val mainFeatureDepFactory: DefaultMainDependencyFactory

    // Shows the start-up sequence's errors (a required update, no network) on the error screen.
    abstract val errorDataHandler: ErrorDataHandler

    // Opens the page of the link the app was opened with, through the brand's navigator.
    abstract fun navigateToDeeplink(page: DeeplinkPage)

    private val viewModel: MainActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                with(mainFeatureDepFactory) {
                    MainActivityViewModel(
                        updateSelectedProfileTimestampInteractor.value,
                        appCommonAnalyticsTracker.value,
                        fetchTvMenuConfigInteractor.value,
                        viewStateMaker.value,
                        startUpSequenceInteractor.value,
                        pushHelper.value,
                        shouldSelectProfileInteractor.value,
                        tvMenuInvalidationState.value,
                    )
                }
            }
        }
    }

    val container: ViewGroup by lazy { findViewById(R.id.container) }

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment) as NavHostFragment).navController

    // Only the TV layout has the menu, only the phone layout the bottom bar.
    val tvMenu: TvMenuView? by lazy { findViewById(R.id.lfvp_tv_menu) }
    val bottomNavViewController: BottomNavigationViewController? by lazy {
        findViewById<BottomNavigationView>(R.id.bottom_nav)?.let { BottomNavigationViewController(it) }
    }
    // Only the phone layout has the cast button.
    val castButton: View? by lazy {
        findViewById<MediaRouteButton>(R.id.fab_chromecast_button)?.also { CastButtonFactory.setUpMediaRouteButton(applicationContext, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores saved fragments through it.
        supportFragmentManager.fragmentFactory = mainFeatureDepFactory.delegatingFragmentFactory.value
        val isColdLaunch = savedInstanceState == null
        // The splash is installed before setContentView; it stays until a graph action lifts the
        // curtain.
        lifecycleScope.launch {
            mainFeatureDepFactory.splashScreenCallback.value.present(
                this@MainActivity,
                mainFeatureDepFactory.shouldHideSplash.value.buildType != BuildType.DEBUG,
                !isColdLaunch,
            ) { viewModel.shouldShowSplashScreenCurtain }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // START_UP on a launch; a recreated activity gets back the graph its view model last
        // loaded.
        navController.graph = mainFeatureDepFactory.navGraphProvider.value.provideGraph(navController, viewModel.graphMode)
        // Each destination applies its route's bottom bar, TV menu, cast button, full screen and
        // orientation.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            mainFeatureDepFactory.navDestinationChangedListener.value
                .onDestinationChanged(destination, controller.currentBackStackEntry, this as StreamzMainActivity)
        }

        // On TV the content slides with the menu and starts with the focus.
        tvMenu?.let {
            it.listener = this
            requestContentFocus()
        }
        bottomNavViewController?.bottomNav?.apply {
            inflateMenu(mainFeatureDepFactory.appMenuProvider.value.provideMenuResId())
            setOnItemSelectedListener {
                mainFeatureDepFactory.rootNavigationItemSelectionListener.value.onNavItemSelected(it.itemId, navController)
            }
            setOnItemReselectedListener {
                mainFeatureDepFactory.bottomNavigationReselectionListener.value.onNavItemReselected(it.itemId, navController)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    val action = state.action ?: return@collect
                    onAction(action)
                    viewModel.onActionConsumed()
                }
            }
        }
        viewModel.onScreenConstruct(intent, isColdLaunch)
    }

    private fun onAction(action: MainActivityViewModel.Action) {
        if (action is MainActivityViewModel.Action.GraphAction) {
            navController.graph = mainFeatureDepFactory.navGraphProvider.value.provideGraph(navController, action.graphMode)
        }
        when (action) {
            MainActivityViewModel.Action.LaunchLandingPage -> navController.navigate(LandingPageRoute) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
            // On top of the graph's start, so that choosing a profile pops back to it.
            is MainActivityViewModel.Action.LaunchProfileSwitcher -> navController.navigate(ProfileSwitcherRoute(deeplink = action.contextUrl))
            is MainActivityViewModel.Action.InflateTvMenu -> tvMenu?.setMenu(action.config)
            MainActivityViewModel.Action.PushNotificationOnboarding -> navController.navigate(PushPermissionRoute)
            MainActivityViewModel.Action.LaunchPrivacyGate -> lifecycleScope.launch {
                mainFeatureDepFactory.privacyGate.value?.refreshConsent(this@MainActivity, navController)
            }
            is MainActivityViewModel.Action.LaunchLimitAccountShareFlow -> navController.navigate(LimitAccountSharingRoute(action.invalidateAccount))
            is MainActivityViewModel.Action.Error -> lifecycleScope.launch {
                errorDataHandler.handleLfvpError(this@MainActivity, navController, action.lfvpError, null)
            }
            is MainActivityViewModel.Action.NavigateToDeeplink -> navigateToDeeplink(action.page)
            else -> Unit
        }
    }

    fun requestContentFocus() {
        // Undoes the FOCUS_BLOCK_DESCENDANTS set by onStateChanged when the TV menu opens.
        container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        container.isFocusable = true
        // Posted so the focus request runs after the pending layout pass.
        container.post { container.requestFocus() }
    }

    // The TV menu slides open or closed: the content slides along with it.
    override fun onStateChanged(state: TvMenuView.State, newPositionPx: Float, animationDuration: Long) {
        // Animates from the current translationX to the target, so a call during a running
        // animation continues from where the view is.
        ObjectAnimator.ofFloat(container, View.TRANSLATION_X, newPositionPx)
            .apply {
                duration = animationDuration
                interpolator = when (state) {
                    TvMenuView.State.COLLAPSED -> DecelerateInterpolator()
                    TvMenuView.State.EXPANDED -> AccelerateInterpolator()
                }
            }
            .start()

        // While the menu is open, blocking descendant focus keeps D-pad focus out of the sliding
        // content. Closing does not undo it here; requestContentFocus restores
        // FOCUS_AFTER_DESCENDANTS.
        if (state == TvMenuView.State.EXPANDED) {
            container.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.onScreenConstruct(intent, isColdLaunch = false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.wasPaused = false
    }
}
