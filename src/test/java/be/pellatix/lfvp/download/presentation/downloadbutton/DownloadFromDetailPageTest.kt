/*
 * onMovieDetailPage launches the app, waits for the landing page, signs in, marks the network as
 * wifi and opens the detail page of "film-noorderlicht", then runs the test body while the
 * scenario is still open. The private tap waits for a text to be on screen before tapping it. The
 * first test follows one tap to the server's download record, the repository's row, the started
 * download service, the button's progress label and the downloads tab. The second test seeds a
 * FAILED row before launch, checks the failure texts, and expects a retry to register a download
 * on the server.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.DownloadFailureReasonEntity
import be.pellatix.lfvp.download.domain.db.DownloadRequestEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The phone detail page's download button on the stand-in server: a tap fetches the download's
 * token and download-config (the server registers the download), queues it in the downloads
 * database and the player library's download service, and the downloads tab lists it. (Over mobile
 * data the user confirms first: DownloadCompletesTest.)
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadFromDetailPageTest : OnStandInServer() {
    @Test
    fun tappingDownloadOnAMoviesDetailPageQueuesItsDownload() = onMovieDetailPage { scenario, app ->
        val graph = app.streamzDepGraphBuilder
        // This is the class's own tap, which waits for the label first, not the host's tap(text).
        tap(scenario, app.getString(R.string.download_movie))

        val dataSource = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value
        // The server keeps downloads per account. The test waits until "acc-0001" has one, then
        // requires the exact map from download id to asset id.
        waitUntil(scenario) { server.state.user("acc-0001").downloads.isNotEmpty() }
        assertEquals(mapOf("dl-film-noorderlicht" to "film-noorderlicht"), server.state.user("acc-0001").downloads)
        // A null from getDownloadByAssetId becomes a null title here, so a missing row fails as a
        // mismatch against "Noorderlicht".
        assertEquals("Noorderlicht", runBlocking { dataSource.getDownloadByAssetId("film-noorderlicht") }?.title)
        // The download of the server's DASH copy is handed to the player library's download service.
        waitUntil(scenario) { shadowOf(app).peekNextStartedService() != null }
        // peekNextStartedService leaves the intent queued, so the intent read here is the one the
        // wait above saw. The service is checked by its class name as a string.
        assertEquals(
            "net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadService",
            shadowOf(app).peekNextStartedService()?.component?.className,
        )
        // The button follows the download: it now shows its progress.
        val progress = app.getString(R.string.download_progress, 0)
        // The expected label is download_progress formatted with 0.
        waitUntil(scenario) { progress in windowTexts() }

        scenario.onActivity {
            // The tab is selected through the root navigation listener with the app's navigator.
            StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_downloads, it.navController)
        }
        // Route and title are checked together, so the wait ends only once the tab lists the
        // movie.
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DownloadRoute>() && screenTexts(it.window.decorView).contains("Noorderlicht") }
    }

    /** A failed download's button says why (here: the disk is full) and a retry renews the download. */
    @Test
    fun aFailedDownloadShowsWhyAndIsRenewedOnRetry() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val dao = app.streamzDepGraphBuilder.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
        val now = System.currentTimeMillis()
        // The rows are seeded before any launch, so the detail page opens on a download that has
        // already failed.
        runBlocking {
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d1", "film-noorderlicht", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Noorderlicht", null, null, null, null, null, null, null))
            // The failure reason is INSUFFICIENT_SPACE. The size, progress and popcorn data are
            // all null.
            dao.insertOrUpdate(DownloadEntity(
                "d1", DownloadEntity.State.FAILED, null, null, false, null, null, null, null,
                DownloadRequestEntity("film-noorderlicht", 1280, 720, null, null, null), null,
                DownloadFailureReasonEntity(DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE, null, null, null), now, now,
            ))
        }
        onMovieDetailPage { scenario, _ ->
            tap(scenario, app.getString(R.string.download_movie))
            // Tapping the download label on a failed row is expected to show the try-again button.
            waitUntil(scenario) { app.getString(R.string.try_again) in windowTexts() }
            // The INSUFFICIENT_SPACE reason is expected to appear as download_storage_full_title.
            assertTrue(windowTexts().contains(app.getString(R.string.download_storage_full_title)))

            tap(scenario, app.getString(R.string.try_again))
            // Only the local database was seeded, so a server entry for "acc-0001" appears only if
            // the retry renews the download.
            waitUntil(scenario) { server.state.user("acc-0001").downloads.isNotEmpty() }
            assertEquals(mapOf("dl-film-noorderlicht" to "film-noorderlicht"), server.state.user("acc-0001").downloads)
        }
    }

    /** Starts the app signed in and opens a movie's detail page through the app's navigator. */
    private fun onMovieDetailPage(check: (ActivityScenario<StreamzMainActivity>, StreamzApplication) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            // Wifi is set before the detail page opens, so tapping download does not stop for the
            // mobile-data confirmation.
            onWifi(app)
            scenario.onActivity { graph.streamzNavigator().navigateToDetails(it.navController, "film-noorderlicht", false) }
            // The body runs inside use, so the scenario stays open for all of its waits.
            check(scenario, app)
        }
    }

    private fun tap(scenario: ActivityScenario<StreamzMainActivity>, text: String) {
        waitUntil(scenario) { text in windowTexts() }
        // Inside this helper, check is the standard library's, so a host tap that reports false
        // throws IllegalStateException.
        scenario.onActivity { check(tap(text)) }
    }

    /** The device is on wifi, so the download needs no confirmation of mobile data use. */
    private fun onWifi(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The capabilities object is a Robolectric shadow instance with TRANSPORT_WIFI added.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to the shadow ConnectivityManager's current active
        // network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }
}
