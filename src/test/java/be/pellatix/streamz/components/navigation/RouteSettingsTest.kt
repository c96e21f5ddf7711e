/*
 * Signs in, launches the app from its launch intent and goes from the home storefront into the
 * player and back. At each stop it checks whether the menu shows, the fullscreen system UI flag
 * and, on a phone, the requested orientation. Small extension functions on StreamzMainActivity
 * choose the TV or phone answer from the is_tv resource, so RouteSettingsTvTest reruns this same
 * body under the television qualifier. Every wait goes through idleUntil, which moves the main
 * looper's clock forward in 100 ms slices.
 */
package be.pellatix.streamz.components.navigation

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * Each route applies its settings: signed in, the home storefront shows the phone's bottom bar
 * (on TV the side menu); the player hides it and takes the full screen; back home it shows again.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
open class RouteSettingsTest : OnStandInServer() {
    /**
     * A getter, not a stored value, so each access returns the application of the current test
     * run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<StreamzApplication>()


    @Test
    fun thePlayerHidesTheMenuThatTheStorefrontShows() {
        // Called before launchActivity, so the first start of the activity already sees the
        // signed-in state for this server.
        signIn(app, server.baseUrl)
        launchActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            // The phone asks once about notifications.
            idleUntil { activity.onHome() || activity.onRoute<PushPermissionRoute>() && "Niet nu" in screenTexts(activity.window.decorView) }
            // The prompt may not come: the wait above ends on home or on a push-permission screen
            // showing "Niet nu", and only that screen is dismissed here.
            if (activity.onRoute<PushPermissionRoute>()) tapCompose(activity.window.decorView, "Niet nu")
            idleUntil { activity.onHome() }
            assertTrue(activity.menuShown())
            assertFalse(activity.isFullScreen())

            // Navigates directly through the nav controller, so only the player route's own
            // settings change the menu, the system UI and the orientation.
            activity.navController.navigate(PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("film-noorderlicht"), "test")))
            idleUntil { activity.onRoute<PlayerRoute>() }
            assertFalse(activity.menuShown())
            assertTrue(activity.isFullScreen())
            // On the phone the player turns to landscape, other screens stay upright.
            if (!activity.isTv()) assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

            // Back goes through the dispatcher as the system back key does; the player must return
            // to home for the next wait to succeed.
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { activity.onHome() }
            assertTrue(activity.menuShown())
            assertFalse(activity.isFullScreen())
            if (!activity.isTv()) assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
    }

    /**
     * Follows the Config qualifier, so RouteSettingsTvTest takes the TV branches in every helper
     * below.
     */
    private fun StreamzMainActivity.isTv() = resources.getBoolean(R.bool.is_tv)

    private fun StreamzMainActivity.onHome() = if (isTv()) onRoute<MainStorefrontRoute>() else onRoute<StorefrontContainerRoute>()

    /**
     * The !! requires the menu of the current form to exist on the activity: the side menu on TV,
     * the bottom bar on a phone.
     */
    private fun StreamzMainActivity.menuShown() = if (isTv()) tvMenu!!.isMenuVisible else bottomNavViewController!!.bottomNav.isVisible

    /**
     * A bitwise test of one flag in the deprecated systemUiVisibility field; any other set flags
     * do not matter.
     */
    @Suppress("DEPRECATION")
    private fun StreamzMainActivity.isFullScreen() = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0

    /**
     * A null current destination counts as not being on the route, so the helper does not throw.
     */
    private inline fun <reified T : Any> StreamzMainActivity.onRoute() = navController.currentDestination?.hasRoute<T>() == true

    private fun idleUntil(done: () -> Boolean) {
        // Up to 250 slices of 100 ms looper time, 25 seconds of app time, each followed by a 10 ms
        // real sleep for network threads. On timeout it returns quietly and the next assertion
        // reports the failure.
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }
}

/** The same in TV form, in a JVM of its own. */
@Config(application = StreamzApplication::class, qualifiers = "television")
class RouteSettingsTvTest : RouteSettingsTest()
