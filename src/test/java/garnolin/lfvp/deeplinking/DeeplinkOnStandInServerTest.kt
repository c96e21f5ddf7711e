package garnolin.lfvp.deeplinking

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** A link the app is opened with, on the stand-in server: its page opens through the app's navigator. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeeplinkOnStandInServerTest : OnStandInServer() {
    @Test
    fun anAddToListLinkOpensTheDetailAndAddsTheTitle() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/streamz/serie-de-haven/toevoegen-aan-mijn-lijst"))
            .setClass(app, StreamzMainActivity::class.java)
        // The same myList object is checked at every step, so the check relies on the server
        // adding to it in place.
        val myList = server.state.user("acc-0001").profile("profile-main").myList
        launchActivity(link).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            // The detail route alone does not count: the add-to-list part must also have reached
            // the server.
            fun done() = activity.navController.currentDestination?.hasRoute<DetailRoute>() == true && "serie-de-haven" in myList
            // Up to 250 steps of 100 ms of looper time each, about 25 seconds of app time, with a
            // short real pause between steps.
            for (slice in 1..250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Checked at every step, since the prompt can show at any point while the app
                // starts up.
                activity.window.decorView.let { if ("Niet nu" in screenTexts(it)) tapCompose(it, "Niet nu") }
                if (done()) break
                Thread.sleep(10)
            }
            // On failure, the message gives the route, the list and the texts on screen.
            assertTrue("${activity.navController.currentDestination?.route} $myList ${screenTexts(activity.window.decorView)}", done())
        }
    }
}
