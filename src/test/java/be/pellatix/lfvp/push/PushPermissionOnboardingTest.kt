package be.pellatix.lfvp.push

import android.Manifest
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.signIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * A signed-in start on Android 13 or later asks about notifications; allowing them (the system
 * grants the permission) turns push on and the app goes on.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushPermissionOnboardingTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun allowingNotificationsAtTheOnboardingTurnsPushOn() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        launchActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            idleUntil { activity.navController.currentDestination?.hasRoute<PushPermissionRoute>() == true }
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            assertTrue(tapCompose(activity.window.decorView, app.getString(R.string.push_permission_allow)))
            idleUntil { activity.navController.currentDestination?.hasRoute<PushPermissionRoute>() == false }
            assertFalse(activity.navController.currentDestination!!.hasRoute<PushPermissionRoute>())
            assertTrue(app.streamzDepGraphBuilder.createPushHelper()!!.pushNotificationState.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }
}
