package be.pellatix.lfvp.login.presentation

import android.content.Intent
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.signInInBrowser
import be.pellatix.streamz.host.tapCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * A guest taps "Aanmelden" on the phone's landing page: the sign-in activity sends the browser to
 * the stand-in server's sign-in page, the user approves there, the code comes back to the app,
 * which trades it for tokens at the server, keeps them and restarts signed in.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneSignInTest : OnStandInServer() {
    @Test
    fun browserSignInKeepsTheServersTokensAndRestarts() {
        val app = RuntimeEnvironment.getApplication() as StreamzApplication
        launchActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { main ->
            val activity = main.get() as StreamzMainActivity
            idleUntil { activity.navController.currentDestination?.hasRoute<LandingPageRoute>() == true && tapCompose(activity.window.decorView, "Aanmelden") }
            signInInBrowser(activity, server.baseUrl, ::idleUntil)
            val restart = idleUntilNotNull { shadowOf(app).nextStartedActivity?.takeIf { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 } }
            assertEquals(StreamzMainActivity::class.java.name, restart.component!!.className)
            assertNotNull(app.streamzDepGraphBuilder.oidcTokenRepo().getOidcTokens())
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        idleUntilNotNull { if (done()) Unit else null }
    }

    /** Network answers arrive on other threads; time passes in 100 ms slices until there is a value. */
    private fun <T : Any> idleUntilNotNull(value: () -> T?): T {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("not reached")
    }
}
