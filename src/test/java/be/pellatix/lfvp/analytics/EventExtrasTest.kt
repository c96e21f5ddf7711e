package be.pellatix.lfvp.analytics

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The app's events say who watches (the tracker's logging delegate writes each event with its
 * parameters to the log): signed in with her profile chosen, logged_in true with the account's and
 * the profile's ids; after log-off, logged_in false without them.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventExtrasTest : OnStandInServer() {
    private fun lastAppOpen() = ShadowLog.getLogs().map { it.msg }.last { it.startsWith("Analytics Event: app_open") }

    @Test
    fun eventsCarryTheSignedInAccountAndProfileUntilLogOff() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        started { scenario ->
            val signedIn = lastAppOpen()
            assertTrue(signedIn, listOf("logged_in\\s*: true", "account_id\\s*: acc-0001", "user_profile_id\\s*: profile-main").all { Regex(it) in signedIn })
            app.streamzDepGraphBuilder.logoutInteractor().performLogoutActions()
            // To the background and back: the app opens again, signed out.
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            scenario.moveToState(Lifecycle.State.RESUMED)
            shadowOf(Looper.getMainLooper()).idle()
            val signedOut = lastAppOpen()
            assertTrue(signedOut, Regex("logged_in\\s*: false") in signedOut && "account_id" !in signedOut && "user_profile_id" !in signedOut)
        }
    }
}
