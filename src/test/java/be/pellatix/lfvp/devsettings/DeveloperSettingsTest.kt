/*
 * Launches the app on a tall phone screen, waits out start-up, opens settings and taps the version
 * label seven times, then expects the developer settings route. On that screen it picks the Test
 * environment in the spinner, lets the main looper run, and reads the stored value back through a
 * new ServerEnvRepo over the fragment's preferences. idle returns without an error once its tries
 * run out, so a timeout shows up as a failing assertion further on.
 */
package be.pellatix.lfvp.devsettings

import android.content.Intent
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.LfvpServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.settings.SettingsRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.windowTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Seven taps on the settings' about row open the developer settings; picking another server
 * environment there is stored for the next start.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeveloperSettingsTest : OnStandInServer() {
    private fun idle(scenario: ActivityScenario<StreamzMainActivity>, until: (StreamzMainActivity) -> Boolean) {
        // 250 tries with 20 ms sleeps in between come to about five seconds plus looper time.
        for (attempt in 1..250) {
            // idle() runs everything already queued on the main looper without moving its clock
            // forward.
            shadowOf(Looper.getMainLooper()).idle()
            var done = false
            scenario.onActivity { done = until(it) }
            if (done) return
            Thread.sleep(20)
        }
    }

    @Test
    // A tall phone screen, so the settings list composes its about rows without scrolling.
    @Config(qualifiers = "w411dp-h2000dp")
    fun sevenTapsOnAboutOpenDeveloperSettingsAndTheEnvironmentChoiceIsStored() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            idle(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity { it.navController.navigate(SettingsRoute.INSTANCE) }
            // Reads the version label from resources on the main thread and copies it out of
            // onActivity.
            val version = scenario.let { var s = ""; it.onActivity { a -> s = a.getString(R.string.settings_app_version) }; s }
            idle(scenario) { version in windowTexts() }
            // Each tap is followed by 50 ms of looper time before the next one.
            repeat(7) { scenario.onActivity { tap(version) }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
            idle(scenario) { it.navController.currentDestination!!.hasRoute<DeveloperSettingsRoute>() }
            scenario.onActivity { act ->
                assertTrue(act.navController.currentDestination!!.hasRoute<DeveloperSettingsRoute>())
                val navHost = act.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
                val fragment = navHost.childFragmentManager.primaryNavigationFragment as DeveloperSettingsFragment
                // The spinner position is the index of the Test name in the view model's
                // environment list.
                fragment.environmentSpinner.setSelection(fragment.viewModel.lfvpEnvironments.indexOf(LfvpServerEnv.Test.name))
            }
            // Runs the callbacks the selection queued before the stored value is read.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { act ->
                val navHost = act.supportFragmentManager.findFragmentById(R.id.nav_host_container_fragment)!!
                val fragment = navHost.childFragmentManager.primaryNavigationFragment as DeveloperSettingsFragment
                // A new ServerEnvRepo over the same preferences shows the choice was written to
                // storage and is not just held by the fragment.
                assertEquals(LfvpServerEnv.Test, ServerEnvRepo(fragment.devSettingsCtx.devEnvSwitcher.prefs).getLfvpServerEnv())
                assertEquals(LfvpServerEnv.Test.name, fragment.environmentSpinner.selectedItem)
            }
        }
    }
}
