/*
 * Exercises search against the test server from two entry points. onSearch launches from the
 * launcher intent, waits for the landing page, stores tokens and a selected profile, and then
 * opens search with the app's navigator. The link test stores them first and launches with a
 * search deep link that carries a query. Every step waits through waitUntil on the current route
 * or the texts on screen, because results and navigation arrive asynchronously.
 */
package be.pellatix.lfvp.searchcontainer

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.tapView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Search from the storefront's search button, on the stand-in server: it opens on explore with the
 * server's genres and collections; typed text finds a title, and the chosen result opens its
 * detail page and becomes the profile's recent search on the server.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchTest : OnStandInServer() {
    @Test
    fun searchOpensOnTheServersExplore() = onSearch { scenario ->
        waitUntil(scenario) { it.texts().containsAll(listOf("Drama", "[De Haven]", "Reality", "[Keukenbrigade]")) }
    }

    @Test
    fun typedTextFindsATitleAndTheChosenOneIsRemembered() = onSearch { scenario ->
        scenario.onActivity { searchFragment(it).searchBar.setText("haven") }
        waitUntil(scenario) { "De Haven" in it.texts() }
        // A result may be drawn by Compose or as a classic view, so the tap tries Compose first
        // and then falls back to views; check fails if neither finds the text.
        scenario.onActivity { check(tapCompose(it.window.decorView, "De Haven") || tapView(it.window.decorView, "De Haven")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DetailRoute>() }
        // Recent searches are kept per profile on the server; the chosen title must come first for
        // the profile that onSearch saved.
        waitUntil(scenario) { server.state.user("acc-0001").profile("profile-main").recentSearches.firstOrNull() == "De Haven" }
    }

    @Test
    fun aSearchLinkOpensSearchWithItsQuery() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        app.streamzDepGraphBuilder.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        ProfileSharedPreferencesDatasource(app).saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/streamz/zoeken?query=haven"))
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(link).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<SearchRoute>() && "De Haven" in it.texts() }
            // Text typed over the link's query stays searched when the app comes back to the front.
            scenario.onActivity { searchFragment(it).searchBar.setText("keuken") }
            waitUntil(scenario) { "Keukenbrigade" in it.texts() }
            // Moving to STARTED and back to RESUMED takes the activity through a pause and a
            // resume. The check below then requires the typed query, not the link's query, to be
            // the one shown.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            waitUntil(scenario) { "Keukenbrigade" in it.texts() && "De Haven" !in it.texts() }
        }
    }

    /** A signed-in user on the phone taps the storefront's search button (the app's search navigator). */
    private fun onSearch(check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            // Tokens and profile are saved only after the landing page shows, so the app starts
            // signed out, and they are in place before search is opened.
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            ProfileSharedPreferencesDatasource(app).saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false))
            scenario.onActivity { graph.streamzNavigator().navigateToSearch(it.navController, null) }
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<SearchRoute>() }
            check(scenario)
        }
    }

    /**
     * Search is a fragment inside the nav host, and its primary navigation fragment is the one on
     * screen; the cast fails if the current destination is not the search container.
     */
    private fun searchFragment(activity: StreamzMainActivity) =
        activity.supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SearchContainerFragment

    private fun StreamzMainActivity.texts() = screenTexts(window.decorView)
}
