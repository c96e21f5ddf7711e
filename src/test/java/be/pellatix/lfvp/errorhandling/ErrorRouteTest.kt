package be.pellatix.lfvp.errorhandling

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A link to a title the stand-in server does not know: the detail page's not-found error opens the
 * full-screen error, whose button's result the app's navigator handles by restarting on the home.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ErrorRouteTest : OnStandInServer() {
    @Test
    fun notFoundErrorLeadsHome() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            // "no-such-title" is navigated to through the app's navigator, the same path a link
            // would take.
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "no-such-title", false) }
            // The wait needs both the error route and the not-found text, so it does not pass on
            // any other error.
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ErrorRoute>() && app.getString(R.string.error_notfound_message) in windowTexts() }
            val home = app.getString(R.string.to_homepage)
            scenario.onActivity { assertTrue(tap(home)) }
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
            // line takes that same intent.
            waitUntil(scenario) { shadowOf(app).peekNextStartedActivity() != null }
            val restart = shadowOf(app).nextStartedActivity
            assertEquals(StreamzMainActivity::class.java.name, restart.component!!.className)
            // The bitwise and only tests for FLAG_ACTIVITY_CLEAR_TASK, so other flags on the
            // intent do not matter.
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
    }
}
