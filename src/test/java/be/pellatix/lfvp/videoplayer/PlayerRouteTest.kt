package be.pellatix.lfvp.videoplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import net.pellatix.popcorn.BaseVideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * An asset opened on the player route loads its play-config from the stand-in server, and a tap
 * on the video shows the player controls.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerRouteTest : OnStandInServer() {
    @Test
    @Config(qualifiers = "television")
    fun onTvTheControlsShowToo() = playingAnAssetLoadsTheServersPlayConfigAndShowsTheControls()

    @Test
    fun playingAnAssetLoadsTheServersPlayConfigAndShowsTheControls() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The player's endless animations: frames come only as the clock advances, so onActivity's idle ends.
            ShadowChoreographer.setPaused(true)
            waitFor(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                it.navController.navigate(
                    PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("film-noorderlicht"), "test")),
                )
            }
            waitFor(scenario) { playerView(it.window.decorView)?.video != null }
            scenario.onActivity { activity ->
                val video = playerView(activity.window.decorView)!!.video!!
                assertEquals("film-noorderlicht", video.identifier)
                assertEquals(4.0, video.duration, 0.0)
            }
            // The controls show at the start (the 4 s video ends before they time out): a tap hides
            // them, and the next one, the tap they answer to, shows them with play or pause.
            tap(scenario, app.getString(R.string.player_controls_hide))
            idle(300)
            tap(scenario, app.getString(R.string.player_controls_show))
            idle(1000)
            scenario.onActivity { activity ->
                val descriptions = nodes(activity.window.decorView)
                    .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }
                assertTrue(descriptions.toString(), activity.getString(R.string.player_play) in descriptions || activity.getString(R.string.player_pause) in descriptions)
                // The top bar with its close button is drawn off TV only.
                if (!activity.resources.getBoolean(R.bool.is_tv)) {
                    assertTrue(descriptions.toString(), activity.getString(R.string.player_close) in descriptions)
                }
            }
        }
    }

    private fun waitFor(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        var reached = false
        // At most a minute of wall time: the looper's idling runs slower than the clock.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            idle(50)
            scenario.onActivity { reached = done(it) }
            if (reached) return
            Thread.sleep(20)
        }
        error("not reached")
    }

    private fun tap(scenario: ActivityScenario<StreamzMainActivity>, label: String) = scenario.onActivity { activity ->
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun playerView(v: View): BaseVideoPlayerView? = when (v) {
        is BaseVideoPlayerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { playerView(v.getChildAt(it)) }
        else -> null
    }

    // The controls' compose view sits inside the player view, itself inside the screen's compose view.
    private fun nodes(v: View): List<SemanticsNode> =
        (if (v is RootForTest) all(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) } else emptyList())

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
