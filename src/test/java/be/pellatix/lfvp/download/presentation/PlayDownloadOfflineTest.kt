package be.pellatix.lfvp.download.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.DownloadPopcornDataEntity
import be.pellatix.lfvp.download.domain.db.DownloadRequestEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.offline.OfflineRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapView
import be.pellatix.streamz.host.waitAsTimePasses
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.player.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * A downloaded movie played without network: the offline start lists it, and a tap opens the
 * offline graph's player, which plays the asset offline, from the player library's download of it.
 * (The media itself is not on disk here: no download service ran in this test.)
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayDownloadOfflineTest : OnStandInServer() {

    @Test
    fun tappingADownloadOfflinePlaysItFromTheDownload() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val dao = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
        val now = System.currentTimeMillis()
        runBlocking {
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d1", "film-noorderlicht", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Noorderlicht", null, "104 min", null, null, null, null, null))
            dao.insertOrUpdate(DownloadEntity(
                "d1", DownloadEntity.State.COMPLETED, 7848L, 1.0, false, null, null, Long.MAX_VALUE / 2, null,
                DownloadRequestEntity("film-noorderlicht", 1280, 720, null, null, null),
                DownloadPopcornDataEntity("film-noorderlicht", "movie", "Noorderlicht", null, null, "dl-film-noorderlicht"), null, now, now,
            ))
            dao.insertOrUpdate(listOf(OfflineUserPositionEntity("film-noorderlicht", 6240, 0)))
        }
        graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        server.stop()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            ShadowChoreographer.setPaused(true)
            waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<OfflineRoute>() && "Noorderlicht" in screenTexts(it.window.decorView) }
            scenario.onActivity { tapView(it.window.decorView, "Noorderlicht") }
            // The player plays the asset from its download (offline buffer), not from the stream.
            var bufferType: Player.BufferType? = null
            waitAsTimePasses(scenario) { activity ->
                bufferType = playerView(activity.window.decorView)?.player?.bufferType
                offlineNavController(activity).currentDestination!!.hasRoute<PlayerRoute>() && bufferType == Player.BufferType.OFFLINE
            }
            assertEquals(Player.BufferType.OFFLINE, bufferType)
        }
    }

    private fun offlineNavController(activity: StreamzMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
            .childFragmentManager.primaryNavigationFragment as OfflineFragment)
            .childFragmentManager.findFragmentById(R.id.nav_host_container_fragment).let { (it as NavHostFragment).navController }

    private fun playerView(v: View): BaseVideoPlayerView? = when (v) {
        is BaseVideoPlayerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { playerView(v.getChildAt(it)) }
        else -> null
    }
}
