package be.pellatix.lfvp.videoplayer.recommendations.api

import arrow.core.raise.either
import be.pellatix.lfvp.videoplayer.recommendations.api.model.NextRecommendationResponse
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData

/**
 * No step here raises, so the result is Right unless building the model throws.
 */
internal fun NextRecommendationResponse.toRecommendation() = either<ApiErrorContract, Recommendation> {

    // A missing name or description becomes an empty string, while other fields are passed through
    // as they are.
    val title = this@toRecommendation.name ?: ""
    val description = this@toRecommendation.description ?: ""

    // Absent meta gives null tracking data, not an empty object.
    val meta = this@toRecommendation.meta?.let {
        RecommendationTrackingMetaData(
            provider = it.provider,
            requestId = it.requestId,
            routingGroup = it.routingGroup,
            abGroup = it.abGroup,
        )
    }

    Recommendation(
        backgroundImageUrl = this@toRecommendation.backgroundImageUrl,
        title = title,
        description = description,
        addedToMyList = this@toRecommendation.addedToMyList,
        meta = meta,
        detailId = this@toRecommendation.detailId,
        playableId = this@toRecommendation.playableId,
        autoPlayAfterSeconds = this@toRecommendation.autoPlayAfterSeconds,
        titleArtUrl = this@toRecommendation.titleArtImageUrl,
        labels = this@toRecommendation.labels,
    )
}
