package be.pellatix.streamz.host

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import net.pellatix.popcorn.BaseVideoPlayerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.nio.ByteBuffer
import java.time.Duration

/** Base of the tests that run the app on the stand-in server: starts it and points the app at it. */
abstract class OnStandInServer {
    protected lateinit var server: StubServer

    @Before
    fun startServer() {
        loadNativeGraphics()
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Launches the app, on a working mobile-data connection, with the choreographer paused (the player's endless animations: frames come
     * only as the clock advances); a signed-in user on the phone is asked once about notifications: not now.
     */
    protected fun started(then: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        validateNetwork(app)
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            ShadowChoreographer.setPaused(true)
            waitAsTimePasses(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            if (app.streamzDepGraphBuilder.authRepo().isUserAuthenticated()) {
                waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<PushPermissionRoute>() && "Niet nu" in windowTexts() }
                scenario.onActivity { check(tap("Niet nu")) }
            }
            then(scenario)
        }
    }
}

/** Lets the main looper run until [condition] holds (about five seconds at most), else fails with the screen's route and texts. */
internal fun waitUntil(scenario: ActivityScenario<StreamzMainActivity>, condition: (StreamzMainActivity) -> Boolean) {
    var met = false
    var state = ""
    for (attempt in 1..250) {
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { met = condition(it); state = "${it.navController.currentDestination?.route}: ${windowTexts()}" }
        if (met) break
        Thread.sleep(20)
    }
    assertTrue(state, met)
}

/**
 * As [waitUntil], for screens whose frames come only as time passes (a paused choreographer): the
 * main looper's clock runs on a tenth of a second a step, for up to a minute, and each step starts
 * the services the app started, as the host does, and lays out the Compose roots as a drawn frame
 * would (lazy items that the last recomposition added).
 */
internal fun waitAsTimePasses(scenario: ActivityScenario<StreamzMainActivity>, condition: (StreamzMainActivity) -> Boolean) {
    var met = false
    var route: String? = null
    val until = System.currentTimeMillis() + 60_000
    while (!met && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        startServices()
        scenario.onActivity { composeRoots(it.window.decorView).forEach { root -> root.measureAndLayoutForTest() }; met = condition(it); route = it.navController.currentDestination?.route }
        if (!met) Thread.sleep(20)
    }
    assertTrue("not reached: $route ${windowTexts()}", met)
}

/** The player library's video view on screen, if any. */
internal fun playerView(v: View): BaseVideoPlayerView? = when (v) {
    is BaseVideoPlayerView -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { playerView(v.getChildAt(it)) }
    else -> null
}

/**
 * Images are decoded on the image loader's threads: the native graphics must first load on the main
 * thread (Robolectric aborts the JVM when a background thread loads them).
 */
internal fun loadNativeGraphics() =
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4))
