/*
 * Checks my list on TV against a StubServer that this class starts before each test and points the
 * app at. The server's list is seeded with two titles over plain HTTP. After launch, the test
 * waits past start-up and opens my list with the TV navigator. It then enters edit mode, taps one
 * title's remove action and reads the list back from the server. The helpers walk every Compose
 * root in the view tree, gather the texts of all semantics nodes, and tap by climbing to a
 * clickable ancestor.
 */
package be.pellatix.lfvp.storefront

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.components.navigation.TvMyListNavigator
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.nodes
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL

/**
 * My list on the stand-in server: the screen shows the server's list, and removing a title in
 * edit mode removes it from the list on the server.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyListStorefrontTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
        // The account's list, as the detail pages add to it.
        listOf("film-noorderlicht", "serie-de-haven").forEach { call("POST", "STREAMZ/my-list/$it") }
    }

    @After
    fun stopServer() = server.stop()

    // On TV my list is a route of its own (on phone a page of the storefront container).
    @Test
    @Config(qualifiers = "television")
    fun myListShowsTheServersListAndRemovesATitleOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            // Past the start-up screen the API has its base URL.
            idleUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { TvMyListNavigator().navigateToMyList(it.navController, false) }
            idleUntil(scenario) { "De Haven" in texts(it.window.decorView) }
            scenario.onActivity { assertTrue("Noorderlicht" in texts(it.window.decorView)) }

            scenario.onActivity { tap(it.window.decorView, "Bewerken") }
            idleUntil(scenario) { "De Haven verwijderen uit Mijn lijst" in texts(it.window.decorView) }
            scenario.onActivity { tap(it.window.decorView, "De Haven verwijderen uit Mijn lijst") }
            idleUntil(scenario) { "De Haven" !in texts(it.window.decorView) }

            // The list is read straight from the server, so the check covers the removal request
            // the app sent and not only what the screen shows.
            val list = call("GET", "STREAMZ/my-list")
            assertFalse(list.contains("serie-de-haven"))
            assertTrue(list.contains("film-noorderlicht"))
        }
    }

    /**
     * Sends a request with no body and returns the response as text; a response code of 400 or
     * higher makes inputStream throw, which fails the test.
     */
    private fun call(method: String, path: String): String =
        (URL("${server.baseUrl}/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            inputStream.use { it.readBytes().decodeToString() }
        }

    private fun idleUntil(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        var ok = false
        // At most 250 rounds of idling the main looper, each followed by a 20 ms real sleep so
        // network replies can post back; done runs on the activity's thread through onActivity.
        for (attempt in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { ok = done(it) }
            if (ok) return
            Thread.sleep(20)
        }
        // This line runs only on timeout: error throws with the texts on screen, so the failure
        // shows what was visible.
        scenario.onActivity { error("timed out; on screen: ${texts(it.window.decorView)}") }
    }

    /**
     * Compose hosts implement RootForTest; the depth-first walk finds every Compose root under the
     * view, even when one screen holds several.
     */
    private fun roots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun allNodes(root: View) = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A node with no Text property yields an empty list, so it adds nothing to the screen texts.
     */
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(root: View) = allNodes(root).flatMap { texts(it) }

    private fun tap(root: View, text: String) {
        // first throws if no node carries the text, and the node holding the text is often not the
        // clickable one.
        var node: SemanticsNode? = allNodes(root).first { text in texts(it) }
        // Climbs parents until one has an OnClick action; if none has one, node ends up null and
        // the !! below fails the test.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
