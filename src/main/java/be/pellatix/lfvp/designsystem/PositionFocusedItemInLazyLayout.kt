package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * Lazy layouts in [content] scroll a focused item to [parentFraction] of their size (0: the start,
 * 0.5: the middle) instead of just into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PositionFocusedItemInLazyLayout(
    parentFraction: Float = 0.3f,
    content: @Composable () -> Unit,
) {
    val spec = remember(parentFraction) {
        object : BringIntoViewSpec {
            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float =
                offset - containerSize * parentFraction
        }
    }
    CompositionLocalProvider(LocalBringIntoViewSpec provides spec, content = content)
}
