package be.pellatix.lfvp.explore.domain.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.explore.api.model.ExploreApiResponse

/**
 * Rows keep their response order; rows of an unknown type are dropped rather than failing the
 * page. The row id joins type and title with a dash, so type "COLLECTIONS" and title "Genres" give
 * "COLLECTIONS-Genres".
 */
fun ExploreApiResponse.toDomainModel(): ExplorePage {
    val exploreRows = ArrayList<ExploreRow>()
    for (rowResponse in rows) {
        val type = rowResponse.type ?: continue
        val title = rowResponse.title.orEmpty()
        val rowId = "$type-$title"
        val teasers = {
            ArrayList<ExploreItem>(rowResponse.teasers.orEmpty().map { teaser ->
                ExploreItem.Teaser(
                    teaser.detailId,
                    teaser.title,
                    teaser.imageUrl,
                    teaser.overlayImageUrl,
                    teaser.comingSoon?.let { ExploreItem.Teaser.ComingSoon(it.topLabel, it.fromLabel) },
                )
            })
        }
        val mapped = when (type) {
            "COLLECTIONS" -> ExploreRow.CollectionRow(
                rowId,
                title,
                ArrayList<ExploreItem>(rowResponse.links.orEmpty().map { ExploreItem.CollectionItem(it.id, it.name) }),
                type,
                rowResponse.metaProvider,
            )
            // false marks a landscape row, true a portrait one; that flag is the only difference.
            "LANDSCAPE_TEASERS" -> ExploreRow.TeaserRow(rowId, title, teasers(), false, type, rowResponse.metaProvider, rowResponse.metaResultType)
            "PORTRAIT_TEASERS" -> ExploreRow.TeaserRow(rowId, title, teasers(), true, type, rowResponse.metaProvider, rowResponse.metaResultType)
            else -> null
        }
        if (mapped != null) {
            exploreRows.add(mapped)
        }
    }
    // Only requestId and abGroup are carried into tracking.
    val trackingMetaData = TrackingMetaData(null, metaData?.requestId, null, metaData?.abGroup, null)
    return ExplorePage(exploreRows, trackingMetaData)
}
