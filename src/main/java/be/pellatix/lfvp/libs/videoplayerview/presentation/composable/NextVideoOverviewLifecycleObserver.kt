/*
 * When the observed lifecycle pauses, reports autoplay as cancelled, stops the countdown job and
 * moves focus to the next-episode button.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

data class NextVideoOverviewLifecycleObserver(
    val nextEpisodeButtonFocusRequester: FocusRequester,
    val onNextEpisodeAutoPlayCancelled: () -> Unit,
    val nextEpisodeCountdownJob: Job
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onNextEpisodeAutoPlayCancelled()
        nextEpisodeCountdownJob.cancel()
        nextEpisodeButtonFocusRequester.requestFocus()
    }
}
