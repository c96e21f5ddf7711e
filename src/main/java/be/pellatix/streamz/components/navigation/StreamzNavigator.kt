/*
 * Turns a server navigation target into a call on the StreamzNavigator, through an extension
 * function that handles each NavigationTarget subtype in one when. Most subtypes forward their id
 * or ids to a single navigator member along with the controller. External URLs and upsell also
 * pass the activity. The upsell case first converts the target's product lists into the upsell
 * screen's view state, then opens the dialog. Two subtypes, live and my purchases, open nothing
 * and only log an exception.
 */
package be.pellatix.streamz.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import garnolin.lfvp.analytics.UpsellScreenName
import timber.log.Timber

/**
 * Opens a navigation target from the server (marketing pop-ups, details): each kind goes to its own
 * navigator member.
 */
fun StreamzNavigator.navigateToNavigationTarget(
    activity: FragmentActivity,
    controller: NavController,
    target: NavigationTarget,
) {
    // Explore, Trending and MyList ignore the target's contents and pass fixed arguments (null,
    // null and false); Player wraps the id in a PlayableAsset and passes true; Storefront passes
    // false.
    when (target) {
        is NavigationTarget.Collection -> navigateToCollectionPage(controller, target.id)
        is NavigationTarget.Explore -> navigateToSearch(controller, null)
        is NavigationTarget.ExternalUrl -> openUrlExternally(activity, controller, target.url)
        is NavigationTarget.MyList -> navigateToMyList(controller, false)
        is NavigationTarget.Player -> navigateToPlayer(controller, PlayableAsset(target.id), true)
        is NavigationTarget.ProfileManagementTarget -> navigateToProfileEditor(controller)
        is NavigationTarget.Detail -> navigateToDetails(controller, target.id, seasonIndex = target.seasonIndex)
        is NavigationTarget.RowDetail -> navigateToSwimlaneDetail(controller, target.rowId, target.storefrontId)
        is NavigationTarget.Storefront -> navigateToStorefront(controller, target.id, false)
        is NavigationTarget.Upsell -> {
            val upsell = target.upsell
            val neededProducts = upsell.neededProducts
            // Each current product keeps only its name, byline and logo URL for the view state.
            val currentSubscriptions = upsell.currentProducts.map { current ->
                CurrentSubscriptionViewState(current.name, current.byline, current.logoUrl)
            }
            // With no needed products the section is null, so the view state carries no
            // needed-subscriptions section at all; otherwise the section gets the
            // other-subscriptions title string.
            val neededSubscriptions = if (neededProducts.isNotEmpty()) {
                NeededSubscriptionsSectionViewState(
                    R.string.marketing_upsell_other_subscriptions_title,
                    neededProducts.map { needed ->
                        val logoUrl = needed.logoUrl
                        // A needed product with a logo URL gets a logo header that also carries
                        // its name; with a null logoUrl it falls back to a plain title header
                        // showing only the name.
                        val header = if (logoUrl != null) {
                            UpsellHeader.Logo(logoUrl, needed.name)
                        } else {
                            UpsellHeader.Title(needed.name)
                        }
                        // The selling points and the highlighted flag pass through unchanged.
                        UpsellSubscriptionViewState(header, needed.uniqueSellingPoints, needed.highlighted)
                    },
                )
            } else {
                null
            }
            // Opens the dialog with the target's URL and the built view state, and reports the
            // screen as UpsellScreenName.UPSELL.
            navigateToUpsellDialog(
                activity,
                controller,
                target.url,
                UpsellViewState(upsell.title, currentSubscriptions, neededSubscriptions),
                UpsellScreenName.UPSELL,
            )
        }
        is NavigationTarget.Trending -> navigateToTrending(controller, null)
        is NavigationTarget.TrendingDetail -> navigateToTrendingFiltered(
            controller,
            TrendingFilteredCallerParameters(target.parentId),
        )
        is NavigationTarget.Live -> {
            // Index 2 of a fresh stack trace lies two frames above the frame that created the
            // Throwable, so the message can name the file and line further up the call chain;
            // getOrNull gives null instead of throwing when the trace has fewer than three frames.
            val element = Throwable().stackTrace.getOrNull(2)
            // The exception is logged rather than thrown, so navigation simply stops here and the
            // app keeps running.
            Timber.e(
                Exception(
                    if (element != null) {
                        "${element.fileName}:${element.lineNumber} - There is no my 'live' functionality on Vidora"
                    } else {
                        "There is no my 'live' functionality on Vidora - ${System.currentTimeMillis()}"
                    },
                ),
            )
        }
        is NavigationTarget.Settings -> navigateToSettings(controller)
        is NavigationTarget.MyPurchases -> {
            // Same caller lookup as the live case; when there is no such frame, the message ends
            // with the current epoch milliseconds instead of a location.
            val element = Throwable().stackTrace.getOrNull(2)
            Timber.e(
                Exception(
                    if (element != null) {
                        "${element.fileName}:${element.lineNumber} - There is no my purchases functionality on Vidora"
                    } else {
                        "There is no my purchases functionality on Vidora - ${System.currentTimeMillis()}"
                    },
                ),
            )
        }
    }
}
