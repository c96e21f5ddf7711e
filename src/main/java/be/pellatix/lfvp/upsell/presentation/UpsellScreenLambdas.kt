package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.resolve

/**
 * Every gap item shares this one instance. resolve chooses the gap size from the 16dp and 24dp
 * options.
 */
internal val upsellGapItem: @Composable LazyItemScope.() -> Unit = {
    Gap(resolve({ 16.dp }, { 24.dp }, null, null))
}
