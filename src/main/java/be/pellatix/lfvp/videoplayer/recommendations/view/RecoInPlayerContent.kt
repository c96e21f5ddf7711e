/*
 * Wraps a Recommendation composable call as a two-argument composable lambda. The constructor
 * captures the player state, width, focus requester and callbacks. Compose later invokes it with a
 * Composer, and it forwards all of them.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

class RecoInPlayerContent(
    private val state: RecoInPlayerState,
    private val contentWidth: Float,
    private val focusRequester: FocusRequester,
    private val onRecommendationSelected: (Recommendation) -> Unit,
    private val onClose: () -> Unit,
    private val onFirst: (Recommendation) -> Unit,
    private val onSecond: (Recommendation) -> Unit,
    private val onThird: (Recommendation) -> Unit,
    private val onFourth: (Recommendation) -> Unit,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The third argument is true only while shouldTransitionToNextPlayable is false.
        // requiredWidthIn comes before fillMaxWidth, so the fill stretches no wider than
        // contentWidth dp. The focus requester is attached last, so focus can be requested on this
        // content.
        Recommendation(
            state.recommendationViewState,
            Modifier
                .requiredWidthIn(max = contentWidth.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            !state.shouldTransitionToNextPlayable,
            onRecommendationSelected,
            onClose,
            onFirst,
            onSecond,
            onThird,
            onFourth,
            composer,
            3072
        )
    }
}
