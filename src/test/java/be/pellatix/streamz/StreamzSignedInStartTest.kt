package be.pellatix.streamz

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.authentication.domain.OidcTokens
import be.pellatix.lfvp.authentication.domain.mapGender
import be.pellatix.lfvp.authentication.domain.oidcTokenHandler
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.tapCompose
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A signed-in user who chose her profile at an earlier start starts the app: after, on the phone,
 * the notification question, the home storefront shows the stand-in server's rows.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
open class StreamzSignedInStartTest : OnStandInServer() {
    private val app get() = ApplicationProvider.getApplicationContext<StreamzApplication>()


    @Test
    fun signedInLaunchReachesTheHomeStorefront() {
        signIn(app, server.baseUrl)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launchActivity(launch).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            // On the way the user answers the questions the app asks first.
            repeat(2) {
                idleUntil { activity.onHome() || activity.answer() != null }
                activity.answer()?.let { check(tapCompose(activity.window.decorView, it)) { activity.texts() } }
            }
            idleUntil { activity.onHome() && activity.texts().any(homeRows::contains) }
            val state = "${activity.navController.currentDestination?.route}: ${activity.texts()}"
            assertTrue(state, activity.onHome())
            assertTrue(state, activity.texts().any(homeRows::contains))
        }
    }

    // The home storefront's row titles in stubs/server/catalogue.json ("Films" is a tab's name too); its
    // top-of-screen message and top banner come first.
    private val homeRows = listOf("Nieuw: De Haven", "Nu live", "Nieuw op Streamz", "Top 10 vandaag")

    private fun StreamzMainActivity.texts() = screenTexts(window.decorView)

    // The phone asks once about notifications ("not now"); should the switcher ask who watches, Sam.
    private fun StreamzMainActivity.answer(): String? = when {
        onRoute<PushPermissionRoute>() -> "Niet nu"
        onRoute<ProfileSwitcherRoute>() -> "Sam"
        else -> null
    }?.takeIf { it in texts() }

    /** Network answers arrive on other threads; time passes in 100 ms slices until done or 25 s of app time. */
    private fun idleUntil(done: () -> Boolean) {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    private inline fun <reified T : Any> StreamzMainActivity.onRoute() = navController.currentDestination?.hasRoute<T>() == true

    private fun StreamzMainActivity.onHome(): Boolean {
        val shown = supportFragmentManager.findFragmentById(be.garnolin.streamz.R.id.nav_host_container_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        return if (resources.getBoolean(be.garnolin.streamz.R.bool.is_tv)) onRoute<MainStorefrontRoute>() && shown is StorefrontFragment
        else onRoute<StorefrontContainerRoute>() && shown is StorefrontContainerFragment &&
            shown.childFragmentManager.fragments.any { it is StorefrontFragment }
    }
}

/** The same start in TV form, in a JVM of its own (the pom's reuseForks: one start per JVM). */
@Config(application = StreamzApplication::class, qualifiers = "television")
class StreamzSignedInStartTvTest : StreamzSignedInStartTest()

/** Signs in as the app's sign-in does: the server's sign-in page approves, its tokens go to the login callbacks. */
internal fun signIn(app: StreamzApplication, baseUrl: String) = runBlocking {
    val graph = app.streamzDepGraphBuilder
    // The remote config gives the API its base URL.
    assertTrue(graph.configDataSource.fetchConfig(false).isRight())
    val approve = URL("$baseUrl/oauth/authorize/approve?redirect_uri=streamz%3A%2F%2Flogin&client_id=streamz-app")
        .openConnection() as HttpURLConnection
    approve.instanceFollowRedirects = false
    val code = approve.getHeaderField("Location").substringAfter("code=").substringBefore('&')
    val token = URL("$baseUrl/oauth/token").openConnection() as HttpURLConnection
    token.doOutput = true
    token.outputStream.use { it.write("grant_type=authorization_code&code=$code".toByteArray()) }
    val json = JSONObject(token.inputStream.reader().readText())
    val tokens = OidcTokens(json.getString("access_token"), json.getString("id_token"), json.getString("refresh_token"))
    assertTrue(oidcTokenHandler(graph.lfvpApi, graph.loginCallbacks(), ::mapGender).handleOidcTokens(tokens).isRight())
    // Sam chose her profile at an earlier start.
    ProfileSharedPreferencesDatasource(app).saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false))
}
