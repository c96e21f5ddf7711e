package be.pellatix.lfvp.limit.account.sharing

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * A signed-in start on a device the server finds shared: the device validation answers "sharing
 * detected", the app opens the account-sharing flow, and the user sets the home location through
 * the wizard's steps, the last one confirmed by the server; a device to reactivate takes the mailed code.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountSharingOnStandInServerTest : OnStandInServer() {
    @Test
    fun sharingDetectedWizardSetsTheHomeLocation() = signedInStart("SET_HOME_LOCATION") { scenario ->
        scenario.onActivity { activity ->
            assertEquals("SharingDetectedWizardFragment", wizard(activity).javaClass.simpleName)
            assertTrue(texts(activity.window.decorView).contains("Je account wordt buiten je huishouden gebruikt"))
        }
        tapThenSee(scenario, "Verder", "Stel je thuislocatie in")
        tapThenSee(scenario, "Dit is mijn thuislocatie", "Thuislocatie bevestigen")
        // The confirmation goes to the server; its OK completes the wizard.
        tapThenSee(scenario, "Bevestigen", "Je thuislocatie is ingesteld")
    }

    /** A device unused for a while is confirmed with the mailed code; a wrong code is refused first. */
    @Test
    fun reactivateWizardAcceptsOnlyTheMailedCode() = signedInStart("REACTIVATE_DEVICE") { scenario ->
        tapThenSee(scenario, "Stuur de code", "Vul de code in")
        typeThenSee(scenario, "000000", "Deze code klopt niet")
        tapThenSee(scenario, "Opnieuw proberen", "Vul de code in")
        typeThenSee(scenario, server.deviceCode, "Gelukt")
    }

    private fun signedInStart(validation: String, steps: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        server.deviceValidation = validation
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        // Signed in: the sign-in's stored tokens.
        app.getSharedPreferences("oidc_tokens", Context.MODE_PRIVATE).edit()
            .putString("access_token", "access").putString("refresh_token", "refresh").commit()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            var shown = false
            for (attempt in 1..250) {
                idle()
                scenario.onActivity { shown = it.navController.currentDestination!!.hasRoute<LimitAccountSharingRoute>() }
                if (shown) break
            }
            scenario.onActivity { assertTrue(it.navController.currentDestination!!.hasRoute<LimitAccountSharingRoute>()) }
            steps(scenario)
        }
    }

    private fun wizard(activity: StreamzMainActivity): Fragment {
        val flow = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        return (flow.childFragmentManager.findFragmentById(R.id.nav_host_container_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    private fun typeThenSee(scenario: ActivityScenario<StreamzMainActivity>, code: String, next: String) {
        scenario.onActivity { type(it, code) }
        see(scenario, next, "\"$next\" after typing $code")
    }

    private fun tapThenSee(scenario: ActivityScenario<StreamzMainActivity>, label: String, next: String) {
        scenario.onActivity { activity ->
            val node = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        see(scenario, next, "\"$next\" after \"$label\"")
    }

    private fun see(scenario: ActivityScenario<StreamzMainActivity>, next: String, what: String) {
        var seen = false
        for (attempt in 1..100) {
            idle()
            scenario.onActivity { seen = texts(it.window.decorView).contains(next) }
            if (seen) break
        }
        assertTrue(what, seen)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun roots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts(v: View): List<String> = roots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}
