/*
 * Shows a snackbar overlay on a detail screen together with its analytics data. The presenter's
 * fields are cast to the Base64 helper and tracking factory, and MarketingOverlayProps are built
 * from the overlay and detail id.
 */
package be.pellatix.lfvp.features.detail

import androidx.fragment.app.Fragment

import app.cash.zipline.CallResult

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.detail.domain.Overlay
import be.pellatix.lfvp.detail.domain.Overlay.Snackbar

import com.google.android.gms.cast.zzaw

import org.slf4j.helpers.Util

internal final class ShowSnackbarAction(
    private val presenter: zzaw,
    private val fragment: Fragment,
    private val overlay: Overlay,
    private val detailId: String
) {
    suspend operator fun invoke() {
        val androidBase64 =

                    presenter.zzb as AndroidBase64
                // Throws ClassCastException unless the overlay is a Snackbar.
                val overlay = overlay as Snackbar
                val message = overlay.message
                val tracking = presenter.zzc_2 as SnackbarFunctionalTracking.Factory
                // Uses a fixed 1 and the "detail" screen name.
                val props = MarketingOverlayProps(1, "detail", overlay.id, message, detailId)

                Util.show(
                    androidBase64,
                    fragment,
                    message,
                    CallResult(tracking.analyticsEventTracker, props)
                )

    }
}
