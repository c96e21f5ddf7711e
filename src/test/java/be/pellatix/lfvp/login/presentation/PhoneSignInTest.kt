package be.pellatix.lfvp.login.presentation

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.tapCompose
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A guest taps "Aanmelden" on the phone's landing page: the sign-in activity sends the browser to
 * the stand-in server's sign-in page, the user approves there, the code comes back to the app,
 * which trades it for tokens at the server, keeps them and restarts signed in.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneSignInTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun browserSignInKeepsTheServersTokensAndRestarts() {
        val app = RuntimeEnvironment.getApplication() as StreamzApplication
        installBrowser(app)
        launchActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { main ->
            val activity = main.get() as StreamzMainActivity
            idleUntil { activity.navController.currentDestination?.hasRoute<LandingPageRoute>() == true && tapCompose(activity.window.decorView, "Aanmelden") }
            val login = idleUntilNotNull { shadowOf(activity).nextStartedActivityForResult }.intent
            assertEquals(OidcLoginActivity::class.java.name, login.component!!.className)

            Robolectric.buildActivity(OidcLoginActivity::class.java, login).setup().use { oidc ->
                val browser = idleUntilNotNull { shadowOf(oidc.get()).nextStartedActivityForResult }.intent
                val request = AuthorizationRequest.jsonDeserialize(browser.getStringExtra("authRequest")!!)
                // The browser: the server's sign-in page, its approve link, the redirect back to the app.
                val page = URL(request.toUri().toString()).readText()
                val approve = Regex("href=\"([^\"]*/approve[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
                val redirect = (URL(server.baseUrl + approve).openConnection() as HttpURLConnection)
                    .apply { instanceFollowRedirects = false }.getHeaderField("Location")
                val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(redirect)).build()
                shadowOf(oidc.get()).receiveResult(browser, Activity.RESULT_OK, response.toIntent())
                idleUntil { oidc.get().isFinishing }
                assertEquals(Activity.RESULT_OK, shadowOf(oidc.get()).resultCode)
                shadowOf(activity).receiveResult(login, Activity.RESULT_OK, shadowOf(oidc.get()).resultIntent)
            }
            val restart = idleUntilNotNull { shadowOf(app).nextStartedActivity?.takeIf { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 } }
            assertEquals(StreamzMainActivity::class.java.name, restart.component!!.className)
            assertNotNull(app.streamzDepGraphBuilder.oidcTokenRepo().getOidcTokens())
        }
    }

    /** The phone's browser, which AppAuth looks for before it opens the sign-in page. */
    private fun installBrowser(app: StreamzApplication) {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        idleUntilNotNull { if (done()) Unit else null }
    }

    /** Network answers arrive on other threads; time passes in 100 ms slices until there is a value. */
    private fun <T : Any> idleUntilNotNull(value: () -> T?): T {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("not reached")
    }
}
