/*
 * Lazy list item that reserves the hero height as empty space, applying animateItem to the given
 * modifier so the gap animates when items move.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.Gap

internal val storefrontScreenItemContent: @Composable LazyItemScope.(Modifier) -> Unit = {
    Gap(height = storefrontComposeConfigProvider.heroHeight, modifier = it.animateItem())
}
