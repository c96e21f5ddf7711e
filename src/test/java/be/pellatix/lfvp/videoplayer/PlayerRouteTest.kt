package be.pellatix.lfvp.videoplayer

import android.content.Intent
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import androidx.compose.ui.geometry.Offset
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
import be.pellatix.streamz.host.composeRoots
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.playerView
import be.pellatix.streamz.host.swipe
import be.pellatix.streamz.host.nodes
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
        playingTheFilm { scenario ->
            waitAsTimePasses(scenario) { playerView(it.window.decorView)?.video != null }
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

    /** On a phone, each drag along the seek bar moves the video from where it is by the part of the bar dragged over. */
    @Test
    fun draggingAlongTheSeekBarSeeks() {
        playingTheFilm { scenario ->
            waitAsTimePasses(scenario) { (playerView(it.window.decorView)?.player?.contentPosition ?: 0.0) >= 0.5 }
            // Paused at a position it was sent to, the player stays there (the position at a pause alone can settle
            // later than the controls' last binding).
            scenario.onActivity { playerView(it.window.decorView)!!.player!!.run { pause(); seekTo(1.0) } }
            // Half the bar is 2 s, less the few pixels the drag takes to begin (the touch slop).
            dragAlongTheBar(scenario, from = 0.2f, by = 0.5f, seconds = 2.0)
            // A second drag goes on from where the first one left the video, back by a quarter of the bar.
            dragAlongTheBar(scenario, from = 0.6f, by = -0.25f, seconds = -1.0)
        }
    }

    /** Once the controls show the player's position, drags along the bar [by] a part of it and expects the video [seconds] on. */
    private fun dragAlongTheBar(scenario: ActivityScenario<StreamzMainActivity>, from: Float, by: Float, seconds: Double) {
        // The controls bind the position as a seek settles, which the player reports in its own time.
        waitAsTimePasses(scenario) { DateUtils.formatElapsedTime(playerView(it.window.decorView)!!.player!!.contentPosition.toLong()) in windowTexts() }
        scenario.onActivity { activity ->
            val player = playerView(activity.window.decorView)!!.player!!
            val start = player.contentPosition
            // The bar: the long, low clickable without a label (4 s of video over its width).
            val (root, bar) = composeRoots(activity.window.decorView)
                .flatMap { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it } }
                .first { (_, n) -> n.config.getOrNull(SemanticsActions.OnClick)?.let { it.label == null } == true && n.size.width > 4 * n.size.height }
            swipe(root as View, Offset(bar.boundsInRoot.left + bar.size.width * from, bar.boundsInRoot.center.y), Offset(bar.size.width * by, 0f))
            assertEquals(start + seconds, player.contentPosition, 0.5)
        }
    }

    /** Starts the app and opens the player on the stand-in's 4 s film. */
    private fun playingTheFilm(then: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The player's endless animations: frames come only as the clock advances, so onActivity's idle ends.
            ShadowChoreographer.setPaused(true)
            waitAsTimePasses(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                it.navController.navigate(
                    PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("film-noorderlicht"), "test")),
                )
            }
            then(scenario)
        }
    }

    private fun tap(scenario: ActivityScenario<StreamzMainActivity>, label: String) = scenario.onActivity { activity ->
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // The controls' compose view sits inside the player view, itself inside the screen's compose view.
    private fun nodes(v: View): List<SemanticsNode> = composeRoots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}
