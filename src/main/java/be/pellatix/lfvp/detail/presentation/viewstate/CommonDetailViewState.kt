package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import arrow.core.PredefKt
import be.pellatix.lfvp.detail.domain.Detail.PromoBox
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.AccessibleLogo
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.MarketingTopOfScreen

/**
 * Fields shared by detail screens. The panes list is a NonEmptyList, so it always holds at least
 * one pane; nullable fields may be absent.
 */
internal data class CommonDetailViewState(
    val title: PredefKt,
    val backgroundImageUrl: String?,
    val broadcasterLogo: AccessibleLogo?,
    val premiumProductLogo: AccessibleLogo?,
    val playableUntilLabel: String?,
    val promoBox: PromoBox?,
    val byline: String?,
    val description: String?,
    val labels: ArrayList<String>,
    val ratingIcons: ArrayList<AccessibleIcon>,
    val badges: ArrayList<String>,
    val panes: NonEmptyList<Any>,
    val marketingTopOfScreen: MarketingTopOfScreen?,
)
