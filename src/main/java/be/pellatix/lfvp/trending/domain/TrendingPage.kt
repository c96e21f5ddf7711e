/*
 * Bundles trending items with tracking metadata and an optional marketing overlay; detail defaults
 * to null and addEndOfListItem to true unless passed.
 */
package be.pellatix.lfvp.trending.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

data class TrendingPage(
    val items: List<TrendingItem>,
    val trackingData: TrackingMetaData,
    val marketingOverlay: MarketingOverlay?,
    val detail: TrendingDetail? = null,
    val addEndOfListItem: Boolean = true
)
