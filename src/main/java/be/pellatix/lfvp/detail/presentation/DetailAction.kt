/*
 * Declares the closed set of detail-screen actions, each a data class holding only its own values;
 * because the class is sealed, a when over DetailAction can cover every case without an else
 * branch.
 */
package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.navigation.domain.NavigationTarget

sealed class DetailAction {
    data class AlreadyOnMyList(val title: Detail.Title) : DetailAction()
    data class AddedToMyList(val title: Detail.Title) : DetailAction()
    data class ShowErrorAction(val error: DetailError) : DetailAction()
    data class HandleTopOfScreenCtaClick(
        val campaignId: MarketingCampaignId,
        val marketingId: MarketingId,
        val notificationTitle: String,
        val detailId: String,
        val ctaTarget: NavigationTarget
    ) : DetailAction()

    /**
     * Holds the full Detail, unlike the two list-result actions above, which keep only its Title.
     */
    data class AddToMyList(val detail: Detail) : DetailAction()
}
