/*
 * Shows a detail overlay as a snackbar by pairing the factory's analytics tracker with
 * MarketingOverlayProps in a CallResult, then handing the message and tracker to FileTypes.show.
 */
package be.pellatix.lfvp.features.details

import androidx.fragment.app.Fragment
import androidx.media3.common.FileTypes

import app.cash.zipline.CallResult

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Overlay

internal suspend fun DetailOverlayPresenter.showSnackbar(
    fragment: Fragment,
    overlay: Overlay,
    details: Details
) {
    // The unchecked cast throws ClassCastException for any other Overlay subtype, so callers must
    // pass only snackbar overlays.
    val snackbarOverlay = overlay as Overlay.Snackbar
    // The props carry the "detail" screen name, the overlay id and message, and the details id.
    val tracker = CallResult(
        this.snackbarFunctionalTrackingFactory.analyticsEventTracker,
        MarketingOverlayProps("detail", snackbarOverlay.id, overlay.message, details.id, 1)
    )
    FileTypes.show(this.snackbarPresenter, fragment, overlay.message, tracker)
}
