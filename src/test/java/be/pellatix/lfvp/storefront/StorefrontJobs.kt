package be.pellatix.lfvp.storefront

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.authentication.domain.OidcTokens
import be.pellatix.lfvp.authentication.domain.mapGender
import be.pellatix.lfvp.authentication.domain.oidcTokenHandler
import be.pellatix.lfvp.collection.CollectionRoute
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.SeriesStorefrontRoute
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.launchActivity
import be.pellatix.streamz.host.loadNativeGraphics
import be.pellatix.streamz.host.pointAppAt
import be.pellatix.streamz.host.screenTexts
import be.pellatix.streamz.host.scrollCompose
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.tapView
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.windows
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// The storefronts a signed-in user reaches beyond the home storefront, on the stand-in server
// (stubs/server/catalogue.json). Each class starts the app once (one start per JVM).

/**
 * Phone: the category tabs of the storefront container. Off home the tabs fold into the current
 * one's name, which opens the drop-down of all of them; back returns to home.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CategoryStorefrontsTest : StorefrontAppTest() {
    @Test
    fun categoryTabsShowTheirStorefronts() = started { activity ->
        check(activity.tap("Series"))
        activity.showsEventually("Alle series")
        // Back returns to home, with its tabs.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.scrollsTo("Nieuw op Streamz")
        check(activity.tap("Films"))
        activity.showsEventually("Alle films")
        for ((tabs, row) in listOf("Films" to "Comedy", "Comedy" to "Kids").zip(listOf("Om te lachen", "Voor kinderen"))) {
            check(activity.tap(tabs.first)) { activity.texts() }
            activity.showsEventually(tabs.second)
            // The drop-down stands on a blurred screenshot of the storefront.
            val blurred = {
                val background = windows().firstNotNullOfOrNull { it.findViewById<ImageView>(R.id.dropdown_background) }
                (background?.drawable as? BitmapDrawable)?.bitmap != null
            }
            idleUntil(blurred)
            assertTrue(blurred())
            check(activity.tap(tabs.second)) { activity.texts() }
            activity.showsEventually(row)
        }
    }
}

/** Phone: a storefront opened by its id shows the server's marketing pop-up, whose call to action opens its detail page. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontMarketingOverlayTest : StorefrontAppTest() {
    @Test
    fun storefrontPopUpLeadsToItsTarget() = started { activity ->
        app.streamzDepGraphBuilder.streamzNavigator().navigateToStorefront(activity.navController, "herfst", false)
        idleUntil { "Herfst bij Streamz" in windowTexts() }
        check(tap("Naar De Haven")) { windowTexts() }
        idleUntil { activity.onRoute<DetailRoute>() }
        assertTrue(activity.onRoute<DetailRoute>())
    }
}

/** Phone: the home storefront's lanes draw their teasers, each labelled with its title. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeLanesTest : StorefrontAppTest() {
    @Test
    fun homeLanesShowTheirTeasers() = started { activity ->
        activity.scrollsTo("Keukenbrigade")
        assertTrue(activity.texts().toString(), listOf("Nieuw op Streamz", "De Haven", "Noorderlicht").all { it in activity.texts() })
        // The top 10's teasers stand beside their positions.
        activity.showsEventually("Top 10 vandaag")
        assertTrue(activity.texts().toString(), listOf("1", "2").all { it in activity.texts() })
    }
}

/**
 * Phone: a series teaser on the home storefront opens the series' detail page; the bottom bar's Home,
 * tapped again there, brings the tab back to the home storefront.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTeaserClickTest : StorefrontAppTest() {
    @Test
    fun seriesTeaserOpensItsDetailPageWhereHomeBringsTheTabBack() = started { activity ->
        activity.scrollsTo("Keukenbrigade")
        check(activity.tap("Keukenbrigade")) { activity.texts() }
        activity.showsEventually("Afspelen")
        assertTrue(activity.onRoute<DetailRoute>())
        assertTrue(activity.texts().toString(), "Keukenbrigade" in activity.texts())
        check(activity.tap("Home")) { activity.texts() }
        activity.scrollsTo("Nieuw op Streamz")
        assertTrue(activity.onRoute<StorefrontContainerRoute>())
    }
}

/** Phone, a kids profile: the kids menu item opens the kids storefront in its own container. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KidsZoneStorefrontTest : StorefrontAppTest() {
    @Test
    fun kidsMenuItemOpensTheKidsStorefront() = started(lotte) { activity ->
        // The menu's own call (the kids zone hides the bottom bar).
        activity.mainFeatureDepFactory.rootNavigationItemSelectionListener.value.onNavItemSelected(R.id.root_nav_kids, activity.navController)
        activity.showsEventually("Voor kinderen")
        assertTrue(activity.onRoute<KidsStorefrontContainerRoute>())
    }
}

/**
 * Phone: signed in as Sam, the kids storefront's "Wie kijkt er?" lane shows the kids profile; a tap on
 * it makes Lotte the selected profile and turns the kids zone on.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KidsProfileSwitcherTest : StorefrontAppTest() {
    @Test
    fun kidsProfileOfTheSwitcherLaneActivatesTheKidsZone() = started { activity ->
        check(activity.tap("Kids"))
        activity.showsEventually("Wie kijkt er?")
        check(activity.tap("Lotte")) { activity.texts() }
        val graph = app.streamzDepGraphBuilder
        val lotteChosen = { graph.selectedProfileRepository().getSelectedProfile().getOrNull()?.id == lotte.id }
        idleUntil(lotteChosen)
        assertTrue(lotteChosen() && ServerEnvRepo(graph.sharedPrefs!!).isKidsZone())
    }
}

/**
 * Phone: Lotte chosen in "who's watching" turns the kids zone on; the app starts again on the kids
 * storefront, under the kids menu.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KidsZoneFromProfileChooserTest : StorefrontAppTest() {
    @Test
    fun kidsProfileOfTheChooserStartsTheAppInTheKidsZone() = started { activity ->
        activity.navController.navigate(ProfileSwitcherRoute())
        activity.showsEventually("Lotte")
        check(activity.tap("Lotte"))
        var restart: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { restart = it } != null }
        launchActivity(restart!!).use { controller ->
            val kids = controller.get() as StreamzMainActivity
            shown = kids
            kids.showsEventually("Voor kinderen")
            assertTrue(kids.onRoute<KidsStorefrontContainerRoute>() && kids.findViewById<android.view.View>(R.id.root_nav_kids).isShown)
        }
    }
}

/** Phone: a landscape swimlane's title opens its "see all" page with all its titles. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SwimlaneSeeAllTest : StorefrontAppTest() {
    @Test
    fun swimlaneTitleOpensItsSeeAllPage() = started { activity ->
        check(activity.tap("Comedy"))
        activity.showsEventually("Om te lachen")
        check(activity.tap("Om te lachen")) { activity.texts() }
        activity.showsEventually("Keukenbrigade")
        assertTrue(activity.onRoute<SwimlaneDetailRoute>())
        assertTrue(activity.texts().toString(), "Zomer in Zeeland" in activity.texts())
    }
}

/** Phone: a storefront by id (as a deep link storefront/{id} opens it) and a collection page. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontByIdAndCollectionTest : StorefrontAppTest() {
    @Test
    fun storefrontByIdThenACollectionPage() = started { activity ->
        val navigator = app.streamzDepGraphBuilder.streamzNavigator()
        navigator.navigateToStorefront(activity.navController, "zomer", false)
        activity.showsEventually("Zomer aan zee")
        // A storefront outside the tabs stands alone, without the tabs.
        assertTrue(activity.texts().toString(), "Series" !in activity.texts())

        navigator.navigateToCollectionPage(activity.navController, "collectie-noordzee")
        activity.showsEventually("Noorderlicht")
        assertTrue(activity.onRoute<CollectionRoute>())
        assertTrue(activity.texts().toString(), listOf("De Haven", "Zomer in Zeeland", "Noorderlicht").all { it in activity.texts() })
    }
}

/**
 * Phone (a tall screen, so the home storefront's rows all stand on it): the TV guide shows the first
 * channel's programmes of today, the one on air labelled live; the day selector's tomorrow shows
 * that day's (none live), the other channel its own.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvGuideTest : StorefrontAppTest() {
    @Test
    fun dayAndChannelChoiceShowTheirProgrammes() = started { activity ->
        activity.showsEventually("Journaal")
        assertTrue(activity.texts().toString(), "Tv-gids" in activity.texts() && "LIVE" in activity.texts())
        check(activity.tap("Vandaag")) { activity.texts() }
        // The day selector opens in a dialog window of its own.
        activity.showsEventually("Tv-gids")
        check(tap("Morgen"))
        activity.showsEventually("Morgen")
        activity.showsEventually("Journaal")
        assertTrue(activity.texts().toString(), "LIVE" !in activity.texts())
        check(activity.tap("Streamz Nieuws")) { activity.texts() }
        activity.showsEventually("Nieuws van de dag")
        // The live lane above shows what is on air; the guide below it no longer shows the first channel.
        val guide = activity.texts().let { it.drop(it.indexOf("Tv-gids")) }
        assertTrue(guide.toString(), "Journaal" !in guide && "De Slimste Quiz" !in guide)
    }
}

/** TV: the menu's category storefronts, then a storefront by id as a standalone storefront. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontsTvTest : StorefrontAppTest() {
    @Test
    fun menuCategoriesThenAStorefrontById() = started { activity ->
        val menu = activity.mainFeatureDepFactory.rootNavigationItemSelectionListener.value
        for ((item, row) in listOf(R.id.root_nav_comedy to "Om te lachen", R.id.root_nav_kids to "Voor kinderen", R.id.root_nav_series to "Alle series")) {
            // The menu's own call when an item is chosen.
            menu.onNavItemSelected(item, activity.navController)
            activity.showsEventually(row)
        }
        assertTrue(activity.onRoute<SeriesStorefrontRoute>())
        app.streamzDepGraphBuilder.streamzNavigator().navigateToStorefront(activity.navController, "zomer", true)
        activity.showsEventually("Zomer aan zee")
        assertTrue(activity.onRoute<StandaloneStorefrontRoute>())
    }
}

/** Starts the app as StreamzSignedInStartTest does: signed in, the profile chosen at an earlier start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class StorefrontAppTest {
    private lateinit var server: StubServer
    protected val app get() = ApplicationProvider.getApplicationContext<StreamzApplication>()

    @Before
    fun startServer() {
        loadNativeGraphics()
        server = StubServer.start(0)
        pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    protected val lotte = SelectedProfile("profile-kids", "Lotte", "#FFC857", "#E9724C", true)
    private val sam = SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false)

    /** Signs in, starts the app and waits, past the notification question, for the home storefront. */
    protected fun started(profile: SelectedProfile = sam, block: (StreamzMainActivity) -> Unit) {
        signIn(profile)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launchActivity(launch).use { controller ->
            val activity = controller.get() as StreamzMainActivity
            shown = activity
            idleUntil { activity.navController.currentDestination?.hasRoute<StartUpRoute>() == false && !activity.onRoute<PushPermissionRoute>() || "Niet nu" in activity.texts() }
            if (activity.onRoute<PushPermissionRoute>()) check(activity.tap("Niet nu"))
            // The kids zone's home has no rows for grown-ups: its menu shows.
            if (profile.isKid) idleUntil { activity.findViewById<android.view.View>(R.id.root_nav_kids)?.isShown == true }
            else activity.scrollsTo("Nieuw op Streamz")
            block(activity)
        }
    }

    protected fun StreamzMainActivity.texts() = screenTexts(window.decorView)

    protected fun StreamzMainActivity.tap(text: String) = tapView(window.decorView, text) || tapCompose(window.decorView, text)

    protected inline fun <reified T : Any> StreamzMainActivity.onRoute() = navController.currentDestination?.hasRoute<T>() == true

    protected fun StreamzMainActivity.showsEventually(text: String) {
        idleUntil { text in texts() }
        assertTrue("${navController.currentDestination?.route}: ${texts()}", text in texts())
    }

    /**
     * Scrolls the storefront down, as a user does, a row at a time from its first until [text] shows:
     * the top banner fills most of a phone's screen.
     */
    protected fun StreamzMainActivity.scrollsTo(text: String) {
        var row = 0
        idleUntil { (text in texts()).also { if (!it && scrollCompose(window.decorView, row)) row++ } }
        assertTrue("${navController.currentDestination?.route}: ${texts()}", text in texts())
    }

    private fun signIn(profile: SelectedProfile) = runBlocking {
        val graph = app.streamzDepGraphBuilder
        assertTrue(graph.configDataSource.fetchConfig(false).isRight())
        val approve = URL("${server.baseUrl}/oauth/authorize/approve?redirect_uri=streamz%3A%2F%2Flogin&client_id=streamz-app")
            .openConnection() as HttpURLConnection
        approve.instanceFollowRedirects = false
        val code = approve.getHeaderField("Location").substringAfter("code=").substringBefore('&')
        val token = URL("${server.baseUrl}/oauth/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.outputStream.use { it.write("grant_type=authorization_code&code=$code".toByteArray()) }
        val json = JSONObject(token.inputStream.reader().readText())
        val tokens = OidcTokens(json.getString("access_token"), json.getString("id_token"), json.getString("refresh_token"))
        assertTrue(oidcTokenHandler(graph.lfvpApi, graph.loginCallbacks(), ::mapGender).handleOidcTokens(tokens).isRight())
        // The profile was chosen at an earlier start; a kids profile turned the kids zone on then.
        ProfileSharedPreferencesDatasource(app).saveSelectedProfile(profile)
        ServerEnvRepo(graph.sharedPrefs!!).prefs.edit().putBoolean("kidszoneenabled", profile.isKid).commit()
    }

    protected var shown: StreamzMainActivity? = null

    /**
     * Network answers arrive on other threads; time passes in 100 ms slices until done or 25 s of app
     * time. Each slice draws the screen as the display would (Robolectric has no surface to draw on,
     * and Compose measures lazy lists when it draws).
     */
    protected fun idleUntil(done: () -> Boolean) {
        for (slice in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown?.window?.decorView?.takeIf { it.width > 0 && it.height > 0 }?.let {
                it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
            }
            if (done()) return
            Thread.sleep(10)
        }
    }
}
