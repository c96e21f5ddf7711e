/*
 * Seeds one completed episode download with its metadata, stores sign-in tokens and launches the
 * main activity. The test then drives the activity step by step: it leaves start-up, selects the
 * downloads tab, taps the program row, turns on edit mode and taps the episode. Each step waits on
 * the current destination or the visible texts before the next one runs, because the screens fill
 * in asynchronously. The test passes only when the database itself holds no download rows any
 * more.
 */
package be.pellatix.lfvp.download.presentation

import android.content.Intent
import android.view.View
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.download.DownloadProgramRoute
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.DownloadRequestEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapView
import be.pellatix.streamz.host.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A downloaded episode is listed under its program on the downloads tab; the program opens its own
 * list, where edit mode deletes the episode's download.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadsProgramTest : OnStandInServer() {
    @Test
    fun aProgramOpensItsEpisodesWhichEditModeDeletes() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        // The DAO comes from the download feature's repository, so the rows inserted below are the
        // same ones the downloads screens read.
        val dao = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
        val now = System.currentTimeMillis()
        runBlocking {
            // This metadata row and the download row below share the id "d2". The metadata gives
            // the episode its program id "p1" and the program title "Het Programma" that the tab
            // is expected to show.
            dao.insertOrUpdate(LfvpDownloadMetadataEntity("d2", "ep-1", LfvpDownloadMetadataEntity.DownloadType.EPISODE, "Aflevering 1", null, "45 min", 1, 1, "p1", "Het Programma", null))
            // The state is COMPLETED, and the created and updated times are both set to now.
            dao.insertOrUpdate(DownloadEntity("d2", DownloadEntity.State.COMPLETED, 1_000_000L, 1.0, false, null, null, Long.MAX_VALUE / 2, null, DownloadRequestEntity("ep-1", 1280, 720, null, null, null), null, null, now, now))
        }
        // The tokens are saved before launch, so the app starts with a signed-in session.
        graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // use closes the scenario when the block ends, even if a wait throws.
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                // The tab is selected through the same listener the root navigation uses, built
                // with the app's navigator, rather than by tapping the bar's view.
                StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_downloads, it.navController)
            }
            waitUntil(scenario) { "Het Programma" in screenTexts(it.window.decorView) }
            // assertTrue turns a tapView that reports false into an immediate failure, instead of
            // a timeout in the next wait.
            scenario.onActivity { assertTrue(tapView(it.window.decorView, "Het Programma")) }
            // Both conditions must hold: the program's own route is current and its episode row
            // has rendered.
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DownloadProgramRoute>() && "Aflevering 1" in screenTexts(it.window.decorView) }
            scenario.onActivity { it.findViewById<View>(R.id.download_edit_button).performClick() }
            // The safe call treats an overlay that is not in the hierarchy yet as not shown.
            waitUntil(scenario) { it.findViewById<View>(R.id.download_item_editing_overlay)?.isShown == true }
            // With edit mode on, tapping the episode row is what deletes its download.
            scenario.onActivity { assertTrue(tapView(it.window.decorView, "Aflevering 1")) }
            // The DAO is polled inside the wait, so an empty list means the row was removed from
            // the database, not just from the screen.
            waitUntil(scenario) { runBlocking { dao.getAllDownloadEntities() }.isEmpty() }
        }
    }

}
