package be.pellatix.lfvp.download.presentation

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.DownloadRequestEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.offline.OfflineRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The phone's downloads tab, signed in, on the stand-in server: the eligibility check lets the
 * user through, and the list shows what the downloads database holds (a movie; a program's
 * episode as its program).
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadsTabTest : OnStandInServer() {

    @Test
    fun downloadsTabListsTheDownloadsDatabase() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        // The DAO is reached through the download feature's repository, so these rows are the data
        // the tab lists.
        val dao = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
        val now = System.currentTimeMillis()
        runBlocking {
            // Metadata and download rows are paired by id: "d1" is the movie and "d2" is the
            // episode.
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d1", "movie-1", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "De Film", null, "90 min", null, null, null, null, null))
            dao.insertOrUpdate(completed("d1", "movie-1", now))
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d2", "ep-1", LfvpDownloadMetadataEntity.DownloadType.EPISODE, "Aflevering 1", null, "45 min", 1, 1, "p1", "Het Programma", null))
            // The episode gets now + 1 so that it is strictly newer than the movie even when both
            // reads of the clock give the same millisecond.
            dao.insertOrUpdate(completed("d2", "ep-1", now + 1))
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            // The user signs in, then taps the downloads tab.
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            scenario.onActivity {
                StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_downloads, it.navController)
            }
            // The route is awaited first and the content second, because the list fills in after
            // the destination changes.
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DownloadRoute>() }
            waitUntil(scenario) { screenTexts(it.window.decorView).contains("De Film") }
            scenario.onActivity { activity ->
                val texts = screenTexts(activity.window.decorView)
                // The message lists every screen text, so a failure shows what was actually
                // rendered.
                assertTrue(texts.toString(), texts.containsAll(listOf("De Film", "Het Programma")))
                // Newest first: the program's episode was added after the movie.
                assertEquals(listOf("Het Programma", "De Film"), texts.filter { it == "De Film" || it == "Het Programma" })
            }
        }
    }

    @Test
    fun withoutNetworkASignedInStartOpensTheOfflineDownloads() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val dao = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
        runBlocking {
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d1", "movie-1", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "De Film", null, "90 min", null, null, null, null, null))
            dao.insertOrUpdate(completed("d1", "movie-1", System.currentTimeMillis()))
        }
        // Sign-in and seeding happen before the server stops, so the launch begins signed in with
        // no server to reach.
        graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        // No network: the server the app points at is gone.
        server.stop()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<OfflineRoute>() }
            waitUntil(scenario) { screenTexts(it.window.decorView).contains("De Film") }
            scenario.onActivity { activity ->
                assertTrue(activity.navController.currentDestination!!.hasRoute<OfflineRoute>())
                val texts = screenTexts(activity.window.decorView)
                // Both the movie's title and the downloads_list_empty_message_offline string are
                // required on screen.
                assertTrue(texts.toString(), texts.containsAll(listOf("De Film", activity.getString(R.string.downloads_list_empty_message_offline))))
            }
        }
    }

    /**
     * Every row built here has the same fixed size, progress and 1280x720 request for assetId.
     * createdAt fills both timestamps, so callers set the list order through it alone.
     */
    private fun completed(id: String, assetId: String, createdAt: Long) = DownloadEntity(
        id, DownloadEntity.State.COMPLETED, 1_000_000L, 1.0, false, null, null, Long.MAX_VALUE / 2, null,
        DownloadRequestEntity(assetId, 1280, 720, null, null, null), null, null, createdAt, createdAt,
    )
}
