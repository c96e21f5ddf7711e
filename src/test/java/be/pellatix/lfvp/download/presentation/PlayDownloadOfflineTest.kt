package be.pellatix.lfvp.download.presentation

import android.content.Intent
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
import be.pellatix.streamz.host.windowTexts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * A downloaded movie played without network: the offline start lists it, and a tap opens the
 * offline graph's player, which plays the asset offline, from the player library's download of it.
 * (The media itself is not on disk here: no download service ran in this test, so the player stops there.)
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
            // The player plays the asset from its download, not from the stream: it finds the app's
            // download record and turns to the library's media3 download of it, which is not on disk
            // here, so it stops with that error (A2.3206, offline without the media3 download).
            waitAsTimePasses(scenario) { activity ->
                offlineNavController(activity).currentDestination!!.hasRoute<PlayerRoute>() && windowTexts().any { "(A2.3206)" in it }
            }
        }
    }

    private fun offlineNavController(activity: StreamzMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
            .childFragmentManager.primaryNavigationFragment as OfflineFragment)
            .childFragmentManager.findFragmentById(R.id.nav_host_container_fragment).let { (it as NavHostFragment).navController }
}
