/*
 * Checks the consent wall at first start. The app shows an alert dialog, and marketing consent is
 * false before any answer. Pressing the positive button closes the dialog and turns that consent
 * on. The gate is taken from the dependency graph before the launch, so the same object is queried
 * before and after the tap.
 */
package be.pellatix.privacy.didomi

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The consent wall at the first start: the privacy gate asks for the user's choice, and the
 * answer becomes the consent the app passes on.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentWallTest : OnStandInServer() {
    @Test
    fun firstStartShowsTheConsentWall() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val gate = app.streamzDepGraphBuilder.didomiCouple.didomi
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use {
            var wall: AlertDialog? = null
            // Up to 250 passes, with a 20 ms sleep in each, drain the main looper and take the
            // latest alert dialog. The loop stops early once a dialog is showing.
            for (attempt in 1..250) {
                shadowOf(Looper.getMainLooper()).idle()
                wall = ShadowAlertDialog.getLatestAlertDialog()
                if (wall?.isShowing == true) break
                Thread.sleep(20)
            }
            // wall is null only if no alert dialog was created at all within the polling.
            assertNotNull("no consent wall at first start", wall)
            assertTrue(wall!!.isShowing)
            assertFalse(gate.consent().hasMarketingConsent)

            // The positive button counts as acceptance. Idling the looper afterwards runs the
            // click's dismissal and consent update before the checks.
            wall.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertFalse(wall.isShowing)
            assertTrue(gate.consent().hasMarketingConsent)
        }
    }
}
