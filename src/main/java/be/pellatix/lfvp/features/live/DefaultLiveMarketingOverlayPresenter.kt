/*
 * Adapts the live feature's overlay presenter interface to the shared marketing overlay presenter.
 * It passes on the fragment, that fragment's navigation controller and tracking metadata that is
 * always "live" with null.
 */
package be.pellatix.lfvp.features.live

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.detail.network.MarketingOverlayPresenter
import be.pellatix.lfvp.live.api.LiveMarketingOverlayPresenter
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData

class DefaultLiveMarketingOverlayPresenter(
    private val marketingOverlayPresenter: MarketingOverlayPresenter
) : LiveMarketingOverlayPresenter {
    /**
     * findNavController throws unless the fragment sits in a navigation host, so present only from
     * such a fragment.
     */
    override fun presentMarketingOverlay(
        fragment: Fragment,
        marketingOverlay: MarketingOverlay
    ) = marketingOverlayPresenter.presentMarketingOverlay(
        fragment,
        fragment.findNavController(),
        marketingOverlay,
        MarketingTrackingMetaData(
            "live",
            null
        )
    )
}
