/*
 * Returns a recommendation only when there is no next playable and an id is given; then it asks
 * the API for the next recommendation of that id and maps the response. Every refusal or failure
 * is logged at debug level and becomes null.
 */
package be.pellatix.lfvp.videoplayer.recommendations.interactors

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.videoplayer.recommendations.api.toRecommendation
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.video.NextRecommendationResponse
import timber.log.Timber

/**
 * Fetches what to recommend once the current video ends.
 */
class FetchRecommendationInteractor(private val lfvpApi: LfvpApiImpl) {

    suspend fun fetchRecommendation(id: String?, nextPlayable: Playable.NextPlayable?): Recommendation? {
        // Left is typed Any, so the raised exceptions and the errors from the API call and from
        // toRecommendation can all land there.
        val result = either<Any, Recommendation> {
            if (nextPlayable != null) {
                raise(IllegalArgumentException("Not providing recommendations if next playable is available"))
            }
            if (id == null) {
                raise(IllegalArgumentException("No id was provided"))
            }
            val response = lfvpApi.getNextRecommendation(id).bind() as NextRecommendationResponse
            response.toRecommendation().bind()
        }
        if (result is Either.Left) {
            Timber.d("Could not fetch recommendation or fetch failed: %s", result.value)
        }
        return result.getOrNull()
    }
}
