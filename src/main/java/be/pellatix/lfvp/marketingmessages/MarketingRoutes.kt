/*
 * Registers two dialog destinations in a navigation graph: the marketing pop-up and the
 * external-link dialog, each addressed by its own route type.
 */
package be.pellatix.lfvp.marketingmessages

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import kotlin.reflect.typeOf

fun NavGraphBuilder.addMarketingRoutes() {
    // The pop-up route carries a pop-up overlay and tracking metadata. Each of these types gets a
    // nav type so it can be carried in the route.
    dialog<MarketingPopUpDialog, MarketingRoute>(
        mapOf(
            typeOf<MarketingOverlay.PopUp>() to navType<MarketingOverlay.PopUp>(),
            typeOf<MarketingTrackingMetaData>() to navType<MarketingTrackingMetaData>(),
        )
    )
    // On TV the external link navigator opens a marketing link as this QR-code dialog.
    dialog<TvExternalLinkDialog, ExternalLinkRoute>()
}
