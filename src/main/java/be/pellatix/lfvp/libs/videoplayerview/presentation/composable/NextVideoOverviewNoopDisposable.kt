/*
 * Empty effect result, returned when autoplay is disabled and there is nothing to undo.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.DisposableEffectResult

class NextVideoOverviewNoopDisposable : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }
}
