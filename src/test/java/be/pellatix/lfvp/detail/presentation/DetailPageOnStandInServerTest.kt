/*
 * Runs the whole app under Robolectric against the stub server and opens the series' detail page
 * through the app's navigator. withDetailPage launches the main activity, waits for the start-up
 * route to end, navigates to the detail route and waits for a Content view state before it hands
 * the scenario to a test. The tests read the DetailFragment view model's state through content and
 * waitForContent, or call view-model methods directly and poll for the state those calls should
 * produce. detailFragment finds the fragment as the nav host's primary navigation fragment.
 */
package be.pellatix.lfvp.detail.presentation

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.domain.CallToAction
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.OnStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * The detail page of a series, opened through the app's navigator on the stand-in server: the
 * page shows the title and the first season's episodes of the server's catalogue, and its season,
 * my-list and rating actions go to the server.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailPageOnStandInServerTest : OnStandInServer() {
    /**
     * Runs the phone test's checks again with the television qualifier, so the TV view state is
     * built instead.
     */
    @Test
    @Config(qualifiers = "television")
    fun tvDetailPageShowsTheSeriesAndItsEpisodes() = detailPageShowsTheSeriesAndItsEpisodes()

    @Test
    fun detailPageShowsTheSeriesAndItsEpisodes() = withDetailPage { scenario ->
        scenario.onActivity { assertTrue(it.navController.currentDestination!!.hasRoute<DetailRoute>()) }
        // withDetailPage has already waited for Content, so reading it here needs no second wait.
        val detail = content(scenario).domain
        assertEquals("De Haven", detail.title.label)
        // Season indexes on this server start at 1, and the first season is selected when the page
        // opens.
        assertEquals(1, detail.seasonPicker!!.selected.index)
        assertEquals(listOf("Laagtij", "Kaaimuur", "Springtij"), detail.seasonPicker!!.selected.episodes.map { it.title })
    }

    /** The phone page draws the server's title and play button. */
    @Test
    fun detailPageDrawsTheServersTitleAndPlayButton() = withDetailPage { scenario ->
        waitUntil(scenario) { screenTexts(it.window.decorView).containsAll(listOf("De Haven", "Afspelen")) }
    }

    /** A deep link that asks for the title on my list adds it on the server and says so in a toast. */
    @Test
    fun detailPageFromAnAddToMyListLinkAddsTheSeries() = withDetailPage(requestedMyListState = true) { scenario ->
        waitForContent(scenario) { it.domain.addedToMyList }
        // Read only after addedToMyList turned true; the toast text names the series.
        assertEquals("De Haven is toegevoegd aan Mijn lijst", ShadowToast.getTextOfLatestToast().toString())
    }

    @Test
    fun pickingAnotherSeasonShowsItsEpisodes() = withDetailPage { scenario ->
        scenario.onActivity { detailFragment(it)!!.viewModel.onSeasonSelected(2) }
        // Polls until the picker's selected index is 2, then takes that season from the same
        // state.
        val season = waitForContent(scenario) { it.domain.seasonPicker!!.selected.index == 2 }.domain.seasonPicker!!.selected
        assertEquals(listOf("Nieuwe eigenaar", "Stormvloed"), season.episodes.map { it.title })
    }

    /** Tapping a thumb rates the series; tapping the same thumb again takes the rating back. */
    @Test
    fun tappingTheCurrentRatingAgainRemovesIt() = withDetailPage { scenario ->
        val like = Detail.UserRating.ShowRatingType.LIKE
        // The rating call takes a domain detail, so each tap passes the detail as it stood before
        // that tap.
        val detail = content(scenario).domain
        scenario.onActivity { detailFragment(it)!!.viewModel.onRatingClicked(detail, like) }
        val rated = waitForContent(scenario) { it.domain.userRating?.current == like }
        // Passes the rated detail, whose current rating is LIKE, so this tap hits the current
        // thumb.
        scenario.onActivity { detailFragment(it)!!.viewModel.onRatingClicked(rated.domain, like) }
        // A null current rating shows the rating was taken back.
        waitForContent(scenario) { it.domain.userRating?.current == null }
    }

    /** On TV the episodes pane's duplicate-content banner, clicked, opens the title it names. */
    @Test
    @Config(qualifiers = "television")
    fun tvEpisodesPaneBannerOpensItsTitle() = withDetailPage { scenario ->
        val tv = content(scenario) as DetailViewState.Content.Tv
        // Takes the first trailing pane button whose pane is Episodes; first() throws if the TV
        // group has none.
        val episodes = tv.itemGroup.trailingItems.mapNotNull { (it as? DetailViewState.Content.Tv.ItemGroup.TrailingItem.PaneButton)?.pane as? DetailViewState.Content.Pane.Episodes }.first()
        val target = NavigationTarget.Detail("serie-keukenbrigade", null, "Keukenbrigade")
        // The test builds this banner itself, with an image on the stub server and a call to
        // action aimed at another series.
        val banner = Detail.DuplicateContentBanner("${server.baseUrl}/img/serie-keukenbrigade.png", "Ook te zien", null, CallToAction("Bekijk", target))
        // Selects the episodes pane with the banner added, so the page draws a banner the server
        // never sent.
        scenario.onActivity { detailFragment(it)!!.viewModel.onPaneSelected(episodes.copy(duplicateContentBanner = banner), tv) }
        waitUntil(scenario) { "Ook te zien" in screenTexts(it.window.decorView) }
        // check fails the test if tap found nothing showing that text.
        scenario.onActivity { check(tap("Ook te zien")) }
        // The banner's target opens a detail page whose view model holds the target's asset id.
        waitUntil(scenario) { detailFragment(it)?.viewModel?.assetId == "serie-keukenbrigade" }
    }

    /** Starts the app, opens the series' detail page through the app's navigator and waits for its content. */
    private fun withDetailPage(requestedMyListState: Boolean = false, check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        // Launched the way the launcher does it, as a new task in the launcher category.
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // use closes the scenario after the check runs, even when the check throws.
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { activity ->
                app.streamzDepGraphBuilder.streamzNavigator()
                    .navigateToDetails(activity.navController, "serie-de-haven", requestedMyListState)
            }
            // A condition that is always true waits only for the first Content state, so check
            // always starts on a loaded page.
            waitForContent(scenario) { true }
            check(scenario)
        }
    }

    /**
     * Reads the state on the main thread inside onActivity and copies it out; the !! throws if the
     * page is not in Content.
     */
    private fun content(scenario: ActivityScenario<StreamzMainActivity>): DetailViewState.Content {
        var content: DetailViewState.Content? = null
        scenario.onActivity { content = detailFragment(it)?.viewModel?.viewState?.value as? DetailViewState.Content }
        return content!!
    }

    private fun waitForContent(scenario: ActivityScenario<StreamzMainActivity>, condition: (DetailViewState.Content) -> Boolean): DetailViewState.Content {
        // A missing fragment, a missing state or a state that is not Content all count as not yet
        // met.
        waitUntil(scenario) { (detailFragment(it)?.viewModel?.viewState?.value as? DetailViewState.Content)?.let(condition) == true }
        // Reads the state again right after the condition held; no main-thread work runs in
        // between.
        return content(scenario)
    }

    private fun detailFragment(activity: StreamzMainActivity): DetailFragment? {
        val navHost = activity.supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)!!
        // Returns null while another destination is the primary one.
        return navHost.childFragmentManager.primaryNavigationFragment as? DetailFragment
    }
}
