package be.pellatix.lfvp.common.marketing

import androidx.appcompat.app.TwilightManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkBuilder
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay.Snackbar
import org.slf4j.helpers.Util

/**
 * Shows the snackbar's message on the given fragment, passing this builder, the analytics props
 * and the snackbar to the display call.
 */
suspend fun NavDeepLinkBuilder.presentSnackbarOverlay(
    fragment: Fragment,
    snackbar: Snackbar,
    props: MarketingOverlayProps,
) {
    Util.show(
        context as AndroidBase64,
        fragment,
        snackbar.message,
        TwilightManager(this, props, snackbar),
    )
}
