/*
 * Drives the push path from message to screen under Robolectric. receivePush first sets up a
 * signed-in user with a profile, the notification permission granted and push turned on. It then
 * hands a data-only RemoteMessage straight to RemoteNotificationService.onMessageReceived. The
 * tests read what the app posted through the shadow NotificationManager. The first test follows
 * the notification's content intent into a launched main activity, and the second checks that a
 * blank alert posts nothing.
 */
package be.pellatix.lfvp.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.OnStandInServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * A push arrives for a user who allowed notifications: the app shows it with the push's title and
 * text, and tapping it opens the app on the page its deep link names.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationTest : OnStandInServer() {
    @Test
    fun pushIsShownAndOpensItsDeepLink() {
        val app = RuntimeEnvironment.getApplication() as StreamzApplication
        val link = "https://www.streaming.example/streamz/serie-de-haven"
        receivePush(app, "Seizoen 2 staat klaar", link)
        // single() fails if no notification or more than one was posted, so this line also asserts
        // that the push produced exactly one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("De Haven", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Seizoen 2 staat klaar", notification.extras.getString(Notification.EXTRA_TEXT))

        // Swiping it away tells the dismiss receiver.
        assertEquals(PushDismissedBroadcastReceiver::class.java.name, shadowOf(notification.deleteIntent).savedIntent.component?.className)
        // savedIntent is the Intent the PendingIntent wraps; its data must be the u value from the
        // push's custom JSON, unchanged.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(link, open.dataString)
        launchActivity(open).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            // Up to 250 slices of 100 ms of main-looper time, about 25 s, with a short real sleep
            // so replies from background threads can post back before the next check.
            for (slice in 1..250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (activity.navController.currentDestination?.hasRoute<DetailRoute>() == true) break
                Thread.sleep(10)
            }
            // The current route is the failure message, so a timeout shows where navigation
            // stopped rather than a bare false.
            assertEquals(activity.navController.currentDestination?.route, true, activity.navController.currentDestination?.hasRoute<DetailRoute>())
        }
    }

    // A push whose text is blank holds no notification: none is shown.
    @Test
    fun pushWithBlankTextIsNotShown() {
        val app = RuntimeEnvironment.getApplication() as StreamzApplication
        // Two spaces count as blank; the title and link are valid, so only the alert keeps the
        // notification from being posted.
        receivePush(app, "  ", "https://www.streaming.example/streamz/serie-de-haven")
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    /** A signed-in user with her profile, who turned notifications on in the settings, receives a push. */
    private fun receivePush(app: StreamzApplication, alert: String, link: String) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.streamzDepGraphBuilder.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        ProfileSharedPreferencesDatasource(app).saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false))
        app.streamzDepGraphBuilder.createPushHelper()!!.setPushEnabled(true)
        // setupService creates the service and runs its onCreate, so onMessageReceived gets the
        // message as a data message would arrive. The custom value is JSON whose u field holds the
        // deep link and whose a field holds extra keys.
        Robolectric.setupService(RemoteNotificationService::class.java).onMessageReceived(
            RemoteMessage.Builder("streamz@push").setData(
                mapOf("title" to "De Haven", "alert" to alert, "custom" to """{"u":"$link","a":{"CAMPAIGN_ID":"c-1"}}"""),
            ).build(),
        )
    }
}
