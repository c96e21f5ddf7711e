/*
 * Checks that a view given accessibilityFocusable() before it is attached no longer follows the
 * accessibility state after its activity is destroyed. Accessibility and touch exploration are
 * switched on only after destroy, so the view staying unfocusable shows the link was dropped.
 */
package be.pellatix.lfvp.designsystem

import android.app.Application
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewAccessibilityTest {

    /** A view made focusable before it is attached lets go of the accessibility state once its screen is destroyed. */
    @Test
    fun viewMadeBeforeAttachingStopsFollowingTheAccessibilityStateOnDestroy() {
        // setup() takes the activity through create, start and resume, so the view joins a live
        // window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // The call is made while the view still has no parent, which is the case under test.
        val view = View(activity).apply { accessibilityFocusable() }
        root.addView(view)
        controller.pause().stop().destroy()

        val manager = shadowOf(activity.getSystemService(AccessibilityManager::class.java))
        // Both flags change only after destroy, so any listener still in place would flip the view
        // to focusable.
        manager.setTouchExplorationEnabled(true)
        manager.setEnabled(true)
        assertFalse(view.isFocusable)
    }
}
