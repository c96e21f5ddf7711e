/*
 * On TV, opens the series' detail page through the navigator after start-up. It waits until a
 * PlayerView somewhere in the window is playing, then checks that the player's media item is the
 * stub server's stream playlist. The local waitUntil runs the main looper in 50 ms steps and
 * sleeps between checks, so network replies and player events can arrive. trailerView finds the
 * player by walking the view tree.
 */
package be.pellatix.lfvp.detail.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * On TV the detail page of a series plays its trailer behind the page: the trailer's play-config
 * comes from the stand-in server and its player plays the server's stream.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailTvTrailerOnStandInServerTest : OnStandInServer() {
    @Test
    fun theDetailPagePlaysTheTrailerOfTheServersStream() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            // The last argument is the requested my-list state; false leaves the list alone.
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "serie-de-haven", false) }
            // The trailer's view shows once its video has started.
            waitUntil(scenario) { trailerView(it.window.decorView)?.player?.isPlaying == true }
            scenario.onActivity {
                val player = trailerView(it.window.decorView)!!.player!!
                // The expected URI is built from the server's base URL, so it matches whatever
                // port the server got.
                assertEquals("${server.baseUrl}/media/stream-qualities.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            }
        }
    }

    /**
     * Depth-first search that returns the first PlayerView in child order, or null when there is
     * none.
     */
    private fun trailerView(v: View): PlayerView? = when (v) {
        is PlayerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { trailerView(v.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper until the condition holds; network answers and player events arrive in between. */
    private fun waitUntil(scenario: ActivityScenario<StreamzMainActivity>, condition: (StreamzMainActivity) -> Boolean) {
        var met = false
        // Gives up after 60 seconds of wall-clock time, and the assert below then fails.
        val end = System.currentTimeMillis() + 60_000
        while (!met && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 50 ms and runs whatever falls
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            scenario.onActivity { met = condition(it) }
            // The sleep lets background threads post their results before the next check.
            if (!met) Thread.sleep(20)
        }
        assertTrue(met)
    }
}
