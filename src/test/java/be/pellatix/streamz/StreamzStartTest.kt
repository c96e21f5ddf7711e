/*
 * Launches StreamzMainActivity in a Robolectric run against the test's server and checks where
 * navigation lands or what the screen draws. The launch test runs the main looper in short slices
 * and reads the nav controller's current destination between them, because the start-up config
 * arrives over the network and not within one idle pass. The TV test reuses the phone test's body
 * under the television qualifier. The background test adds a landing page fragment by hand and
 * samples one pixel of the drawn window.
 */
package be.pellatix.streamz

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider.LandingBackground
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import be.pellatix.streamz.host.waitAsTimePasses
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts as from the launcher, on the stand-in server: the real application runs its
 * startup actions, the start-up config comes in, and a signed-out user ends on the landing page.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StreamzStartTest : OnStandInServer() {
    /**
     * Same body as the phone test, so the launch path and both landing page checks are shared by
     * the two forms; only the television resource qualifier differs.
     */
    @Test
    @Config(qualifiers = "television")
    fun signedOutLaunchOnTvReachesTheLandingPage() = signedOutLaunchReachesTheLandingPage()

    @Test
    fun signedOutLaunchReachesTheLandingPage() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        // The intent is the launcher's MAIN with the LAUNCHER category; NEW_TASK is needed because
        // the activity is started from the application context, which has no task.
        val launch = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The start-up config comes over the network: the main looper runs until the sequence
            // has moved past the start-up screen.
            var moved = false
            // At most 250 attempts with a 20 ms sleep each, so about five seconds of waiting. If
            // the destination never leaves StartUpRoute, the loop just ends and the assertion
            // below fails.
            for (attempt in 1..250) {
                shadowOf(Looper.getMainLooper()).idle()
                // The flag is set inside onActivity, which runs on the main thread; a null current
                // destination would throw here.
                scenario.onActivity { moved = !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
                if (moved) break
                // The sleep gives the network threads time to deliver the answer, which the next
                // idle() then runs on the main looper.
                Thread.sleep(20)
            }
            scenario.onActivity { activity ->
                assertTrue(activity.navController.currentDestination!!.hasRoute<LandingPageRoute>())
                // Besides the route, the nav host's primary fragment must be the Streamz landing
                // page fragment itself.
                val navHost = activity.supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)!!
                assertTrue(navHost.childFragmentManager.primaryNavigationFragment is StreamzLandingPageFragment)
            }
        }
    }

    /** A phone's landing page with a phone background draws it behind the page (halfway down the image's light colours, not the dark surface). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun phoneLandingPageDrawsItsBackground() = started { scenario ->
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        // Only the first argument carries an image, loaded from the test server's /img path; the
        // other arguments carry none.
        val background = LandingBackground("${server.baseUrl}/img/serie-de-haven.png", null, LandingBackground.Tablet(null, null))
        scenario.onActivity {
            // The fragment is built with a provider that always returns this background, so the
            // page shows it whatever the server's config holds.
            val page = StreamzLandingPageFragment(StreamzLandingPageNavigator(app.streamzDepGraphBuilder.streamzNavigator()), LandingPageBackgroundProvider { background })
            // commitNow adds the page over android.R.id.content at once, so it is on top before
            // the drawing check starts.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
        waitAsTimePasses(scenario) { act ->
            val screen = act.window.decorView
            val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            // Samples the centre pixel and tests its HSV value (index 2, brightness from 0 to 1).
            // A light image colour gives more than 0.35, and a dark surface stays below it;
            // waitAsTimePasses waits on this result.
            FloatArray(3).also { Color.colorToHSV(drawn.getPixel(screen.width / 2, screen.height / 2), it) }[2] > 0.35f
        }
    }
}
