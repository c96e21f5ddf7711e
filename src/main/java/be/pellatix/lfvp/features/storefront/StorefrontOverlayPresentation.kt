/*
 * Presents a storefront overlay as a snackbar through the presenter's snackbar component, paired
 * with marketing-overlay analytics props keyed by storefront id and overlay id.
 */
package be.pellatix.lfvp.features.storefront

import androidx.fragment.app.Fragment
import androidx.media3.common.FileTypes

import app.cash.zipline.CallResult

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.storefront.domain.Overlay

/** Shows a snackbar overlay, tracked as a marketing overlay of the storefront. */
class StorefrontOverlayPresentation(
    private val presenter: StorefrontOverlayPresenter,
    private val fragment: Fragment,
    private val overlay: Overlay,
    private val storefrontId: String,
) {
    suspend operator fun invoke() {
        // Only snackbar overlays are supported: any other Overlay subtype makes this cast throw
        // ClassCastException.
        val snackbar = overlay as Overlay.Snackbar
        // The snackbar message is used both as the shown title and as the tracked title, and no
        // target is tracked.
        FileTypes.show(
            presenter.snackbarPresenter,
            fragment = fragment,
            title = snackbar.message,
            functionalTracking = CallResult(
                presenter.snackbarFunctionalTrackingFactory.analyticsEventTracker,
                MarketingOverlayProps(
                    storefrontId = storefrontId,
                    id = snackbar.id,
                    title = snackbar.message,
                    target = null,
                ),
            ),
        )
    }
}
