package net.pellatix.popcorn

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.waitUntil
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player library's own screen, started through VideoPlayerActivity.createIntent once the app
 * has set up the player library, loads the asset's play-config from the stand-in server and plays
 * its stream.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoPlayerActivityOnStandInServerTest : OnStandInServer() {
    @Test
    fun theLibrarysPlayerScreenPlaysTheServersStream() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { main ->
            waitUntil(main) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            val args = VideoPlayerActivityArgs(videoLoadParameters = ButterVideoLoadParameters.Builder("film-noorderlicht").build())
            val intent = VideoPlayerActivity.createIntent<VideoPlayerActivity>(app, args).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityScenario.launch<VideoPlayerActivity>(intent).use { screen ->
                var view: PopcornVideoPlayerViewWithControls? = null
                screen.onActivity { view = (it.fragment as VideoPlayerFragment).playerView }
                waitAsTimePasses(main) { view!!.player?.isPlaying == true }
                assertEquals("Noorderlicht", view!!.video!!.metadata.title)
            }
        }
    }
}
