package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.resolve

/**
 * Every gap item shares this one instance. resolve chooses the gap size from the 16dp and 24dp
 * options.
 */
internal val upsellGapItem: @Composable LazyItemScope.() -> Unit = {
    // A lazy item has no column scope, so the vertical gap is a spacer of that height.
    Spacer(Modifier.height(resolve({ 16.dp }, { 24.dp }, null, null)))
}
