package be.pellatix.lfvp.trending

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The trending feed on the stand-in server, reached through the phone's bottom bar: it shows the
 * server's clips; a clip's title opens its detail page, its header the feed filtered for its title;
 * my list asks a signed-out user to sign in; the bar's badge shows until the feed is seen.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrendingFeedTest : OnStandInServer() {
    @Test
    fun trendingTabShowsTheServersClips() = withTrending { scenario ->
        waitUntil(scenario) { texts(it.window.decorView).containsAll(listOf("De Haven: de trailer", "De Haven")) }
        scenario.onActivity { activity ->
            val list = fragment<TrendingFragment>(activity)!!.binding.trendingList
            val texts = texts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("De Haven: de trailer", "De Haven")))
            // All three clips of catalogue.json, then the end of the list.
            assertTrue(texts.toString(), list.adapter!!.itemCount == 4)
        }
    }

    @Test
    fun aClipsTitleOpensItsDetailPage() = withTrending { scenario ->
        waitUntil(scenario) { "De Haven" in texts(it.window.decorView) }
        scenario.onActivity { activity -> firstClip(activity).findViewById<View>(R.id.trending_detail_title).performClick() }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<DetailRoute>() }
        scenario.onActivity { assertTrue(it.navController.currentDestination!!.hasRoute<DetailRoute>()) }
    }

    @Test
    fun aClipsHeaderOpensTheFeedFilteredForItsTitle() = withTrending { scenario ->
        waitUntil(scenario) { "De Haven" in texts(it.window.decorView) }
        scenario.onActivity { activity -> firstClip(activity).findViewById<View>(R.id.trending_header).performClick() }
        waitUntil(scenario) { activity ->
            fragment<TrendingFilteredFragment>(activity) != null && texts(activity.window.decorView).contains("De Haven: de trailer")
        }
        scenario.onActivity { activity ->
            assertTrue(activity.navController.currentDestination!!.hasRoute<TrendingFiltered>())
            val texts = texts(activity.window.decorView)
            // The title's one clip, under the title's own header; the other titles' clips are not there.
            assertTrue(texts.toString(), texts.containsAll(listOf("De Haven", "De Haven: de trailer")))
            assertTrue(texts.toString(), "Robbie stijgt op" !in texts)
        }
    }

    /** My list is for signed-in users: signed out, the clip's my-list button asks to sign in. */
    @Test
    fun myListWhileSignedOutAsksToSignIn() = withTrending { scenario ->
        waitUntil(scenario) { "De Haven" in texts(it.window.decorView) }
        scenario.onActivity { activity -> firstClip(activity).findViewById<View>(R.id.trending_detail_mylist_button).performClick() }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LoginPersuasionDialogRoute>() }
        scenario.onActivity { assertTrue(it.navController.currentDestination!!.hasRoute<LoginPersuasionDialogRoute>()) }
    }

    /** Never seen, trending carries the bottom bar's badge; once the feed was shown it carries none. */
    @Test
    fun theBadgeShowsUntilTheFeedIsSeen() {
        var badgedBefore = false
        withTrending(before = { badgedBefore = it.bottomNavViewController!!.bottomNav.getBadge(R.id.root_nav_trending) != null }) { scenario ->
            waitUntil(scenario) { it.bottomNavViewController!!.bottomNav.getBadge(R.id.root_nav_trending) == null }
            assertTrue(badgedBefore)
            scenario.onActivity { assertTrue(it.bottomNavViewController!!.bottomNav.getBadge(R.id.root_nav_trending) == null) }
        }
    }

    /** Starts the app and taps the bottom bar's trending item, as the user does. */
    private fun withTrending(before: (StreamzMainActivity) -> Unit = {}, check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // The clips' players have endless animations: frames come only as the clock advances.
            ShadowChoreographer.setPaused(true)
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                before(it)
                StreamzRootNavigationItemSelectionListener(app.streamzDepGraphBuilder.streamzNavigator())
                    .onNavItemSelected(R.id.root_nav_trending, it.navController)
            }
            waitUntil(scenario) { fragment<TrendingFragment>(it) != null }
            check(scenario)
        }
    }

    private fun firstClip(activity: StreamzMainActivity): View =
        fragment<TrendingFragment>(activity)!!.binding.trendingList.let { it.findViewHolderForAdapterPosition(0)!!.itemView }

    private inline fun <reified T> fragment(activity: StreamzMainActivity): T? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
            .childFragmentManager.primaryNavigationFragment as? T

    /** Time passes in 50 ms slices until done, for at most a minute of wall time (idling runs slower than the clock). */
    private fun waitUntil(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        var reached = false
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            scenario.onActivity { reached = done(it) }
            if (reached) return
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
