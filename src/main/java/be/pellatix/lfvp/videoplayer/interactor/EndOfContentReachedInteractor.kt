/*
 * Defines the possible results when playback reaches the end: either show a recommendation for the
 * finished video, or close the player.
 */
package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

interface EndOfContentReachedInteractor {
    sealed class Result {
        data class ShowRecommendation(val currentVideoId: String, val recommendation: Recommendation) : Result()
        object ClosePlayer : Result()
    }
}
