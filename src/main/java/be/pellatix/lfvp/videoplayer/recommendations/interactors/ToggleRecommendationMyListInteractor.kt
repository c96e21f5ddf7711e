package be.pellatix.lfvp.videoplayer.recommendations.interactors

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import garnolin.lfvp.api.LfvpApiImpl

/**
 * Adds a recommendation to my list or removes it; [onUpdated] gets the new my-list flag once the
 * call succeeds.
 */
class ToggleRecommendationMyListInteractor(private val lfvpApi: LfvpApiImpl) {

    suspend fun addRecommendationToMyList(recommendation: Recommendation, onUpdated: (Boolean) -> Unit) {
        lfvpApi.addToMyList(recommendation.detailId).onRight { onUpdated(true) }
    }

    suspend fun removeRecommendationFromMyList(recommendation: Recommendation, onUpdated: (Boolean) -> Unit) {
        lfvpApi.deleteFromMyList(recommendation.detailId).onRight { onUpdated(false) }
    }
}
