/*
 * Suspends while the user data source records VIEW feedback for the snackbar, keyed by the inner
 * id of snackbar.id.
 */
package be.pellatix.lfvp.common.marketing

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay.Snackbar
import garnolin.lfvp.api.components.marketing.FeedbackType

suspend fun MarketingSnackbarOverlayPresenter.sendSnackbarViewFeedback(
    snackbar: Snackbar
) {
    userDataSource.sendFeedback(
        snackbar.id.id,
        FeedbackType.VIEW,
    )
}
