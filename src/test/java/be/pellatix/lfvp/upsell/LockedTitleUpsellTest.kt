/*
 * Checks that tapping play on a title the server marks as locked leads to an upsell instead of
 * playback. On a phone it opens the upsell dialog listing the server's plans. Under the television
 * qualifier it opens an external-link screen that shows the shop address. Both tests share
 * tapPlayOnLockedTitle, which locks the title, launches the app, waits past start-up, opens the
 * title's detail page through the app's navigator and taps the play label. It then hands the
 * scenario to the test's own check, which polls with waitUntil because routes and texts change
 * only after server answers arrive.
 */
package be.pellatix.lfvp.upsell

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.marketingmessages.ExternalLinkRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A title the account's subscription does not cover: its play button opens the upsell dialog with
 * the stand-in server's subscriptions on a phone, and on TV shows the upsell's link as a QR code.
 * (The phone's dialog draws over a screenshot of the page: native graphics.)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LockedTitleUpsellTest : OnStandInServer() {
    @Test
    fun playButtonOpensTheUpsellDialog() = tapPlayOnLockedTitle { scenario ->
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<UpsellDialogRoute>() && "Streamz Premium+" in windowTexts() }
        // Read after the wait has passed. The list must hold this title's upsell heading, another
        // plan's name and a feature line, so the dialog shows more than its title.
        val texts = windowTexts()
        check(texts.containsAll(listOf("Noorderlicht kijk je met Streamz Premium+", "Streamz Basic", "Downloaden en offline kijken"))) { texts }
    }

    /**
     * The television qualifier turns the same tap into the link screen. The expected text embeds
     * server.baseUrl, so the address shown must be built from the server's own base URL plus the
     * title's shop path.
     */
    @Test
    @Config(qualifiers = "television")
    fun onTvThePlayButtonShowsTheUpsellLinkAsQrCode() = tapPlayOnLockedTitle { scenario ->
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ExternalLinkRoute>() && "Of surf naar ${server.baseUrl}/shop/film-noorderlicht" in windowTexts() }
    }

    private fun tapPlayOnLockedTitle(check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        // Set before the launch, so the server already treats the title as locked on the app's
        // first request for it.
        server.lockedTitle = "film-noorderlicht"
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            // Runs inside onActivity, so the navigation uses the activity's live NavController on
            // the main thread, after the start-up route has been left.
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "film-noorderlicht", false) }
            // Waiting for the play label as well as the route makes sure the page's content has
            // loaded before anything is tapped.
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DetailRoute>() && "Afspelen" in windowTexts() }
            scenario.onActivity { check(tap("Afspelen")) }
            // The test's check runs outside onActivity, so it can keep polling with waitUntil
            // while the upsell loads.
            check(scenario)
        }
    }
}
