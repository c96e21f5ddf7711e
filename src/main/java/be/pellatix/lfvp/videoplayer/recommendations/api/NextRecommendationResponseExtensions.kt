/*
 * Maps a NextRecommendationResponse from the API into the Recommendation model, wrapped in an
 * Arrow either with Throwable as the error type.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api

import arrow.core.raise.either
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData
import garnolin.lfvp.api.features.video.NextRecommendationResponse

/**
 * The block calls no raise or bind, so whenever it returns it yields a Right holding the mapped
 * Recommendation.
 */
internal fun NextRecommendationResponse.toRecommendation() = either<Throwable, Recommendation> {

    // A missing description becomes an empty string, while other fields are passed through
    // as they are.
    val description = this@toRecommendation.description ?: ""

    // Copies provider, requestId and abGroup one to one into the tracking metadata.
    val meta = this@toRecommendation.meta.let {
        RecommendationTrackingMetaData(
            provider = it.provider,
            requestId = it.requestId,
            abGroup = it.abGroup,
        )
    }

    // Some fields are renamed on the way: name becomes title, description becomes synopsis,
    // addedToMyList becomes isInMyList and editorialByline becomes byline.
    Recommendation(
        backgroundImageUrl = this@toRecommendation.backgroundImageUrl,
        title = this@toRecommendation.name,
        synopsis = description,
        isInMyList = this@toRecommendation.addedToMyList,
        trackingMetaData = meta,
        detailId = this@toRecommendation.detailId,
        playableId = this@toRecommendation.playableId,
        autoPlayAfterSeconds = this@toRecommendation.autoPlayAfterSeconds,
        titleArtImageUrl = this@toRecommendation.titleArtImageUrl,
        labels = this@toRecommendation.labels,
        byline = this@toRecommendation.editorialByline,
    )
}
