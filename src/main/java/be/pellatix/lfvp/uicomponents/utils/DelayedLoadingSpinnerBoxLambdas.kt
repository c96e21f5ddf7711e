/*
 * Reusable composable lambdas: one shows a 48 dp circular progress spinner as animated-visibility
 * content, and the other leaves a box empty.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Declared at top level, so every caller shares this one lambda instance.
 */
internal val loadingSpinnerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(48.dp))
}

// Shows nothing inside the box.
internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {}
