/*
 * Launches the main activity, waits for the consent wall dialog and checks that both marketing
 * consent readers report "false"; after the positive button is pressed both must report "true".
 * Each wait steps the main looper with short real sleeps between.
 */
package be.pellatix.lfvp.components.privacy

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.domain.analytics.IsMarketingConsentGiven
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.tracking.googletagmanager.TrackingConsentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The answer on the consent wall reaches tracking and the tag manager's consent variables
 * through the app's own consent listeners.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentPassedOnTest : OnStandInServer() {
    /**
     * Reads marketing consent from the tracking provider and from the tag manager variable; both
     * yield strings.
     */
    private fun marketing() = listOf(
        TrackingConsentProvider().getValue(mapOf("name" to "is_marketing")),
        IsMarketingConsentGiven().getValue(mutableMapOf()),
    )

    /**
     * Gives up silently after 250 rounds, about 5 s of sleep; the assertion that follows then
     * reports the failure.
     */
    private fun idleUntil(check: () -> Boolean) {
        for (attempt in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun consentAnsweredOnTheWallReachesTrackingAndTagManager() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use {
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // Taken once shown, so the click below goes to this same dialog.
            val wall = ShadowAlertDialog.getLatestAlertDialog()
            idleUntil { marketing() == listOf("false", "false") }
            assertEquals(listOf("false", "false"), marketing())

            // The positive button grants consent, which both readers must then reflect.
            wall.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { marketing() == listOf("true", "true") }
            assertEquals(listOf("true", "true"), marketing())
        }
    }
}
