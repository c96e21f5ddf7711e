/*
 * Checks the TV progress bar's seek keys under Robolectric, where main-looper time moves only when
 * the test advances it with idleFor. The first two tests send key events straight into a
 * controller and record each position it reports. That lets them check that nothing is reported
 * while the pause is still running and that one value arrives after it. The last test composes the
 * real bar in an activity, changes its duration after the first composition and sends a real key
 * press through the activity.
 */
package be.pellatix.lfvp.libs.videoplayerview

import android.app.Application
import android.os.Looper
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvContentProgressBar
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvContentProgressBarController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.divByOrZero
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The TV progress bar's remote keys: each press moves the seek position by ten seconds, and the
 * player seeks once the keys have stopped for a moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerTvSeekTest {
    /**
     * Each value the controller reports through its seek callback. JUnit builds a new test class
     * instance for every test method, so each test starts with an empty list.
     */
    private val seeks = mutableListOf<Double>()
    /**
     * Only the second of the four callbacks records anything; the other three do nothing, so the
     * tests see seeks alone.
     */
    private val controller = TvContentProgressBarController({}, { seeks += it }, {}, {})

    /**
     * One key press is a down event followed by an up event, both passed to progressBarSeekForward
     * with 600.0 and 100.0. Two such presses end at 120 (100 + 10 + 10), so each down/up pair
     * moves the position once.
     */
    private fun press(code: Int) = listOf(ACTION_DOWN, ACTION_UP).forEach {
        controller.progressBarSeekForward(600.0, 100.0, KeyEvent(android.view.KeyEvent(it, code)))
    }

    @Test
    fun rightSeeksForwardOnceTheKeysStop() {
        press(KEYCODE_DPAD_RIGHT)
        press(KEYCODE_DPAD_RIGHT)
        // 1000 ms after the last key the list is still empty: the pause before seeking has not run
        // out yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(seeks.isEmpty())
        // At 1500 ms in total one seek has arrived. It is rounded before comparing because the
        // summed position is a Double.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(120.0), seeks.map { Math.round(it).toDouble() })
    }

    @Test
    fun leftSeeksBackNoFurtherThanTheStart() {
        // Twelve down events with no up events. Starting from 100, twelve 10 s steps back would
        // reach -20.
        repeat(12) { controller.progressBarSeekBack(600.0, 100.0, KeyEvent(android.view.KeyEvent(ACTION_DOWN, KEYCODE_DPAD_LEFT))) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Exactly one seek, at 0.0 compared without rounding, so the position stops at the start
        // instead of going negative.
        assertEquals(listOf(0.0), seeks)
    }

    /** The bar first shows with no duration yet; once the video's duration is known, a seek is a part of that duration. */
    @Test
    fun barSeeksWithTheDurationKnownNow() {
        // Compose state, so changing it below recomposes the bar with the new duration.
        val duration = mutableDoubleStateOf(0.0)
        val focus = FocusRequester()
        val source = MutableInteractionSource()
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val shown = duration.doubleValue
            // The recorded value is the reported position divided by the duration this composition
            // read, which is 0 at first and 600 after recomposition.
            TvContentProgressBar({}, {}, { seeks += it.divByOrZero(shown) }, {}, source, Modifier.focusRequester(focus),
                true, shown, 100.0, emptyList(), emptyList(), null, emptyList(), Color.White)
        }
        // First composition, with a duration of 0.
        shadowOf(Looper.getMainLooper()).idle()
        duration.doubleValue = 600.0
        // Lets the change to 600 recompose the bar before any key arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // The bar needs focus for the activity's key events to reach it.
        focus.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        listOf(ACTION_DOWN, ACTION_UP).forEach { activity.dispatchKeyEvent(android.view.KeyEvent(it, KEYCODE_DPAD_RIGHT)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // 110 / 600 ≈ 0.1833: one 10 s step from 100, divided by the duration set after the first
        // composition. single() also fails if there was more than one seek or none.
        assertEquals(110.0 / 600, seeks.single(), 1e-4)
    }
}
