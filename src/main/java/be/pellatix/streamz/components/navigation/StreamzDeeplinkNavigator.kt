/*
 * Turns one DeeplinkPage into exactly one call on the receiving StreamzNavigator. Because it is an
 * extension, it runs against whichever navigator implementation it is called on. Pages that carry
 * data pass their fields on as call arguments.
 */
package be.pellatix.streamz.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import garnolin.lfvp.deeplinking.DeeplinkPage

/**
 * Opens the page of a link the app was opened with (a push, a browser link): each page goes to its
 * navigator member; live and purchases go the way of their navigation targets.
 */
fun StreamzNavigator.navigateToDeeplink(activity: FragmentActivity, controller: NavController, page: DeeplinkPage) {
    // The is branches read fields from the page; for example, a Player link's timestamp becomes
    // the PlayableAsset's start position in seconds. MyList, MyPurchases and Settings are matched
    // as single values.
    when (page) {
        is DeeplinkPage.Collection -> navigateToCollectionPage(controller, page.id)
        is DeeplinkPage.Detail -> navigateToDetails(controller, page.id, page.addToList, seasonIndex = page.selectSeason)
        is DeeplinkPage.Live -> navigateToNavigationTarget(activity, controller, NavigationTarget.Live())
        DeeplinkPage.MyList -> navigateToMyList(controller, false)
        // Live and MyPurchases are the only branches that use the activity, because
        // navigateToNavigationTarget takes it along with the controller.
        DeeplinkPage.MyPurchases -> navigateToNavigationTarget(activity, controller, NavigationTarget.MyPurchases())
        is DeeplinkPage.Player -> navigateToPlayer(controller, PlayableAsset(page.id, startPositionSeconds = page.timestampInSeconds), true)
        is DeeplinkPage.Search -> navigateToSearch(controller, page.query)
        // Settings needs nothing but the controller.
        DeeplinkPage.Settings -> navigateToSettings(controller)
        is DeeplinkPage.Storefront -> navigateToStorefront(controller, page.id, false)
        is DeeplinkPage.SwimlaneDetail -> navigateToSwimlaneDetail(controller, page.id, page.storefront)
        is DeeplinkPage.Trending -> navigateToTrending(controller, page.firstItemId)
        is DeeplinkPage.TrendingDetail -> navigateToTrendingFiltered(controller, TrendingFilteredCallerParameters(page.id))
    }
}
