package be.pellatix.streamz

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.analytics.DefaultAppCommonAnalyticsTracker
import be.pellatix.lfvp.common.di.DefaultMainDependencyFactory
import be.pellatix.lfvp.common.di.DelegatingFragmentFactory
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.navigation.ActivityConfigurationController
import be.pellatix.lfvp.common.navigation.DefaultBottomNavigationReselectionListener
import be.pellatix.lfvp.common.presentation.DefaultShouldHideSplashAnimation
import be.pellatix.lfvp.common.presentation.MainActivity
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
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
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerFragment
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.deeplinking.DeeplinkRouterFactory

/** The launcher activity: MainActivity wired with the Streamz dependency graph. */
class StreamzMainActivity : MainActivity() {

    private val graph: StreamzDependencyGraph
        get() = (application as StreamzApplication).streamzDepGraphBuilder

    override val mainFeatureDepFactory: DefaultMainDependencyFactory by lazy {
        val isTv = formFactor() == FormFactorType.TV
        DefaultMainDependencyFactory(
            lazy { graph.authRepo() },
            // 0 builds the TV graph, any other value the mobile one.
            lazy { TvNavGraphProvider(if (isTv) 0 else 1) },
            lazy { ActivityConfigurationController() },
            lazy { streamzAppMenuProvider(ServerEnvRepo(graph.sharedPrefs!!)) },
            // The deeplink navigator (a merged DownloadsViewStateMakerKt lambda) is not in the tree
            // yet, so the activity navigator cannot be built; the activity does not read it.
            lazy { null },
            lazy { StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()) },
            lazy { null },
            lazy { DefaultBottomNavigationReselectionListener(emptyMap()) },
            lazy { DelegatingFragmentFactory(listOf(landingPageFragmentFactory(), graph.storefrontFragmentFactory(), kidsStorefrontFragmentFactory())) },
            lazy { StreamzTvMenuProvider(ServerEnvRepo(graph.sharedPrefs!!), graph.authRepo(), graph.selectedProfileRepository()) },
            lazy { graph.didomiCouple.didomi },
            lazy { graph.createPushHelper() },
            lazy { graph.maestro },
            lazy { UpdateSelectedProfileTimestampInteractor(graph.selectedProfileRepository(), graph.currentTimeProvider) },
            lazy {
                DefaultShouldSelectProfileInteractor(graph.authRepo(), graph.selectedProfileRepository(), graph.currentTimeProvider) { allowSkip, isSelectedProfileOutdated ->
                    allowSkip && isSelectedProfileOutdated
                }
            },
            lazy { DefaultAppCommonAnalyticsTracker(graph.analyticsEventTracker) },
            lazy { DefaultMainViewStateMaker() },
            lazy {
                StartUpSequenceInteractor(
                    isTv,
                    graph.authRepo(),
                    intentToDeeplinkActionMapper(DeeplinkRouterFactory.create(LfvpBrand.Streamz), DeeplinkTrackingInfoExtractor()),
                )
            },
            // TV draws its own splash over the window; phones and tablets use the system one.
            lazy { if (isTv) TvSplashScreenOverlay() else AndroidXSplashScreenOverlay() },
            lazy { DefaultShouldHideSplashAnimation(graph.buildType, graph.maestro) },
            lazy { MutableTvMenuInvalidationState() },
        )
    }

    // Builds the landing page, whose navigator and background come from the graph.
    private fun landingPageFragmentFactory() = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            StreamzLandingPageFragment::class.java.name -> StreamzLandingPageFragment(
                StreamzLandingPageNavigator(graph.streamzNavigator()),
                // No background source for the landing page is in the tree yet; it shows the plain
                // surface.
                LandingPageBackgroundProvider { LandingBackground(null, null, LandingBackground.Tablet(null, null)) },
            )
            else -> super.instantiate(classLoader, className)
        }
    }

    // The kids storefront container is the app's own; it gets the storefront context from the graph.
    private fun kidsStorefrontFragmentFactory() = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            KidsStorefrontContainerFragment::class.java.name -> KidsStorefrontContainerFragment(graph.storefrontContext())
            else -> super.instantiate(classLoader, className)
        }
    }
}
