package net.pellatix.popcorn

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player library's own screen, started through VideoPlayerActivity.createIntent once the app
 * has set up the player library, loads the asset's play-config from the stand-in server and plays
 * its stream; an asset the server does not know shows the player's error.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoPlayerActivityOnStandInServerTest : OnStandInServer() {
    @Test
    fun theLibrarysPlayerScreenPlaysTheServersStream() =
        onTheLibrarysPlayerScreen("film-noorderlicht", { it.player?.isPlaying == true }) { view ->
            assertEquals("Noorderlicht", view.video!!.metadata.title)
        }

    @Test
    fun anAssetTheServerDoesNotKnowShowsTheError() =
        onTheLibrarysPlayerScreen("film-onbekend", { it.error != null }) { view ->
            val error = view.findViewById<TextView>(R.id.tvErrorText)
            assertEquals(view.error!!.errorMessage, error.text.toString())
            assertTrue(error.isShown && error.text.isNotBlank())
        }

    /** Headphones unplugged pause the player, also once its view has left the window and come back. */
    @Test
    fun unpluggingHeadphonesPausesAfterTheViewCameBack() =
        onTheLibrarysPlayerScreen("film-noorderlicht", { it.player?.isPlaying == true }) { view ->
            val parent = view.parent as ViewGroup
            val at = parent.indexOfChild(view)
            parent.removeView(view)
            parent.addView(view, at)
            view.context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(view.player!!.isPlaying)
        }

    /** Starts the app, then the library's screen on [assetId]; runs the main looper until its player view has [reached] a state, then [check]s it. */
    private fun onTheLibrarysPlayerScreen(assetId: String, reached: (PopcornVideoPlayerViewWithControls) -> Boolean, check: (PopcornVideoPlayerViewWithControls) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { main ->
            waitUntil(main) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            val args = VideoPlayerActivityArgs(videoLoadParameters = ButterVideoLoadParameters.Builder(assetId).build())
            val intent = VideoPlayerActivity.createIntent<VideoPlayerActivity>(app, args).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityScenario.launch<VideoPlayerActivity>(intent).use { screen ->
                var view: PopcornVideoPlayerViewWithControls? = null
                screen.onActivity { view = (it.fragment as VideoPlayerFragment).playerView }
                waitAsTimePasses(main) { reached(view!!) }
                check(view!!)
            }
        }
    }
}
