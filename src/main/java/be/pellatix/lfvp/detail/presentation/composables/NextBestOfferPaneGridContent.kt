/*
 * Renders the next-best-offer pane as a two-column lazy grid whose scroll state can be taken from
 * a holder keyed by "nextBestOfferPane". NextBestOfferPaneGridContent is a composable lambda that
 * takes a modifier and padding values. It works out change flags for both, remembers a
 * LazyGridState, and launches a remembered PlayerDestroyEffect keyed on that state. It then hands
 * LazyVerticalGrid a remembered PlayStoreNavigationTeaserLambda built from offer and onTeaserClick
 * as the grid content. Each remembered object is rebuilt only when the values it captures change.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.FocusLazyGridStatesHolder
import be.pellatix.lfvp.designsystem.LazyVerticalGrid
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer
import be.pellatix.lfvp.libs.player.PlayerDestroyEffect
import be.pellatix.lfvp.navigation.PlayStoreNavigationTeaserLambda

import kotlinx.coroutines.CoroutineScope

class NextBestOfferPaneGridContent(
    val holder: FocusLazyGridStatesHolder,
    val focusKeyHolder: FocusKeyHolder,
    val offer: NextBestOffer,
    val onTeaserClick: (NextBestOffer.Teaser, Int) -> Unit,
) : Function4<Modifier, PaddingValues, ComposerImpl, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, paddingValues: PaddingValues, composer: ComposerImpl, changed: Int) {
        // Bits 1–3 of changed describe modifier. When the caller left them unset (changed and 6 is
        // 0), modifier is compared with the slot table, giving 4 for different or 2 for same.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–6 do the same for paddingValues, giving 32 for different or 16 for same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 32 else 16
        }
        // Skipping needs dirty and 0x93 to equal 0x92 (146), with both arguments marked same (2
        // and 16), bit 0x80 set and bit 0 clear. For example, a changed modifier sets 4 instead of
        // 2, so the mask no longer matches and the body runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TvNextBestOfferPane.<anonymous> (NextBestOfferPane.kt:82)")
            }
            val columns = GridCells.Fixed(2)
            if (isTraceInProgress()) {
                traceEventStart("be.pellatix.lfvp.designsystem.FocusLazyGridStatesHolder.rememberLazyGridState (focusLazyGridLayouts.kt:146)")
            }
            // Grid state remembered per key, restored from the holder's saved scroll states
            val keyFlags = (0x1006 and 0xe) xor 6
            // With these constants keyFlags is 0 and (0x1006 and 6) is 6, not 4, so keyChanged is
            // false. The state is therefore built only when the slot still holds Composer.Empty,
            // which happens on first composition.
            val keyChanged = keyFlags > 4 && composer.changed("nextBestOfferPane") || (0x1006 and 6) == 4
            var rememberedState = composer.rememberedValue()
            val empty = Composer.Empty
            if (keyChanged || rememberedState === empty) {
                // A scroll state stored in holder under the same key is reused, so the grid
                // reopens at that position. Otherwise the grid starts at item 0 with offset 0.
                val savedState = holder.scrollStates["nextBestOfferPane"] as LazyGridState?
                rememberedState = savedState ?: LazyGridState(0, 0)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as LazyGridState
            // The effect captures state and holder, so it is recreated when either changes. The
            // key term repeats the check above.
            val effectChanged = composer.changed(state) or composer.changedInstance(holder) or
                (keyFlags > 4 && composer.changed("nextBestOfferPane") || (0x1006 and 6) == 4)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = PlayerDestroyEffect(state, holder, null, 10)
                composer.updateRememberedValue(effect)
            }
            // Because state is the effect's key, the effect restarts whenever a different
            // LazyGridState instance is remembered.
            Updater.LaunchedEffect(composer, state, effect as suspend CoroutineScope.() -> Unit)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Rows are 16 dp apart and columns 24 dp apart.
            val verticalArrangement = Arrangement.spacedBy(16.dp)
            val horizontalArrangement = Arrangement.spacedBy(24.dp)
            // The content lambda is rebuilt when offer is a different instance or onTeaserClick
            // changes, so grid items are never built from an old offer.
            val contentChanged = composer.changedInstance(offer) or composer.changed(onTeaserClick)
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                content = PlayStoreNavigationTeaserLambda(6, offer, onTeaserClick)
                composer.updateRememberedValue(content)
            }
            LazyVerticalGrid(
                columns, modifier, state, focusKeyHolder, null, paddingValues, verticalArrangement,
                horizontalArrangement, null, false, content as LazyGridScope.() -> Unit, composer,
                ((dirty shl 6) and 0x380) or 0x30000006 or ((dirty shl 18) and 0x1c00000)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Neither argument changed, so the previously emitted grid is kept as is.
            composer.skipToGroupEnd()
        }
    }
}
