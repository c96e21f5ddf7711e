/*
 * Runs as the body of a DisposableEffect for the next-episode autoplay countdown. When autoplay is
 * enabled, it launches the countdown in the given scope and registers a lifecycle observer that
 * stops it on pause. It then returns a disposable that stops the countdown and removes that
 * observer. The observer and the disposable share one job and one cancel callback, so whichever
 * acts first stops the same countdown.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class NextVideoOverviewEffect(
    private val autoPlayEnabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val lifecycle: Lifecycle,
    private val onAutoPlay: () -> Unit,
    private val countdownProgress: MutableFloatState,
    private val countdownSeconds: MutableIntState,
    private val nextEpisodeButtonFocusRequester: FocusRequester,
    private val onNextEpisodeAutoPlayCancelled: () -> Unit,
) {
    fun DisposableEffectScope.run(): DisposableEffectResult {
        // With autoplay off, no job or observer is created, and the cancel callback is never
        // called on dispose.
        if (!autoPlayEnabled) return NextVideoOverviewNoopDisposable()

        // autoPlayEnabled is always true at this point because the false case returned above.
        val nextEpisodeCountdownJob = coroutineScope.launch(
            block = NextVideoOverviewCountdown(
                autoPlayEnabled = autoPlayEnabled,
                onAutoPlay = onAutoPlay,
                countdownProgress = countdownProgress,
                countdownSeconds = countdownSeconds
            )
        )

        val nextEpisodeLifecycleObserver = NextVideoOverviewLifecycleObserver(
            nextEpisodeButtonFocusRequester = nextEpisodeButtonFocusRequester,
            onNextEpisodeAutoPlayCancelled = onNextEpisodeAutoPlayCancelled,
            nextEpisodeCountdownJob = nextEpisodeCountdownJob
        )

        // The returned disposable removes this observer again.
        lifecycle.addObserver(nextEpisodeLifecycleObserver)

        return NextVideoOverviewDisposable(
            lifecycle = lifecycle,
            nextEpisodeLifecycleObserver = nextEpisodeLifecycleObserver,
            onNextEpisodeAutoPlayCancelled = onNextEpisodeAutoPlayCancelled,
            nextEpisodeCountdownJob = nextEpisodeCountdownJob
        )
    }
}
