/*
 * Bundles a recommendation view state, a modifier and four action callbacks into a composable
 * lambda, so that RecommendationButtons can be called later with a Composer.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes the recommendation buttons with the captured arguments
class RecommendationComposableLambda(
    private val state: RecommendationViewState,
    private val modifier: Modifier,
    private val onVideo: () -> Unit,
    private val onToggleRating: () -> Unit,
    private val onToggleLike: () -> Unit,
    private val onDownload: () -> Unit,
) :
    Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Every call passes updateChangedFlags(1) as the change mask, whatever changed value is
     * received.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) = RecommendationButtons(
        state,
        modifier,
        onVideo,
        onToggleRating,
        onToggleLike,
        onDownload,
        composer,
        updateChangedFlags(1)
    )
}
