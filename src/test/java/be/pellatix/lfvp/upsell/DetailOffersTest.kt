package be.pellatix.lfvp.upsell

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.functional.popup.FunctionalPopupRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.upsell.tvod.TvodUpsellRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.windowTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * What a detail page offers besides playing, from the stand-in server's catalogue: a rental's
 * rent button opens the rent-or-buy upsell; a title's pop-up opens from its overlay button as a
 * functional pop-up, and its call to action goes where the server says.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailOffersTest : OnStandInServer() {
    @Test
    fun rentButtonOpensTheRentOrBuyUpsell() = onDetailPage("film-zomer-in-zeeland") { scenario ->
        tapThen(scenario, "Huren") { it.onRoute<TvodUpsellRoute>() && "Zomer in Zeeland huren" in it.texts() }
    }

    @Test
    fun overlayButtonOpensTheFunctionalPopUpWhoseCallToActionLeadsToItsTarget() = onDetailPage("serie-keukenbrigade") { scenario ->
        tapThen(scenario, "Finale-actie") { it.onRoute<FunctionalPopupRoute>() && "De finale komt eraan" in it.texts() }
        tapThen(scenario, "Naar De Haven") { it.onRoute<DetailRoute>() && it.texts().let { t -> "De Haven" in t && "De finale komt eraan" !in t } }
    }

    /** Starts the app and opens the title's detail page through the app's navigator. */
    private fun onDetailPage(id: String, check: (ActivityScenario<StreamzMainActivity>) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.onRoute<StartUpRoute>() }
            scenario.onActivity { app.streamzDepGraphBuilder.streamzNavigator().navigateToDetails(it.navController, id, false) }
            waitUntil(scenario) { it.onRoute<DetailRoute>() && it.texts().isNotEmpty() }
            check(scenario)
        }
    }

    private fun tapThen(scenario: ActivityScenario<StreamzMainActivity>, label: String, shown: (StreamzMainActivity) -> Boolean) {
        waitUntil(scenario) { label in it.texts() }
        scenario.onActivity { check(tap(label)) { it.texts() } }
        waitUntil(scenario, shown)
    }

    private fun StreamzMainActivity.texts() = windowTexts()

    private inline fun <reified T : Any> StreamzMainActivity.onRoute() = navController.currentDestination?.hasRoute<T>() == true

    /** Runs the main looper until the condition holds; network answers arrive in between. */}
