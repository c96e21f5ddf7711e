package be.pellatix.lfvp.common.domain.analytics

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * Opening the app, and bringing it back to the foreground, logs the app_open event through the
 * app's analytics tracker (its logging delegate writes each event to the log).
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppOpenEventTest : OnStandInServer() {
    private fun appOpenEvents() = ShadowLog.getLogs().count { it.msg.startsWith("Analytics Event: app_open") }

    @Test
    fun eachStartOfTheAppLogsAnAppOpenEvent() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        assertEquals(0, appOpenEvents())
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, appOpenEvents())

            // To the background (the process lifecycle stops a moment after the last activity) and back.
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            scenario.moveToState(Lifecycle.State.RESUMED)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, appOpenEvents())
        }
    }
}
