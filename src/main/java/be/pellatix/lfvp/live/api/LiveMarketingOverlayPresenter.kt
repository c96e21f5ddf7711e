package be.pellatix.lfvp.live.api

import androidx.fragment.app.Fragment
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

/** The live screens show marketing overlays through this presenter, which the app supplies. */
interface LiveMarketingOverlayPresenter {
    fun presentMarketingOverlay(fragment: Fragment, marketingOverlay: MarketingOverlay)
}
