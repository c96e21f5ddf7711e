package be.pellatix.lfvp.navigation

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.live.LiveStorefrontRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.playerView
import be.pellatix.streamz.signIn
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.ChromecastCastSender
import org.json.JSONObject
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
 * The play button of a film's detail page: a guest is asked to sign in first; with a cast session
 * running, a signed-in user's film goes to the cast device instead of the player. A session that
 * starts takes the film playing, or the live channel playing, to the cast device.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayDestinationTest : OnStandInServer() {
    private val app get() = ApplicationProvider.getApplicationContext<StreamzApplication>()

    @Test
    fun aGuestIsAskedToSignInInsteadOfPlaying() = started { scenario ->
        playTheFilm(scenario)
        waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<LoginPersuasionDialogRoute>() }
        scenario.onActivity { assertFalse(it.navController.currentDestination!!.hasRoute<PlayerRoute>()) }
    }

    @Test
    fun withACastSessionTheFilmIsCast() {
        signIn(app, server.baseUrl)
        started { scenario ->
            scenario.onActivity { assertTrue(it.findViewById<View>(R.id.fab_chromecast_button).isShown) }
            val load = castingTo { playTheFilm(scenario) }
            assertEquals("film-noorderlicht", load.getString("assetId"))
            assertEquals("vod", load.getString("type"))
            // The session is the player token the server handed out for the film.
            assertTrue(load.toString(), server.state.playerTokens.containsKey(load.getString("sessionId")))
            scenario.onActivity { assertFalse(it.navController.currentDestination!!.hasRoute<PlayerRoute>()) }
        }
    }

    /** A cast session that starts while the film plays takes it from where it is, and the player closes. */
    @Test
    fun aCastSessionTakesThePlayingFilm() {
        signIn(app, server.baseUrl)
        started { scenario ->
            playTheFilm(scenario)
            waitAsTimePasses(scenario) { (playerView(it.window.decorView)?.player?.contentPosition ?: 0.0) >= 1.0 }
            val load = castingTo { waitAsTimePasses(scenario) { !it.navController.currentDestination!!.hasRoute<PlayerRoute>() } }
            assertEquals("film-noorderlicht", load.getString("assetId"))
            assertTrue(load.toString(), load.getLong("startPosition") >= 1)
        }
    }

    /** On the phone's live overview, a cast session that starts takes the playing channel as a live asset. */
    @Test
    fun aCastSessionTakesTheLiveChannel() {
        signIn(app, server.baseUrl)
        started { scenario ->
            scenario.onActivity { it.navController.navigate(LiveStorefrontRoute()) }
            waitAsTimePasses(scenario) { playerView(it.window.decorView)?.video?.identifier == "kanaal-een" }
            val load = castingTo { waitAsTimePasses(scenario) { "Woonkamer" in windowTexts() } }
            assertEquals("kanaal-een", load.getString("assetId"))
            assertEquals("live", load.getString("type"))
        }
    }

    /**
     * Hands a cast session to the sender this start registered (the last: the player library is
     * one per JVM), does [block] and returns the load message the device got; the session then ends.
     */
    private fun castingTo(block: () -> Unit): JSONObject {
        val device = FakeCastSession(app)
        val sender = Popcorn.castSenders.filterIsInstance<ChromecastCastSender>().last()
        sender.onSessionStarted(device, "sessie-1")
        try {
            block()
            val until = System.currentTimeMillis() + 60_000
            while (device.sent.none { it.getString("event") == "load" } && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // The device answers a good load with load-finished, which carries no error code.
            device.callbacks!!.onMessageReceived(device.castDevice, "urn:x-cast:popcorn", JSONObject().put("event", "load-finished").toString())
            return device.sent.single { it.getString("event") == "load" }
        } finally {
            sender.onSessionEnded(device, 0)
        }
    }

    /** Opens the film's detail page and taps its play button. */
    private fun playTheFilm(scenario: ActivityScenario<StreamzMainActivity>) {
        scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, "film-noorderlicht", false) }
        waitAsTimePasses(scenario) { "Afspelen" in windowTexts() }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Afspelen")) }
    }
}

/** The cast device's session as the cast framework hands it to the app's sender: connected, keeping the messages sent and the sender's callbacks. */
private class FakeCastSession(context: Context) :
    CastSession(context, "cast", "sessie-1", CastOptions.Builder().build(), null, null) {
    val sent = mutableListOf<JSONObject>()
    var callbacks: Cast.MessageReceivedCallback? = null

    override fun isConnected() = true

    override fun getCastDevice(): CastDevice = CastDevice::class.java.declaredConstructors.single { it.parameterCount == 19 }
        .apply { isAccessible = true }
        .newInstance("woonkamer", null, "Woonkamer", null, null, 0, null, 0, 0, null, null, 0, null, null, null, false, null, null, null) as CastDevice

    override fun sendMessage(namespace: String, message: String): PendingResult<Status> {
        sent += JSONObject(message)
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
    }

    override fun setMessageReceivedCallbacks(namespace: String, callbacks: Cast.MessageReceivedCallback) {
        this.callbacks = callbacks
    }

    override fun removeMessageReceivedCallbacks(namespace: String) = Unit
}
