package be.pellatix.lfvp.videoplayer

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.playerView
import be.pellatix.streamz.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The stand-in's episode "Springtij" has an intro from 1 s to 2 s (skip to 3 s): while it plays
 * through the intro the player shows "Intro overslaan", and a tap on it jumps past the intro.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SkipMarkerTest : OnStandInServer() {
    @Test
    fun theIntroCanBeSkipped() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        started { scenario ->
            scenario.onActivity {
                app.streamzDepGraphBuilder.streamzNavigator().navigateToPlayer(it.navController, PlayableAsset("ep-haven-1-3"))
            }
            // The button slides in: it is tapped once it shows.
            waitAsTimePasses(scenario) { tapCompose(it.window.decorView, "Intro overslaan") }
            scenario.onActivity { assertEquals(3.0, playerView(it.window.decorView)!!.player!!.contentPosition, 0.1) }
            waitAsTimePasses(scenario) { "Intro overslaan" !in windowTexts() }
        }
    }
}
