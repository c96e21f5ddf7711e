package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A download from the phone's detail page over mobile data, in the running app, whose download
 * service the host starts as the system does: the page asks first, and once the user confirms, the
 * service downloads the stand-in server's DASH copy to its end; the downloads tab shows the film
 * available offline. (A class of its own: the player library's download objects are one per process,
 * and the confirmation changes the networks they may use.)
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadCompletesTest : OnStandInServer() {
    @Test
    fun overMobileDataTheConfirmedDownloadRunsToItsEnd() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        signIn(app, server.baseUrl)
        started { scenario ->
            scenario.onActivity { graph.streamzNavigator().navigateToDetails(it.navController, "film-noorderlicht", false) }
            waitAsTimePasses(scenario) { tap(app.getString(R.string.download_movie)) }
            val confirm = app.getString(R.string.download_cellular_confirm)
            waitAsTimePasses(scenario) { confirm in windowTexts() }
            assertTrue(server.state.user("acc-0001").downloads.isEmpty())

            scenario.onActivity { check(tap(confirm)) }
            val available = app.getString(R.string.download_button_available)
            waitAsTimePasses(scenario) { available in windowTexts() }
            assertEquals(mapOf("dl-film-noorderlicht" to "film-noorderlicht"), server.state.user("acc-0001").downloads)
            val dao = graph.downloadFeatureModuleFactory!!.`downloadRepo$delegate`.value.downloadDao
            assertEquals(listOf(DownloadEntity.State.COMPLETED), runBlocking { dao.getAllPopcornDownloadEntities() }.map { it.download.state })
            scenario.onActivity {
                it.mainFeatureDepFactory.rootNavigationItemSelectionListener.value.onNavItemSelected(R.id.root_nav_downloads, it.navController)
            }
            waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<DownloadRoute>() && screenTexts(it.window.decorView).containsAll(listOf("Noorderlicht", available)) }
        }
    }
}
