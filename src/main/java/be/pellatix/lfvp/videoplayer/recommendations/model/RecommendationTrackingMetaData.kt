/*
 * Nullable tracking fields carried alongside a recommendation.
 */
package be.pellatix.lfvp.videoplayer.recommendations.model

data class RecommendationTrackingMetaData(
  val provider: String?,
  val requestId: String?,
  val abGroup: String?
)
