/*
 * Checks the resume round trip. A signed-in user plays a film and pauses it after at least two
 * seconds. The home storefront then shows it in the continue-watching lane, and a second play
 * starts at the saved position. signIn prepares tokens and a chosen profile before started
 * launches the app. play opens the player through the navigator and waits until the player view
 * holds the film. homeTexts leaves the player and scrolls the home lists to their top, so a lane
 * added above becomes visible.
 */
package be.pellatix.lfvp.videoplayer

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.playerView
import be.pellatix.streamz.host.composeRoots
import be.pellatix.streamz.host.nodes
import be.pellatix.streamz.signIn
import net.pellatix.popcorn.BaseVideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in user plays a film and pauses it: the position goes to the stand-in server, the home
 * storefront's continue-watching lane shows the film, and playing it again resumes there.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResumePlaybackTest : OnStandInServer() {
    @Test
    fun aPausedFilmIsSavedOnTheServerAndResumesThere() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        started { scenario ->
            waitAsTimePasses(scenario) { "Verder kijken" !in windowTexts() && "Nieuw op Streamz" in windowTexts() }
            play(scenario)
            // waitAsTimePasses advances the clock so playback moves. Reaching 2.0 s gives the
            // position that the second play is later expected to start from.
            waitAsTimePasses(scenario) { (playerView(it)?.player?.contentPosition ?: 0.0) >= 2.0 }
            // The pause runs on the main thread. The next wait calls homeTexts on every poll, and
            // homeTexts also leaves the player.
            scenario.onActivity { playerView(it)!!.player!!.pause() }
            waitAsTimePasses(scenario) { "Verder kijken" in homeTexts(it) }
            val home = windowTexts()
            // The film must appear between the continue-watching heading and the live lane's
            // heading, that is, inside that lane. If either heading is missing, indexOf returns -1
            // and subList throws.
            assertTrue(home.toString(), "Noorderlicht" in home.subList(home.indexOf("Verder kijken"), home.indexOf("Nu live")))

            play(scenario)
            // Zero tolerance: the second play must be handed exactly 2.0 s as its start position.
            scenario.onActivity { assertEquals(2.0, playerView(it)!!.video!!.startPosition, 0.0) }
        }
    }

    private fun play(scenario: ActivityScenario<StreamzMainActivity>) {
        scenario.onActivity {
            ApplicationProvider.getApplicationContext<StreamzApplication>().streamzDepGraphBuilder.streamzNavigator()
                .navigateToPlayer(it.navController, PlayableAsset("film-noorderlicht"))
        }
        waitAsTimePasses(scenario) { playerView(it)?.video?.identifier == "film-noorderlicht" }
    }

    /**
     * Back from the player to the home storefront, which loads again; the list keeps the lane it
     * showed first in place, so the user scrolls up to a lane that came in above it.
     */
    private fun homeTexts(activity: StreamzMainActivity): List<String> {
        // Back is pressed only while the player is current, so later polls on the home screen do
        // not press back again.
        if (activity.navController.currentDestination!!.hasRoute<PlayerRoute>()) activity.onBackPressedDispatcher.onBackPressed()
        windowTexts()
        // Every node with a ScrollToIndex action jumps to index 0, so a lane inserted above the
        // first one shown comes into view.
        nodes(activity.window.decorView).forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(0) }
        return windowTexts()
    }

    private fun nodes(v: View): List<SemanticsNode> = composeRoots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun playerView(activity: StreamzMainActivity): BaseVideoPlayerView? = playerView(activity.window.decorView)
}
