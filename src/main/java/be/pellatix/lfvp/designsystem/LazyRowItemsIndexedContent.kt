/*
 * Composes one entry of an indexed lazy row. It looks up the item at the given index, decides
 * whether that item is the selected one, and passes the item and a built modifier to itemContent.
 * Every item gets an onPlaced callback that sets anyItemPlaced to true. The selected item also
 * gets selectedItemFocusRequester, an onPlaced callback that sets selectedItemPlaced to true, and
 * a DisposableEffect that sets selectedItemPlaced back to false. These states and the requester
 * are the ones the focus-entry handler in LazyRowWithSelectedItemLambda1 reads.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

class LazyRowItemsIndexedContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    private val items: List<Any?>
    private val key: Function1<Any?, Any?>
    private val selectedItemKey: Any?
    private val itemContent: ComposableLambdaImpl
    private val anyItemPlaced: MutableState<Boolean>
    private val selectedItemFocusRequester: FocusRequester
    private val selectedItemPlaced: MutableState<Boolean>
    /**
     * The lazy list calls this with the item scope, the index, the composer and the changed mask;
     * every path returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p0 as LazyItemScopeImpl
        val index = p1 as Int
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        var dirty: Int = changed
        // Each parameter has its own bits in the changed mask. When the caller left them unset,
        // the composer is asked whether the scope or the index changed, and the answer is recorded
        // in dirty.
        if ((changed and 0x0006) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 0x0004 else 0x0002)
        }
        if ((changed and 0x0030) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x0020 else 0x0010)
        }
        // When neither argument changed and the composer allows skipping, the body is skipped and
        // the previous output stays.
        if (!composer.shouldExecute((dirty and 0x0093) != 0x0092, dirty and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
        }
        // index comes from the lazy list and must lie within items; an out-of-range index throws.
        val item = items.get(index)
        composer.startReplaceGroup(1770092731)
        // Without a selected key the first item counts as selected
        val isNewItemSelected = key.invoke(item) == selectedItemKey || selectedItemKey == null && index == 0
        // The callback is remembered once per item slot, so onPlaced receives the same instance on
        // every recomposition.
        var onPlaced = composer.rememberedValue()
        val empty = Composer.Empty
        if (onPlaced === empty) {
            onPlaced = SelectedItemPlacedCallback(anyItemPlaced, 1)
            composer.updateRememberedValue(onPlaced)
        }
        var itemModifier = Modifier.onPlaced(onPlaced as Function1<LayoutCoordinates, Unit>)
        // Only the selected item is tied to the focus requester, so requestFocus elsewhere lands
        // on it. It is also the only item whose placement sets selectedItemPlaced.
        if (isNewItemSelected) {
            composer.startReplaceGroup(-1286904060)
            composer.startReplaceGroup(-84941559)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    "be.pellatix.lfvp.designsystem.LazyRowWithSelectedItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LazyRowWithSelectedItem.kt:104)"
                )
            }
            val modifier = itemModifier.focusRequester(selectedItemFocusRequester)
            var onPlaced1 = composer.rememberedValue()
            if (onPlaced1 === empty) {
                onPlaced1 = SelectedItemPlacedCallback(selectedItemPlaced, 2)
                composer.updateRememberedValue(onPlaced1)
            }
            itemModifier = modifier.onPlaced(onPlaced1 as Function1<LayoutCoordinates, Unit>)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        } else {
            // The empty group lets the unselected branch occupy a group too.
            composer.startReplaceGroup(-1286875385)
            composer.endReplaceGroup()
        }
        // itemContent must apply itemModifier to its layout, or neither the placement callbacks
        // nor the focus requester take effect.
        itemContent.invoke(item, itemModifier, composer, 0)
        if (isNewItemSelected) {
            composer.startReplaceGroup(1770565542)
            val key1 = Unit
            var disposeEffect = composer.rememberedValue()
            if (disposeEffect === empty) {
                disposeEffect = SelectedItemPlacedCallback(selectedItemPlaced, 0)
                composer.updateRememberedValue(disposeEffect)
            }
            // Keyed on Unit, the effect starts once while the item stays selected and composed.
            // Its dispose resets selectedItemPlaced to false, so a selected item that leaves
            // composition stops counting as placed.
            Updater.DisposableEffect(
                key1,
                disposeEffect as Function1<DisposableEffectScope, DisposableEffectResult>,
                composer
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1770737561)
            composer.endReplaceGroup()
        }
        // Closes the group opened before the selection check.
        composer.endReplaceGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        return Unit
    }

    constructor(
        items: List<Any?>,
        key: Function1<Any?, Any?>,
        selectedItemKey: Any?,
        itemContent: ComposableLambdaImpl,
        anyItemPlaced: MutableState<Boolean>,
        selectedItemFocusRequester: FocusRequester,
        selectedItemPlaced: MutableState<Boolean>
    ) {
        this.items = items
        this.key = key
        this.selectedItemKey = selectedItemKey
        this.itemContent = itemContent
        this.anyItemPlaced = anyItemPlaced
        this.selectedItemFocusRequester = selectedItemFocusRequester
        this.selectedItemPlaced = selectedItemPlaced
    }
}
