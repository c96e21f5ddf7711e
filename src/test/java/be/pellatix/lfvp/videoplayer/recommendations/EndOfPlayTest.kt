/*
 * Plays an episode to its end and checks what follows. The last episode of a series shows a
 * recommendation carrying the other series' title and then plays that series' first episode. An
 * episode with a successor goes on to it without the recommendation. play launches the app with
 * frames paused, opens PlayerRoute directly for the id and waits until the player holds that id.
 * waitFor advances the main looper in steps and polls a predicate. texts and all gather every
 * Compose text in the view tree, including Compose views nested inside plain views.
 */
package be.pellatix.lfvp.videoplayer.recommendations

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.playerView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * An episode played from the start to its end: the last one of a series gets the server's
 * recommendation, which starts when its countdown ends; one with a next episode goes on to it.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EndOfPlayTest : OnStandInServer() {
    @Test
    fun theLastEpisodeEndsOnTheServersRecommendationWhichThenPlays() = play("ep-haven-2-2") { scenario ->
        waitFor(scenario) { "Keukenbrigade" in texts(it.window.decorView) }
        // The recommendation starts on its own once its countdown ends. Nothing is tapped; only
        // the looper time that waitFor advances moves the countdown along.
        waitFor(scenario) { playerView(it.window.decorView)?.video?.identifier == "ep-keuken-1-1" }
    }

    @Test
    fun anEpisodeWithANextOneGoesOnToItWithoutARecommendation() = play("ep-haven-1-1") { scenario ->
        waitFor(scenario) {
            // Checked on every poll, so the recommendation's title must never appear before the
            // next episode loads. assertFalse inside the predicate fails at once instead of
            // waiting out the timeout.
            assertFalse("Keukenbrigade" in texts(it.window.decorView))
            playerView(it.window.decorView)?.video?.identifier == "ep-haven-1-2"
        }
    }

    private fun play(id: String, then: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            ShadowChoreographer.setPaused(true)
            waitFor(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                it.navController.navigate(PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById(id), "test")))
            }
            // Waiting for the requested id makes sure each test's check starts from that episode.
            waitFor(scenario) { playerView(it.window.decorView)?.video?.identifier == id }
            then(scenario)
        }
    }

    /**
     * The 60 s budget is wall-clock time, not looper time. Each pass advances the looper by 100
     * ms, runs the predicate on the main thread through onActivity, and sleeps 20 ms so background
     * threads can deliver network answers. On timeout, error throws IllegalStateException.
     */
    private fun waitFor(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        var reached = false
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            scenario.onActivity { reached = done(it) }
            if (reached) return
            Thread.sleep(20)
        }
        error("not reached")
    }

    /**
     * Recursive walk over the view tree. A Compose root adds the Text entries of all its unmerged
     * semantics nodes, and a ViewGroup adds its children's texts, so Compose views nested inside
     * the player are found too.
     */
    private fun texts(v: View): List<String> =
        (if (v is RootForTest) all(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList<SemanticsNode>())
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /**
     * Depth-first order, each parent before its children.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
