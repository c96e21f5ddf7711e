/*
 * Holds four edge insets and turns them into padding variants: horizontal only, all four sides,
 * and a per-size resource that drops one vertical inset.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.LfvpResource

internal data class ContentPadding(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) {

    /**
     * Top and bottom are left at zero, so only the side insets apply.
     */
    val horizontal: PaddingValues = PaddingValues(start = start, end = end)

    val layoutSafe: PaddingValues = PaddingValues(start, top, end, bottom)

    /**
     * Built once at construction; each size is given a function that builds its PaddingValues.
     */
    val contentPadding: LfvpResource<PaddingValues> = run {
        // tv, large and medium drop the top inset; small keeps the top and drops the bottom
        // instead.
        val withoutTop = { PaddingValues(start = start, top = 0.dp, end = end, bottom = bottom) }
        LfvpResource(
            tv = withoutTop,
            large = withoutTop,
            medium = withoutTop,
            small = { PaddingValues(start = start, top = top, end = end, bottom = 0.dp) },
        )
    }
}
