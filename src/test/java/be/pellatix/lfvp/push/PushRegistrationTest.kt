package be.pellatix.lfvp.push

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.signIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The device's push token is registered on the stand-in server (OneSignal's user API) for the
 * signed-in account, and turned off when she signs out or takes the notification permission away.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushRegistrationTest : OnStandInServer() {
    private val app get() = RuntimeEnvironment.getApplication() as StreamzApplication

    // One flow: Firebase Messaging keeps its token store in a static field, which a second test in the class would not see renewed.
    @Test
    fun subscriptionFollowsSignInThePermissionAndSignOut() {
        holdPushToken(app, TOKEN)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn(app, server.baseUrl)
        ActivityScenario.launch(StreamzMainActivity::class.java).use { scenario ->
            assertEquals("acc-0001" to true, subscriptionOnceItIs("acc-0001" to true))
            // She leaves the app, turns notifications off in the system settings and comes back; then on again.
            for ((granted, expected) in listOf(false to ("acc-0001" to false), true to ("acc-0001" to true))) {
                scenario.moveToState(Lifecycle.State.CREATED)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                if (granted) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
                scenario.moveToState(Lifecycle.State.RESUMED)
                assertEquals(expected, subscriptionOnceItIs(expected))
            }
        }
        app.streamzDepGraphBuilder.logoutInteractor().performLogoutActions()
        assertEquals(null to false, subscriptionOnceItIs(null to false))
    }

    /** The server's record of the token once it equals [expected] (about 25 s of app time at most). */
    private fun subscriptionOnceItIs(expected: Pair<String?, Boolean>): Pair<String?, Boolean>? {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (server.state.pushSubscriptions[TOKEN] == expected) break
            Thread.sleep(10)
        }
        return server.state.pushSubscriptions[TOKEN]
    }

    /** The device already holds its push token: Firebase Messaging's cached one (valid for a week; a token is longer than an installation id). */
    private fun holdPushToken(context: Context, token: String) {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
        val cached = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // Key: subtype ("" for the default app) |T| sender id (the app id's project number) |*
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|000000000000|*", cached.toString()).commit()
    }

    private companion object {
        const val TOKEN = "fcm-token-of-this-test-device"
    }
}
