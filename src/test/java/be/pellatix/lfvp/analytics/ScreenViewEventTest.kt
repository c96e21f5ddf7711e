/*
 * Launches the main activity as the launcher would, waits until start-up leaves its route, opens
 * one detail page through the app's navigator and waits for a matching screenview event. Events
 * are read back from Robolectric's captured log, so the test depends on their "key : value" line
 * format.
 */
package be.pellatix.lfvp.analytics

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.OnStandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * A screen the user opens is logged as a screen view through the app's analytics tracker (its
 * logging delegate writes each event with its parameters to the log).
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenViewEventTest : OnStandInServer() {
    /**
     * Keeps every logged screenview, not only the last, since other screens may log theirs after
     * the detail page.
     */
    private fun screenViews() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Analytics Event: screenview") }

    @Test
    fun openingADetailPageLogsItsScreenView() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "serie-de-haven", false) }
            // The pattern needs screen_name and screen_asset_id on consecutive lines of one
            // message, so the asset id must belong to the detail view.
            waitUntil(scenario) { screenViews().any { Regex("screen_name\\s*: detail\n\\s*screen_asset_id\\s*: serie-de-haven").containsMatchIn(it) } }
        }
    }
}
