/*
 * Stores the nine arguments of one Recommendation call and replays that call when invoked as a
 * composable lambda, so it can run again with identical inputs.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

// Recomposes Recommendation with the captured arguments.
class RecommendationsLambdaRecommendationRestart(
    val recommendationViewState: RecommendationViewState,
    val modifier: Modifier,
    val shouldShowLoadingState: Boolean,
    val onItemFocused: (RecommendationItemViewState) -> Unit,
    val onMoreClicked: () -> Unit,
    val onItemClicked: (RecommendationItemViewState) -> Unit,
    val onItemMoreClicked: (RecommendationItemViewState) -> Unit,
    val onCountdownFinished: (RecommendationItemViewState) -> Unit,
    val onItemBackgroundPositioned: (LayoutCoordinates) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Values are passed by position, so the field order must match Recommendation's parameter
        // order, and the callbacks are passed through unchanged rather than wrapped.
        Recommendation(
            recommendationViewState,
            modifier,
            shouldShowLoadingState,
            onItemFocused,
            onMoreClicked,
            onItemClicked,
            onItemMoreClicked,
            onCountdownFinished,
            onItemBackgroundPositioned,
        )
    }
}
