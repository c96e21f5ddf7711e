/*
 * Handles a click on the call to action of the duplicate-content banner. When details are cached
 * and the selected season has a banner, it logs an upsell banner click with the banner title and
 * asset id. It then emits navigation to the banner's call-to-action target.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.details.domain.DetailError
import timber.log.Timber

private suspend fun DefaultDetailsViewModel.onDuplicateContentBannerCallToActionClicked() = either<DetailError, Unit> {
    // When no details are cached, this raises NoCachedItem, which the fold routes to
    // handleFailure.
    val details = ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
    val duplicateContentBanner = details.selectedSeason?.duplicateContentBanner
    val assetId = details.id

    if (duplicateContentBanner != null) {
        // Track the upsell banner click before navigating
        val banner = details.selectedSeason?.duplicateContentBanner
        if (banner != null) {
            callbacks.detailsTracker.analytics.logDetailsUpsellBannerClickEvent(banner.title, assetId)
        } else {
            Timber.e(Exception("Could not track upsell banner shown for details with id $assetId"))
        }

        _actions.emit(
            value = DetailsAction.Navigation.OpenNavigationTarget(
                navigationTarget = duplicateContentBanner.callToAction.target,
            )
        )
    } else {
        // With no selected season, or no banner on it, the click is only logged as an error, and
        // no action is emitted.
        Timber.e(Exception("Could not handle duplicate content banner click for details with id $assetId"))
    }
}.fold(
    ifLeft = ::handleFailure,
    ifRight = {},
)
