package be.pellatix.lfvp.detail.presentation

import android.content.Intent
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.pointAppAt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * The detail page of a series, opened through the app's navigator on the stand-in server: the
 * page shows the title and the first season's episodes of the server's catalogue.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailPageOnStandInServerTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    @Config(qualifiers = "television")
    fun tvDetailPageShowsTheSeriesAndItsEpisodes() = detailPageShowsTheSeriesAndItsEpisodes()

    @Test
    fun detailPageShowsTheSeriesAndItsEpisodes() = openDetail(requestedMyListState = false) { activity ->
        assertTrue(activity.navController.currentDestination!!.hasRoute<DetailRoute>())
        val content = detailFragment(activity)!!.viewModel.viewState.value as DetailViewState.Content
        assertEquals("De Haven", content.domain.title.label)
        val season = content.domain.seasonPicker!!.selected
        assertEquals(1, season.index)
        assertEquals(listOf("Laagtij", "Kaaimuur", "Springtij"), season.episodes.map { it.title })
    }

    /** A deep link that asks for the title on my list adds it on the server and says so in a toast. */
    @Test
    fun detailPageFromAnAddToMyListLinkAddsTheSeries() =
        openDetail(requestedMyListState = true, ready = { it.domain.addedToMyList }) {
            assertEquals("De Haven is toegevoegd aan Mijn lijst", ShadowToast.getTextOfLatestToast().toString())
        }

    private fun openDetail(
        requestedMyListState: Boolean,
        ready: (DetailViewState.Content) -> Boolean = { true },
        check: (StreamzMainActivity) -> Unit,
    ) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { activity ->
                app.streamzDepGraphBuilder.streamzNavigator()
                    .navigateToDetails(activity.navController, "serie-de-haven", requestedMyListState)
            }
            waitUntil(scenario) { (detailFragment(it)?.viewModel?.viewState?.value as? DetailViewState.Content)?.let(ready) == true }
            scenario.onActivity(check)
        }
    }

    private fun detailFragment(activity: StreamzMainActivity): DetailFragment? {
        val navHost = activity.supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)!!
        return navHost.childFragmentManager.primaryNavigationFragment as? DetailFragment
    }

    /** Runs the main looper until the condition holds; network answers arrive in between. */
    private fun waitUntil(scenario: ActivityScenario<StreamzMainActivity>, condition: (StreamzMainActivity) -> Boolean) {
        var met = false
        for (attempt in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { met = condition(it) }
            if (met) break
            Thread.sleep(20)
        }
        assertTrue(met)
    }
}
