package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.PredefKt
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.Detail.PromoBox

/**
 * Only domain and itemGroup are always present; every nullable field may be absent and must be
 * handled, and the lists may be empty.
 */
data class Tv(
    override val domain: Detail,
    val title: PredefKt,
    val backgroundImageUrl: String?,
    val broadcasterLogo: AccessibleLogo?,
    val premiumProductLogo: AccessibleLogo?,
    val promoBox: PromoBox?,
    val byline: String?,
    val description: String?,
    val labels: List<Any?>,
    val ratingIcons: List<Any?>,
    val badges: List<Any?>,
    val playableUntilLabel: String?,
    val selectedPane: Pane?,
    val itemGroup: ItemGroup,
    val headerContext: HeaderContext?,
    val userRating: UserRating?,
    val trailerId: String?,
    val marketingTopOfScreen: MarketingTopOfScreen?,
): Content() {

}
