package be.pellatix.lfvp.common.presentation

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.di.DefaultMainDependencyFactory
import be.pellatix.lfvp.common.navigation.BottomNavigationViewController
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

/**
 * The one activity of phone, tablet and TV: the splash, then the navigation graph, which the
 * start-up sequence moves to the landing page or the storefront.
 */
abstract class MainActivity : AppCompatActivity() {

    abstract val mainFeatureDepFactory: DefaultMainDependencyFactory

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
        navController.graph = mainFeatureDepFactory.navGraphProvider.value.provideGraph(navController, GraphMode.START_UP)

        bottomNavViewController?.bottomNav?.apply {
            setOnItemSelectedListener {
                mainFeatureDepFactory.rootNavigationItemSelectionListener.value.onNavItemSelected(it.itemId, navController)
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
            is MainActivityViewModel.Action.InflateTvMenu -> tvMenu?.setMenu(action.config)
            else -> Unit
        }
    }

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
