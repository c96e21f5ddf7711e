/*
 * Describes a storefront page: its title, optional marketing content, swimlanes and a show-all
 * threshold, plus nested request metadata.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen

/**
 * Either marketing field is null when the page has none.
 */
data class StorefrontPage(
    val title: String,
    val marketingOverlay: MarketingOverlay?,
    val marketingTopOfScreen: MarketingTopOfScreen?,
    val swimlanes: List<Swimlane>,
    val showAllThreshold: Int
) {
    /**
     * Every field is nullable, so consumers must handle an absent requestId, routingGroup or
     * abGroup.
     */
    data class Metadata(
        val requestId: String?,
        val routingGroup: String?,
        val abGroup: String?,
    )
}
