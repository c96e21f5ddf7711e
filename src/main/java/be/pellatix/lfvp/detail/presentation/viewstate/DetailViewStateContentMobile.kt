package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import arrow.core.PredefKt
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.errorhandling.presentation.ErrorViewData

/**
 * Data class equality covers all nineteen properties, including domain, so two states differ
 * whenever any one field differs. tabs is a NonEmptyList, so at least one tab always exists.
 * selectedTabIndex is stored as given, with no check against the size of tabs.
 */
data class DetailViewStateContentMobile(
    override val domain: Detail,
    val title: PredefKt,
    val backgroundImageUrl: String?,
    val broadcasterLogo: DetailViewStateContentAccessibleLogo?,
    val premiumProductLogo: DetailViewStateContentAccessibleLogo?,
    val promoBox: Detail.PromoBox?,
    val byline: String?,
    val description: String?,
    val labels: List<Any>,
    val ratingIcons: List<Any>,
    val badges: List<Any>,
    val playableUntilLabel: String?,
    val buttons: DetailViewStateContentMobileButtons,
    val linkedContent: DetailViewStateContentLinkedContent?,
    val tabs: NonEmptyList<Any>,
    val selectedTabIndex: Int,
    val downloadError: ErrorViewData?,
    val headerContext: DetailViewStateContentHeaderContext?,
    val marketingTopOfScreen: DetailViewStateContentMarketingTopOfScreen?,
) : DetailViewStateContent() {

    // Prints the short class name "Mobile"
    override fun toString(): String =
        "Mobile(domain=$domain, title=$title, backgroundImageUrl=$backgroundImageUrl, " +
            "broadcasterLogo=$broadcasterLogo, premiumProductLogo=$premiumProductLogo, promoBox=$promoBox, " +
            "byline=$byline, description=$description, labels=$labels, ratingIcons=$ratingIcons, " +
            "badges=$badges, playableUntilLabel=$playableUntilLabel, buttons=$buttons, " +
            "linkedContent=$linkedContent, tabs=$tabs, selectedTabIndex=$selectedTabIndex, " +
            "downloadError=$downloadError, headerContext=$headerContext, " +
            "marketingTopOfScreen=$marketingTopOfScreen)"
}
