/*
 * Checks that a signed-in user whose downloads the server forbids is sent to the upsell route from
 * the downloads tab, with plan names and a feature line on screen. The test launches the app and
 * waits for the landing page. It then saves tokens straight into the token repository and selects
 * the downloads item through the root navigation listener, as a tab tap would. Finally it polls
 * first for the route and then for the texts.
 */
package be.pellatix.lfvp.upsell

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in phone user whose subscription may not download taps the downloads tab: the upsell
 * screen shows the stand-in server's current and needed subscriptions.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpsellRouteTest : OnStandInServer() {
    @Test
    fun downloadsTabShowsTheServersUpsell() {
        // Turned off before the launch, so the server already denies downloads whenever the app
        // asks.
        server.downloadsAllowed = false
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            // The tokens are stored only after the landing page appears, so start-up runs signed
            // out and only the later tab selection sees a signed-in user.
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            scenario.onActivity {
                // Calls the listener directly with the downloads item id instead of tapping the
                // bottom bar, so the app makes the same routing decision that the bar would
                // trigger.
                StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_downloads, it.navController)
            }
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<UpsellRoute>() }
            // The route can change before the upsell's plans have loaded, hence a second wait for
            // their text.
            waitUntil(scenario) { "Streamz Premium+" in screenTexts(it.window.decorView) }
            scenario.onActivity { activity ->
                val texts = screenTexts(activity.window.decorView)
                // Both assertions use the screen texts as their message, so a failure shows what
                // the screen held.
                assertTrue(texts.toString(), activity.navController.currentDestination!!.hasRoute<UpsellRoute>())
                assertTrue(texts.toString(), texts.containsAll(listOf("Streamz Basic", "Streamz Premium+", "Downloaden en offline kijken")))
            }
        }
    }

}
