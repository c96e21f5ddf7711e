/*
 * Checks the text-to-speech engine's life in SubtitlesView. The engine present right after
 * construction is shut down when the view leaves the window, and re-attaching binds a different,
 * live instance. ShadowTextToSpeech records the last instance created, which is how each engine is
 * found.
 */
package net.pellatix.popcorn.subtitles

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitlesViewTest {

    /** Leaving the window shuts the speech engine down; coming back binds a new one. */
    @Test
    fun speechEngineIsShutDownOnDetachAndBoundAgainOnAttach() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val view = SubtitlesView(activity)
        // Read right after construction and before attaching, so this is the engine the detach
        // must shut down.
        val first = ShadowTextToSpeech.getLastTextToSpeechInstance()
        root.addView(view)
        root.removeView(view)
        assertTrue(shadowOf(first).isShutdown)

        // Adding the same view again runs its attach handling a second time.
        root.addView(view)
        val second = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // A different object proves a new engine was bound, not the old one reused.
        assertNotSame(first, second)
        assertFalse(shadowOf(second).isShutdown)
    }
}
