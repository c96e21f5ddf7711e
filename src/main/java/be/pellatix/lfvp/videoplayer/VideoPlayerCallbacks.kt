/*
 * Two callbacks: the screen being shown, and a product impression carrying the current video,
 * product, optional tracking data, list position and list name.
 */
package be.pellatix.lfvp.videoplayer

import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData

/**
 * Analytics hooks of the player screen.
 */
interface VideoPlayerCallbacks {
    fun onPlayerScreenShown()

    fun onProductImpressionInPlayer(
        currentVideoId: String,
        productId: String,
        trackingMetaData: RecommendationTrackingMetaData?,
        listPosition: Int,
        listName: String,
    )
}
