package be.pellatix.lfvp.navigation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.signIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The server's navigation disables a storefront: the phone's storefront tabs leave it out. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DisabledStorefrontsTest : OnStandInServer() {
    @Test
    fun aDisabledStorefrontLeavesTheTabs() {
        server.disabledStorefronts = listOf("comedy")
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        launchActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            fun texts() = screenTexts(activity.window.decorView)
            // At most 250 slices of 100 ms each, 25 s of looper time in all. The short sleep gives
            // other threads time to deliver network answers. The loop ends without failing, and
            // the assertions below report what was on screen.
            for (slice in 1..250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Taps "Niet nu" whenever it is on screen, so a prompt cannot keep hiding the
                // tabs.
                if ("Niet nu" in texts()) tapCompose(activity.window.decorView, "Niet nu")
                if ("Nu kijken" in texts() && "Kids" in texts()) break
                Thread.sleep(10)
            }
            assertTrue(texts().toString(), "Series" in texts() && "Kids" in texts())
            // The disabled storefront's tab is left out while the other tabs stay.
            assertFalse(texts().toString(), "Comedy" in texts())
        }
    }
}
