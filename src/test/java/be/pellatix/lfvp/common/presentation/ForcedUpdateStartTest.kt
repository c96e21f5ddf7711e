package be.pellatix.lfvp.common.presentation

import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start-up config demands a newer version than the installed one: the start-up sequence ends
 * with the forced update, which the activity shows on the error screen's dialog.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ForcedUpdateStartTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        server.minimumRequiredVersion = 99 to 0
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun requiredUpdateEndsOnTheErrorScreen() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            var moved = false
            for (attempt in 1..250) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { moved = !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
                if (moved) break
                Thread.sleep(20)
            }
            scenario.onActivity { activity ->
                assertTrue(activity.navController.currentDestination!!.hasRoute<ErrorRoute>())
                val error = activity.navController.currentBackStackEntry!!.toRoute<ErrorRoute>().data
                assertEquals(app.getString(be.garnolin.streamz.R.string.forced_update_title), error.title)
            }
            // The error dialog shows the title over the screen.
            shadowOf(Looper.getMainLooper()).idle()
            val texts = WindowManagerGlobal.getInstance().windowViews.flatMap { screenTexts(it) }
            assertTrue(texts.toString(), app.getString(be.garnolin.streamz.R.string.forced_update_title) in texts)
        }
    }
}
