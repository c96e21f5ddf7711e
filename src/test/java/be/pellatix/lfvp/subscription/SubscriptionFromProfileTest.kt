package be.pellatix.lfvp.subscription

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in user opens the profile tab and taps her subscription: the subscription page shows
 * the stand-in server's current subscription and the one on offer.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionFromProfileTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun profileTabOpensTheServersSubscriptions() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            ProfileSharedPreferencesDatasource(app).saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false))
            scenario.onActivity {
                StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_profile, it.navController)
            }
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileRoute>() && "Profielen beheren" in it.texts() }
            // The subscription row lies below the profiles: the user scrolls down to it.
            waitUntil(scenario) { it.texts().any { t -> t.endsWith(": Streamz Basic") } || run { it.scrollDown(); false } }
            scenario.onActivity { check(tapCompose(it.window.decorView, it.texts().first { t -> t.endsWith(": Streamz Basic") })) }
            waitUntil(scenario) {
                it.navController.currentDestination!!.hasRoute<SubscriptionRoute>() && it.texts().containsAll(listOf("Streamz Basic", "Streamz Premium+"))
            }
        }
    }

    private fun StreamzMainActivity.texts() = screenTexts(window.decorView)

    private fun StreamzMainActivity.scrollDown() {
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        roots(window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?.let { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 400f) }
    }

    private fun waitUntil(scenario: ActivityScenario<StreamzMainActivity>, done: (StreamzMainActivity) -> Boolean) {
        var met = false
        var state = ""
        for (attempt in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { met = done(it); state = "${it.navController.currentDestination?.route}: ${it.texts()}" }
            if (met) break
            Thread.sleep(20)
        }
        assertTrue(state, met)
    }
}
