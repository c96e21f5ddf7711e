/*
 * Turns the decoded trending-page payload into the TrendingPage domain model. Each item response
 * becomes a TrendingItem built from its playable id, image and trending title, plus fields of its
 * nested detail. Missing meta falls back to TrackingMetaData.EMPTY, and an overlay is mapped only
 * when one is present.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.marketingmodels.domain.marketingCallToActionMapper
import be.pellatix.lfvp.marketingmodels.domain.marketingOverlayResponseMapper
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingPageResponse(
    val trendingItems: List<TrendingItemResponse>,
    val meta: TrendingMetaResponse?,
    val marketingOverlay: MarketingOverlayResponse?,
) {
    /**
     * Items keep the order they arrived in, and a null overlay stays null on the resulting page.
     */
    internal fun toDomainModel() = TrendingPage(
        trendingItems.map {
            // title and headerImageUrl come from the nested detail, not from the item response
            // itself.
            TrendingItem(
                title = it.detail.title,
                id = it.playableId,
                linkedDetail = it.detail.toDomainModel(),
                headerImageUrl = it.detail.avatarImageUrl,
                imageUrl = it.imageUrl,
                description = it.trendingTitle,
                numberOfItems = it.detail.numberOfItems,
            )
        },
        meta?.let { TrackingMetaData(it.provider, it.requestId, null, it.abGroup, null) } ?: TrackingMetaData.EMPTY,
        marketingOverlay?.let { marketingOverlayResponseMapper(marketingCallToActionMapper()).map(it) },
    )
}
