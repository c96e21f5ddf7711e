/*
 * Renders one row of the mobile next-best-offer list as a NextBestOfferTeaserGroup. The row's
 * teasers are rows[rowIndex]. The group's click handler is a remembered StepsSelectionLambda built
 * from onTeaserClick, rowIndex and columnCount, and it is rebuilt when any of the three changes.
 * The row's modifier comes from the item scope's animateItem.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer
import be.pellatix.lfvp.limit.account.sharing.presentation.StepsSelectionLambda

class NextBestOfferPaneItemContent(
    val rows: ArrayList<List<NextBestOffer.Teaser>>,
    val columnCount: Int,
    val spacing: Dp,
    val onTeaserClick: TvDetailScreenSelection,
) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: LazyItemScopeImpl, rowIndex: Int, composer: ComposerImpl, changedFlags: Int) {
        // lazyItemScope gets 4 if it differs from the slot table or 2 if it matches, unless the
        // caller already set bits 1–3.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composer.changed(lazyItemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            // rowIndex is marked the same way in bits 4–6, with 32 for different or 16 for same.
            dirty = dirty or if (composer.changed(rowIndex)) 32 else 16
        }
        // The body is skipped only when both arguments are marked same and bit 0x80 is set, which
        // makes the masked value 0x92.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MobileNextBestOfferPane.<anonymous> (NextBestOfferPane.kt:46)")
            }
            // rowIndex must be a valid index into rows, otherwise the access throws.
            val teasers = rows[rowIndex]
            // (dirty and 0x70) == 32 is the case where rowIndex was marked different. Rebuilding
            // then keeps the captured rowIndex current.
            val clickChanged = composer.changed(onTeaserClick) or ((dirty and 0x70) == 32) or
                composer.changed(columnCount)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = StepsSelectionLambda(onTeaserClick, rowIndex, columnCount, 1)
                composer.updateRememberedValue(onClick)
            }
            val modifier = lazyItemScope.animateItem(Modifier)
            NextBestOfferTeaserGroup(
                teasers, columnCount, spacing, onClick as (NextBestOffer.Teaser, Int) -> Unit, modifier, composer, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
