/*
 * Draws one cell of the next-best-offer grid: the teaser at the given index, at full width, a 16:9
 * shape, focus-restorable by its id and clickable. Each cell keeps one MutableInteractionSource
 * across recompositions. It also keeps a remembered NextBestOfferPaneTeaserClick that is rebuilt
 * only when the handler, the teaser or the index changes. Both objects are passed to
 * NextBestOfferTeaser.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer

class NextBestOfferPaneGridItemContent(
    val offer: NextBestOffer,
    val onTeaserClick: (NextBestOffer.Teaser, Int) -> Unit,
) : Function5<LazyGridItemScopeImpl, Modifier, Int, ComposerImpl, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyGridItemScope: LazyGridItemScopeImpl,
        item: Modifier,
        index: Int,
        composer: ComposerImpl,
        changed: Int,
    ) {
        var dirty = changed
        // Only index is compared here. Bits 7–9 get 256 when it differs from the last composition
        // and 128 when it matches.
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changed(index)) 256 else 128
        }
        // Skipping needs dirty and 0x481 to equal 0x480 (1152), with index marked same (128), bit
        // 0x400 set and bit 0 clear. An index marked different sets 256 instead, so the body runs.
        if (composer.shouldExecute((dirty and 0x481) != 1152, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TvNextBestOfferPane.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NextBestOfferPane.kt:94)")
            }
            // index must lie within offer.teasers, otherwise the list access throws.
            val teaser = offer.teasers[index]
            // 1.7777778 is 16/9, so each cell's height is its width divided by 16/9.
            val modifier = Modifier.fillMaxWidth(1f).aspectRatio(1.7777778f)
                .focusRestoreChild(teaser.id, null, null, composer, 6)
            val remembered = composer.rememberedValue()
            val empty = Composer.Empty
            val state = (
                if (remembered === empty) {
                    // The source is created on first composition and reused afterwards, so the
                    // teaser's interaction state survives recomposition.
                    MutableInteractionSource().also { composer.updateRememberedValue(it) }
                } else {
                    remembered
                }
                ) as MutableInteractionSourceImpl
            // The click lambda captures onTeaserClick, teaser and index. (dirty and 0x380) == 256
            // is the case where index was marked different.
            val clickChanged = composer.changed(onTeaserClick) or composer.changed(teaser) or
                ((dirty and 0x380) == 256)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === empty) {
                onClick = NextBestOfferPaneTeaserClick(onTeaserClick, teaser, index, 1)
                composer.updateRememberedValue(onClick)
            }
            NextBestOfferTeaser(teaser, modifier, state, onClick as () -> Unit, composer, 384)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
