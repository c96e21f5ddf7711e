/*
 * Each test starts a StubServer, points the app at it and stops it afterwards. player() launches
 * the activity, pauses the choreographer, waits past start-up and navigates straight to the player
 * for "film-noorderlicht". The menu is driven through Compose semantics: nodes() gathers the nodes
 * of every window, openMenu and tap find a node by its content description and click its nearest
 * clickable ancestor, and selected() reads the Selected property. waitFor advances the main looper
 * in steps until a condition holds.
 */
package be.pellatix.lfvp.libs.videoplayerview

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.composeRoots
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.playerView
import be.pellatix.streamz.host.windows
import be.pellatix.streamz.host.nodes
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Locale

/**
 * The player's settings menu offers the server's subtitles; the one chosen shows as selected, and
 * the subtitles remembered in the player settings are on from the start. The quality menu offers
 * the stream's resolutions, and the one chosen is the player's.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerSettingsMenuTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<StreamzApplication>()
    /**
     * This is the display name of "nl" in the current configuration's locale, so it matches the
     * label whatever language the test runs in.
     */
    private val dutch get() = Locale("nl").getDisplayLanguage(app.resources.configuration.locales[0])

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theMenuListsTheServersSubtitlesAndMarksTheChosenOne() = player { scenario ->
        openMenu(scenario)
        // Before any choice, the off entry is the one marked selected.
        waitFor(scenario) { selected(app.getString(R.string.player_subtitles_off)) }
        tap(scenario, dutch)
        // The menu is opened again so the selection can be read after the choice.
        openMenu(scenario)
        waitFor(scenario) { selected(dutch) }
    }

    // On TV the menu is a selection dialog.
    @Test
    @Config(qualifiers = "television")
    fun onTvTheDialogListsTheSubtitlesAndMarksTheChosenOne() = theMenuListsTheServersSubtitlesAndMarksTheChosenOne()

    @Test
    fun rememberedSubtitlesAreOnFromTheStart() {
        // commit writes synchronously, so both preferences are stored before the player launches
        // and reads them.
        app.getSharedPreferences("player_settings_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("preferredSubtitlesEnabled", true).putString("preferredSubtitlesLanguage", "nl").commit()
        player { scenario ->
            openMenu(scenario)
            waitFor(scenario) { selected(dutch) }
        }
    }

    @Test
    fun choosingAQualitySetsThePlayersResolution() = player { scenario ->
        openMenu(scenario, app.getString(R.string.player_resolutions))
        // With no choice made, the auto entry is the one selected.
        waitFor(scenario) { selected(app.getString(R.string.player_resolutions_auto)) }
        tap(scenario, "27p")
        // The safe calls let the wait keep polling while the player view or its player is not
        // there yet.
        waitFor(scenario) { playerView(it.window.decorView)?.player?.selectedResolution?.height == 27 }
    }

    private fun player(then: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        // Unlike the other tests, the launch intent carries no launcher category.
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            ShadowChoreographer.setPaused(true)
            waitFor(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                // This goes straight to PlayerRoute by asset id, with "test" as the caller
                // parameter, without a detail page.
                it.navController.navigate(PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("film-noorderlicht"), "test")))
            }
            then(scenario)
        }
    }

    // The settings button, once the video and its subtitles are there.
    private fun openMenu(scenario: ActivityScenario<StreamzMainActivity>, label: String = app.getString(R.string.player_audio)) {
        // The default label is player_audio, so the settings button is found by that content
        // description.
        waitFor(scenario) { nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true } }
        scenario.onActivity {
            val button = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
            // The description can sit on a node that is not clickable, so the code walks up
            // through the parents to the first one with OnClick and calls its action directly.
            generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    private fun tap(scenario: ActivityScenario<StreamzMainActivity>, text: String) = scenario.onActivity {
        // first throws if nothing matches and does not wait, so callers wait before tapping.
        val item = nodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitFor(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        // reached is set inside onActivity and read outside it after each step.
        var reached = false
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            // Each step advances the paused main looper's clock by 50 ms, which lets frames and
            // posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            scenario.onActivity { reached = done(it) }
            if (reached) return
            // The real-time sleep gives threads outside the main looper time to progress.
            Thread.sleep(20)
        }
        // The loop ends after 60 seconds of wall-clock time and then throws.
        error("not reached")
    }

    // The menu opens in a window of its own, so every window's views are searched.
    private fun nodes(): List<SemanticsNode> = windows().flatMap { composeRoots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    // A menu item reads as its label and carries a check mark (Selected) when chosen.
    private fun selected(label: String) = nodes().any { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true && n.config.getOrNull(SemanticsProperties.Selected) == true
    }
}
