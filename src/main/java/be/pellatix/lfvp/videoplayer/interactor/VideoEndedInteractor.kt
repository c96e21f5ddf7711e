/*
 * Models what happens when a video ends: either the player closes, or a recommendation is shown
 * for the current video.
 */
package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

class VideoEndedInteractor {
    sealed class Result {
        object ClosePlayer : Result()
        data class ShowRecommendation(val currentVideoId: String, val recommendation: Recommendation) : Result()
    }
}
