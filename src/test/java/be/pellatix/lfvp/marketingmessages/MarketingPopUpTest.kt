package be.pellatix.lfvp.marketingmessages

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * The trending page's marketing pop-up from the stand-in server: it shows over the feed, and its
 * call to action goes where the server says and is reported back to the server. A marketing toast
 * shows as a snackbar and its view is reported. On TV a detail page's marketing message opens its
 * external link as a QR code.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MarketingPopUpTest : OnStandInServer() {
    @Test
    fun trendingPopUpLeadsToItsTargetAndTellsTheServer() {
        // The server is configured before the app is launched.
        server.trendingPopUpOf = "serie-keukenbrigade"
        onTrendingPage { scenario ->
            waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<MarketingRoute>() && "De finale komt eraan" in windowTexts() }
            // check throws if no "Naar De Haven" element was tapped.
            scenario.onActivity { check(tap("Naar De Haven")) }
            // The call to action ends on the detail route, with "De Haven" shown.
            waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<DetailRoute>() && "De Haven" in windowTexts() }
            // Each entry is matched by its prefix, a campaign name followed by a colon, and by the
            // event name it contains.
            val feedback = server.state.user("acc-0001").feedback
            // The tap must have been reported as a CALL_TO_ACTION event for "popup-keuken-finale".
            waitAsTimePasses(scenario) { feedback.any { it.startsWith("popup-keuken-finale:") && "CALL_TO_ACTION" in it } }
        }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvADetailPagesMessageShowsItsExternalLinkAsQrCode() {
        // The link is built from the server's base URL, so the QR screen's text can be checked
        // against it below.
        server.topOfScreenLink = "${server.baseUrl}/shop/webshop"
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            // Goes straight to the "serie-de-haven" detail page through the app's navigator once
            // start-up has finished.
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "serie-de-haven", false) }
            // Waits until the detail page is current and shows the message's "Naar de webshop"
            // button.
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DetailRoute>() && "Naar de webshop" in windowTexts() }
            scenario.onActivity { check(tap("Naar de webshop")) }
            // The external link screen shows the same URL the server was given, behind "Of surf
            // naar".
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ExternalLinkRoute>() && "Of surf naar ${server.baseUrl}/shop/webshop" in windowTexts() }
        }
    }

    @Test
    fun trendingToastShowsAsSnackbarAndTellsTheServer() {
        // This text is what must show as a snackbar below.
        server.trendingToast = "Nieuw: de finale van Keukenbrigade"
        onTrendingPage { scenario ->
            waitAsTimePasses(scenario) { "Nieuw: de finale van Keukenbrigade" in windowTexts() }
            val feedback = server.state.user("acc-0001").feedback
            // Showing the toast must be reported as a VIEW event for "toast-trending".
            waitAsTimePasses(scenario) { feedback.any { it.startsWith("toast-trending:") && "VIEW" in it } }
        }
    }

    /** Starts the app and opens the trending page from its tab. */
    private fun onTrendingPage(check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The scenario is closed when the block ends, including when the check fails.
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The clips' players have endless animations: frames come only as the clock advances.
            ShadowChoreographer.setPaused(true)
            // The tab is selected only after the start-up route has been left.
            waitAsTimePasses(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                // Selects the trending tab through the same listener the tab bar uses, with the
                // trending item's id.
                StreamzRootNavigationItemSelectionListener(app.streamzDepGraphBuilder.streamzNavigator())
                    .onNavItemSelected(R.id.root_nav_trending, it.navController)
            }
            check(scenario)
        }
    }
}
