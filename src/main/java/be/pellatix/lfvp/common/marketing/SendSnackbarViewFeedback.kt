package be.pellatix.lfvp.common.marketing

import androidx.navigation.NavDeepLinkBuilder
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay.Snackbar
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource
import garnolin.lfvp.api.components.marketing.FeedbackType

/**
 * Reports that this snackbar was shown, keyed by its id, with feedback type VIEW.
 */
suspend fun NavDeepLinkBuilder.sendSnackbarViewFeedback(
    snackbar: Snackbar
) {
    (graph as DefaultUserDataDataSource).sendFeedback(
        snackbar.id,
        FeedbackType.VIEW,
    )
}
