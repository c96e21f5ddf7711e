package be.pellatix.lfvp.functional.popup

import android.content.Intent
import android.view.WindowManagerGlobal
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A functional pop-up opened through the app's navigator (as a detail page's pop-up overlay is):
 * the dialog shows its title and byline, and its call to action closes it and opens the detail
 * page it names, filled from the stand-in server.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FunctionalPopUpTest : OnStandInServer() {
    @Test
    fun callToActionOpensItsDetailPage() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val popUp = FunctionalPopUp(
            FunctionalPopUp.Id("popup-haven-terug"), "De Haven is terug", "Het nieuwe seizoen staat klaar.",
            server.baseUrl + "/img/popup-haven-terug.png",
            FunctionalPopUp.CallToAction("Naar De Haven", NavigationTarget.Detail("serie-de-haven", null, "De Haven")), null,
        )
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { !it.navController.currentDestination!!.hasRoute<StartUpRoute>() }
            scenario.onActivity {
                app.streamzDepGraphBuilder.streamzNavigator()
                    .navigateToFunctionalPopUp(it.navController, popUp, FunctionalPopUpTrackingMetaData("storefront", null))
            }
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<FunctionalPopupRoute>() &&
                windowTexts().containsAll(listOf("De Haven is terug", "Het nieuwe seizoen staat klaar.")) }
            scenario.onActivity { check(WindowManagerGlobal.getInstance().windowViews.reversed().any { tapCompose(it, "Naar De Haven") }) }
            waitUntil(scenario) {
                it.navController.currentDestination!!.hasRoute<DetailRoute>() && windowTexts().let { texts -> "De Haven" in texts && "De Haven is terug" !in texts }
            }
        }
    }
}
