package be.pellatix.streamz

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The app starts as from the launcher: the real application runs its startup actions, and a
 * signed-out user ends on the landing page.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
class StreamzStartTest {

    @Test
    @Config(qualifiers = "television")
    fun signedOutLaunchOnTvReachesTheLandingPage() = signedOutLaunchReachesTheLandingPage()

    @Test
    fun signedOutLaunchReachesTheLandingPage() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertTrue(activity.navController.currentDestination!!.hasRoute<LandingPageRoute>())
                val navHost = activity.supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)!!
                assertTrue(navHost.childFragmentManager.primaryNavigationFragment is StreamzLandingPageFragment)
            }
        }
    }
}
