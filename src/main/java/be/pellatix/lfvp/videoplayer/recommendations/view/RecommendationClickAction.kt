/*
 * Turns a recommendation callback into a no-argument click handler that reads the recommendation
 * from the view state on each click.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

class RecommendationClickAction(
    private val onClick: (Recommendation) -> Unit,
    private val state: RecommendationViewState
) : () -> Unit {
    override fun invoke() {
        val recommendation = state.recommendation
        onClick(recommendation)
    }
}
