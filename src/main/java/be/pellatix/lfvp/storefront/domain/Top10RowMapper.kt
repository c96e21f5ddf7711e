/*
 * Builds the Top 10 swimlane from its network row. Tracking metadata is merged with the page
 * metadata first. Teasers are then split by detailId into first occurrences and repeats, and the
 * repeats are logged against the row id. Only the first occurrences become domain teasers, where
 * editorialByline becomes byline, each label goes through labelMapper and the premium logo is
 * mapped only when present.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TeaserLabelResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * The label and logo mappers default to teaserLabelMapper and premiumProductLogoMapper, and a
 * replacement changes how every teaser in the row is converted.
 */
fun top10RowMapper(
    top10: RowResponse.Top10,
    storefrontMetadata: StorefrontPage.Metadata,
    trackingMetaDataMapper: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData = ::mergeTrackingMetaData,
    labelMapper: (TeaserLabelResponse) -> TeaserLabel = ::teaserLabelMapper,
    logoMapper: (PremiumProductLogoResponse) -> PremiumProductLogo = ::premiumProductLogoMapper,
): Swimlane.Top10 {
    val metaData = trackingMetaDataMapper(storefrontMetadata, top10.metaData)
    // Only the first teaser per `detailId` is kept; duplicates are logged.
    val seenDetailIds = HashSet<String>()
    val distinctTeasers = ArrayList<RowResponse.Top10.Teaser>()
    val duplicateTeasers = ArrayList<RowResponse.Top10.Teaser>()
    for (teaser in top10.teasers) {
        // Response order is kept: with detail ids x, y, x the row keeps the first x and y, and the
        // second x goes to the duplicate list.
        if (seenDetailIds.add(teaser.detailId)) distinctTeasers.add(teaser) else duplicateTeasers.add(teaser)
    }
    logDuplicates(DistinctPartitionResult(distinctTeasers, duplicateTeasers), top10.id)
    return Swimlane.Top10(
        id = top10.id,
        metaData = metaData,
        title = top10.title,
        teasers = distinctTeasers
            .map { entry ->
                Swimlane.Top10.Teaser(
                    trailerId = entry.trailerId,
                    detailId = entry.detailId,
                    titleArtImageUrl = entry.titleArtImageUrl,
                    portraitImageUrl = entry.portraitImageUrl,
                    portraitOverlayImageUrl = entry.portraitOverlayImageUrl,
                    title = entry.title,
                    description = entry.description,
                    byline = entry.editorialByline,
                    heroImageUrl = entry.heroImageUrl,
                    labels = entry.labels.map(labelMapper),
                    premiumProductLogo = entry.premiumProductLogo?.let(logoMapper),
                )
            },
    )
}
