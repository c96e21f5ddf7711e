/*
 * Drives the forced update two ways on the local server: a minimum version in the start-up config,
 * and an HTTP 426 answer from the API after sign-in. The first test checks the error route's data
 * and the dialog's text in the window; the second steps the main looper in slices until the dialog
 * appears, then taps the update action and expects the store intent.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start-up config demands a newer version than the installed one: the start-up sequence ends
 * with the forced update, which the activity shows on the error screen's dialog.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ForcedUpdateStartTest : OnStandInServer() {


    @Test
    fun requiredUpdateEndsOnTheErrorScreen() {
        // Sets the minimum version to 99.0; the test relies on the installed version being lower.
        server.minimumRequiredVersion = 99 to 0
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { activity ->
                assertTrue(activity.navController.currentDestination!!.hasRoute<ErrorRoute>())
                // The route carries its error data as a typed argument, so the title is compared
                // without rendering anything.
                val error = activity.navController.currentBackStackEntry!!.toRoute<ErrorRoute>().data
                assertEquals(app.getString(be.garnolin.streamz.R.string.forced_update_title), error.title)
            }
            // The error dialog shows the title over the screen.
            shadowOf(Looper.getMainLooper()).idle()
            val texts = windowTexts()
            assertTrue(texts.toString(), app.getString(be.garnolin.streamz.R.string.forced_update_title) in texts)
        }
    }

    /** The API turns the version away (HTTP 426) on a detail page a link opens: the update dialog shows. */
    @Test
    fun anApiAnswer426ShowsTheForcedUpdate() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        // Set only after signIn, so the sign-in calls finish before the server starts answering
        // 426.
        server.upgradeRequired = true
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/streamz/serie-de-haven")).setClass(app, StreamzMainActivity::class.java)
        launchActivity(link).use { controller ->
            val title = app.getString(be.garnolin.streamz.R.string.forced_update_title)
            // Up to 250 slices of 100 ms looper time, 25 s in all, with a short real sleep between
            // so other threads can answer.
            for (slice in 1..250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Taps a "Niet nu" text whenever one shows, before each check for the title.
                controller.get().window.decorView.let { if ("Niet nu" in screenTexts(it)) tapCompose(it, "Niet nu") }
                if (title in windowTexts()) break
                Thread.sleep(10)
            }
            // Asserting after the loop prints the window texts when all 250 slices pass without
            // the title.
            assertTrue(windowTexts().toString(), title in windowTexts())
            // Its action asks the in-app update API, which fails without the Play Store: the app's store page opens.
            val update = app.getString(be.garnolin.streamz.R.string.update_app)
            assertTrue(tap(update))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the next queued intent, which must be this package's
            // market details link.
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity?.dataString)
        }
    }
}
