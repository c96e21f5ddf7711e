package be.pellatix.lfvp.common.marketing

import androidx.fragment.app.Fragment
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay.Snackbar
import kotlinx.coroutines.launch

/**
 * Shows the snackbar's message on the given fragment; once it is on screen, the view is reported.
 */
fun MarketingSnackbarOverlayPresenter.presentSnackbarOverlay(
    fragment: Fragment,
    snackbar: Snackbar,
) {
    snackbarPresenter.show(fragment, snackbar.message) {
        scope.launch { sendSnackbarViewFeedback(snackbar) }
    }
}
