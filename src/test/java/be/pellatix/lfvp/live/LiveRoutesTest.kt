package be.pellatix.lfvp.live

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.api.LfvpApiAdapter
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.live.DefaultLiveMarketingOverlayPresenter
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.lfvp.live.presentation.LivePlayerFragment
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzDependencyGraph
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.features.live.StreamzLiveNavigator
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.playerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * The live overview shows the stand-in server's channel with the broadcast on air and plays it on
 * a phone; on TV a channel opens the live player, whose picker switches channel, or for a guest
 * the login persuasion.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveRoutesTest : OnStandInServer() {
    /**
     * Broadcast titles the overview test accepts; any one of them being on screen is enough.
     */
    private val schedule = listOf("Journaal", "De Slimste Quiz", "De Haven", "Noorderlicht")

    @Test
    fun theOverviewShowsTheServersChannelAndPlaysIt() = onLiveOverview(signedIn = true) { scenario ->
        scenario.onActivity { val texts = screenTexts(it.window.decorView); assertTrue(texts.toString(), texts.any { t -> t in schedule }) }
        // Waits until the player has a video, so the non-null assertions on the next line hold.
        waitAsTimePasses(scenario) { playerView(it.window.decorView)?.video != null }
        scenario.onActivity { assertEquals("kanaal-een", playerView(it.window.decorView)!!.video!!.identifier) }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvAChannelOpensTheLivePlayer() = onLiveOverview(signedIn = true) { scenario ->
        scenario.onActivity { tapCompose(it.window.decorView, "Streamz Live") }
        // Waits for both the live player route and a loaded video before the identifier is read.
        waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<LivePlayerRoute>() && playerView(it.window.decorView)?.video != null }
        scenario.onActivity { assertEquals("kanaal-een", playerView(it.window.decorView)!!.video!!.identifier) }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvTheLivePlayersPickerShowsTheServersChannelsAndPlaysThePickedOne() = onLiveOverview(signedIn = true) { scenario ->
        scenario.onActivity { tapCompose(it.window.decorView, "Streamz Live") }
        // The picker is open once its heading and both channel names are on screen together with
        // "Nieuws van de dag".
        waitAsTimePasses(scenario) { screenTexts(it.window.decorView).containsAll(listOf("Live kanalen", "Streamz Live", "Streamz Nieuws", "Nieuws van de dag")) }
        // tapCompose returns whether a node was tapped; asserting it makes a missing "Streamz
        // Nieuws" fail here instead of timing out in the wait.
        scenario.onActivity { assertTrue(tapCompose(it.window.decorView, "Streamz Nieuws")) }
        // The player switched to the second channel's identifier.
        waitAsTimePasses(scenario) { playerView(it.window.decorView)?.video?.identifier == "kanaal-twee" }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvAGuestIsAskedToSignInFirst() = onLiveOverview(signedIn = false) { scenario ->
        scenario.onActivity { tapCompose(it.window.decorView, "Streamz Live") }
        // With no tokens stored, opening the channel leads to the login persuasion route instead
        // of the player.
        waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<LoginPersuasionRoute>() }
    }

    /** On a device without cast (no cast sender) the live screens' contexts still compare and hash. */
    @Test
    fun contextsWithoutACastSenderCompare() {
        val graph = ApplicationProvider.getApplicationContext<StreamzApplication>().streamzDepGraphBuilder
        // The navigator takes the same graph services the app uses.
        val navigator = StreamzLiveNavigator(graph.streamzNavigator(), graph.createErrorDataHandler(), graph.authRepo(), StreamzDependencyGraph.createStreamzInternalDeeplinkHelper())
        // The sixth argument is null; this is the device without a cast sender that the test is
        // about.
        val factory = LiveFeatureFragmentFactory(
            LfvpApiAdapter(graph.lfvpApi), DefaultLiveCallbacks(graph.analyticsEventTracker), graph.startUpConfigProvider(),
            DefaultLiveMarketingOverlayPresenter(graph.createMarketingOverlayPresenter()), navigator, null, graph.lfvpPopcornVideoPlayerViewProvider(),
        )
        // Two fragments are built separately through the factory by class name, and the
        // liveContext of each is taken.
        val (first, second) = List(2) { (factory.instantiate(javaClass.classLoader!!, LivePlayerFragment::class.java.name) as LivePlayerFragment).liveContext }
        assertEquals(first, second)
        // Equal contexts must also have equal hash codes.
        assertEquals(first.hashCode(), second.hashCode())
    }

    private fun onLiveOverview(signedIn: Boolean, then: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The player's endless animations: frames come only as the clock advances.
            ShadowChoreographer.setPaused(true)
            // Navigation starts only once the start-up route has been left.
            waitAsTimePasses(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            // Tokens are stored straight in the repository after start-up, so start-up itself runs
            // without them whether or not signedIn is set.
            if (signedIn) app.streamzDepGraphBuilder.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            // Opens the live storefront by route instead of through a tab.
            scenario.onActivity { it.navController.navigate(LiveStorefrontRoute()) }
            // The overview is ready once the "Streamz Live" text shows; the TV tests tap that
            // text.
            waitAsTimePasses(scenario) { "Streamz Live" in screenTexts(it.window.decorView) }
            then(scenario)
        }
    }
}
