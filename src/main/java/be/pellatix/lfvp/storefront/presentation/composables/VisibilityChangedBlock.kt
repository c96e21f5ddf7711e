/*
 * Suspend block reporting visibility as a percentage: it reads the current ratio when run, so 0.5
 * gives 50.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

internal fun visibilityChangedBlock(
    onVisibilityChanged: (Float) -> Unit,
    visibleRatio: State<Float>,
): suspend CoroutineScope.() -> Unit = {
    onVisibilityChanged(visibleRatio.value * 100)
}
