/*
 * Signs in against the test server, launches the main activity and waits for the push-permission
 * onboarding route. The permission is granted on the shadow application before the allow button is
 * tapped, so the grant is already in place when the app handles the tap. The test then waits for
 * navigation to leave that route and checks that the push helper reports both the Android grant
 * and the opt-in.
 */
package be.pellatix.lfvp.push

import android.Manifest
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in start on Android 13 or later asks about notifications; allowing them (the system
 * grants the permission) turns push on and the app goes on.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushPermissionOnboardingTest : OnStandInServer() {
    @Test
    fun allowingNotificationsAtTheOnboardingTurnsPushOn() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        ActivityScenario.launch(StreamzMainActivity::class.java).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination?.hasRoute<PushPermissionRoute>() == true }
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            scenario.onActivity { assertTrue(tapCompose(it.window.decorView, app.getString(R.string.push_permission_allow))) }
            waitUntil(scenario) { it.navController.currentDestination?.hasRoute<PushPermissionRoute>() == false }
            // Both halves of this flag must hold: the grant made above and the opt-in that tapping
            // allow records.
            assertTrue(app.streamzDepGraphBuilder.createPushHelper()!!.pushNotificationState.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications)
        }
    }
}
