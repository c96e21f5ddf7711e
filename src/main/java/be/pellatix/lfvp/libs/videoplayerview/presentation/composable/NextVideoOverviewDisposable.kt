/*
 * Undoes the next-episode autoplay setup when the effect leaves composition: it reports the
 * cancellation, stops the countdown job and detaches the pause observer.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

data class NextVideoOverviewDisposable(
    val lifecycle: Lifecycle,
    val nextEpisodeLifecycleObserver: NextVideoOverviewLifecycleObserver,
    val onNextEpisodeAutoPlayCancelled: () -> Unit,
    val nextEpisodeCountdownJob: Job
) : DisposableEffectResult {
    /**
     * The callback runs on every dispose, even after the countdown has already finished.
     */
    override fun dispose() {
        onNextEpisodeAutoPlayCancelled()
        nextEpisodeCountdownJob.cancel()
        lifecycle.removeObserver(nextEpisodeLifecycleObserver)
    }
}
