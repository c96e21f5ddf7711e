package be.pellatix.lfvp.limit.account.sharing

import android.content.Context
import android.content.Intent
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
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in start on a device the server finds shared: the device validation at start opens the
 * account-sharing flow on the wizard the server's answer names, and the user goes through its steps.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountSharingOnStandInServerTest : OnStandInServer() {
    @Test
    fun sharingDetectedWizardSetsTheHomeLocation() = signedInStart("SET_HOME_LOCATION") { scenario ->
        scenario.onActivity { assertEquals("SharingDetectedWizardFragment", wizard(it).javaClass.simpleName) }
        see(scenario, "Je account wordt buiten je huishouden gebruikt")
        tapThenSee(scenario, "Verder", "Stel je thuislocatie in")
        tapThenSee(scenario, "Dit is mijn thuislocatie", "Thuislocatie bevestigen")
        // The confirmation goes to the server; its OK completes the wizard.
        tapThenSee(scenario, "Bevestigen", "Je thuislocatie is ingesteld")
    }

    /** Away from home on holiday: the mailed code is entered; a wrong code is refused first. */
    @Test
    fun nonHomeLocationWizardTakesTheHolidayCode() = signedInStart("NON_HOME_LOCATION") { scenario ->
        scenario.onActivity { assertEquals("NonHomeLocationDetectedWizardFragment", wizard(it).javaClass.simpleName) }
        tapThenSee(scenario, "Ik ben op reis", "We sturen je een code")
        tapThenSee(scenario, "Stuur de code", "Vul de code in")
        typeThenSee(scenario, "000000", "Deze code klopt niet")
        tapThenSee(scenario, "Opnieuw proberen", "Vul de code in")
        waitAsTimePasses(scenario) { "Deze code klopt niet" !in windowTexts() }
        typeThenSee(scenario, server.deviceCode, "Gelukt")
    }

    /** Moved house: the new home location is set with the mailed code. */
    @Test
    fun nonHomeLocationWizardSetsTheNewHomeLocation() = signedInStart("NON_HOME_LOCATION") { scenario ->
        tapThenSee(scenario, "Ik ben verhuisd", "We sturen je een code")
        tapThenSee(scenario, "Stuur de code", "Vul de code in")
        typeThenSee(scenario, server.deviceCode, "Gelukt")
    }

    /** Not the account's own household: the wizard shows where to make a new account. */
    @Test
    fun nonHomeLocationWizardOffersANewAccount() = signedInStart("NON_HOME_LOCATION") { scenario ->
        tapThenSee(scenario, "Nieuw account", "Maak je eigen account")
        see(scenario, "${server.baseUrl}/account/new")
    }

    /** A device unused for a while is confirmed with the mailed code; a wrong code is refused first. */
    @Test
    fun reactivateWizardAcceptsOnlyTheMailedCode() = signedInStart("REACTIVATE_DEVICE") { scenario ->
        scenario.onActivity { assertEquals("ReactivateDeviceWizardFragment", wizard(it).javaClass.simpleName) }
        tapThenSee(scenario, "Stuur de code", "Vul de code in")
        typeThenSee(scenario, "000000", "Deze code klopt niet")
        tapThenSee(scenario, "Opnieuw proberen", "Vul de code in")
        waitAsTimePasses(scenario) { "Deze code klopt niet" !in windowTexts() }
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
            waitAsTimePasses(scenario) { it.navController.currentDestination!!.hasRoute<LimitAccountSharingRoute>() }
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
        scenario.onActivity { type(code) }
        see(scenario, next)
    }

    private fun tapThenSee(scenario: ActivityScenario<StreamzMainActivity>, label: String, next: String) {
        see(scenario, label)
        scenario.onActivity { assertTrue(label, tap(label)) }
        see(scenario, next)
    }

    private fun see(scenario: ActivityScenario<StreamzMainActivity>, text: String) = waitAsTimePasses(scenario) { text in windowTexts() }
}
