/*
 * Draws one row of a lazy side-navigation list as a TvButtonListButton, using the PaneSideNavItem
 * at the given index. It first compares the scope, modifier and index with their previous values,
 * and skips the body when none changed. The row fills the available width. Only the row at
 * initialItemIndex gets the shared bring-into-view requester. The click callback is remembered and
 * rebuilt only when the handler or the index changes.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.work.Constraints$$ExternalSyntheticOutline0;
import androidx.work.OperationKt;

import be.pellatix.lfvp.designsystem.Text;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.reflect.jvm.internal.KCallableImpl$$Lambda$8;

public final class PaneSideNavigationItemContent implements Function5 {
    public final List items;
    /**
     * The only index whose row gets bringIntoViewRequester attached.
     */
    public final int initialItemIndex;
    public final Function1 onSideNavItemSelected;
    public final BringIntoViewRequesterImpl bringIntoViewRequester;

    public PaneSideNavigationItemContent(List items, int initialItemIndex, Function1 onSideNavItemSelected, BringIntoViewRequesterImpl bringIntoViewRequester) {
        this.items = items;
        this.initialItemIndex = initialItemIndex;
        this.onSideNavItemSelected = onSideNavItemSelected;
        this.bringIntoViewRequester = bringIntoViewRequester;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Unboxes the index and the changed flags from Number before delegating.
        invoke((LazyItemScopeImpl) obj, (Modifier) obj2, ((Number) obj3).intValue(), (ComposerImpl) obj4, ((Number) obj5).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScopeImpl lazyItemScope, Modifier modifier, int index, ComposerImpl composer, int changed) {
        int dirty;
        // Each input has a three-bit slot: mask 6 for the scope, 48 for the modifier, 384 for the
        // index. If the caller left a slot empty, the composer is asked instead, and the slot is
        // set to the changed or same value. With changed=0 and only the index differing, dirty
        // becomes 2|16|256 = 274.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(index) ? 256 : 128;
        }
        // 1170 means all three inputs are the same and bit 1024 is set. Bit 1024 comes only from
        // the caller's flags, and bit 0 must be clear. For dirty 274 the masked value is 18, so
        // the body runs.
        if (!composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.itemsIndexed.<anonymous> (focusLazyListLayouts.kt:55)");
        }
        // index must be a valid position in items.
        PaneSideNavItem paneSideNavItem = (PaneSideNavItem) this.items.get(index);
        // This group is closed by the composer.end call after the button is drawn.
        composer.startReplaceGroup(-1642099419);
        Text label = paneSideNavItem.label;
        Modifier itemModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
        if (index == this.initialItemIndex) {
            // Starts the replace groups and reports whether tracing is on.
            if (Constraints$$ExternalSyntheticOutline0.m(-1286904060, -1239381252, composer)) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.PaneSideNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaneSideNavigation.kt:77)");
            }
            // Giving the requester to this one row lets it scroll the initial item into view.
            itemModifier = BringIntoViewRequesterKt.bringIntoViewRequester(itemModifier, this.bringIntoViewRequester);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // These two ends close the two groups started in the condition above.
            composer.end(false);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1286875385);
            composer.end(false);
        }
        boolean selected = paneSideNavItem.selected;
        // The bitwise | makes composer.changed(onSideNavItemSelected) run on every pass. The index
        // counts as changed when its slot is 256. Slot 128 gives 128^384 = 256, which is not above
        // 256, so the composer is not asked and the index counts as unchanged.
        boolean zChanged = composer.changed(this.onSideNavItemSelected) | ((((dirty & 896) ^ 384) > 256 && composer.changed(index)) || (dirty & 384) == 256);
        Object objRememberedValue = composer.rememberedValue();
        // Runs on first composition, when the slot is Empty, or when a key changed. Otherwise the
        // same callback instance is reused.
        if (zChanged || objRememberedValue == Composer$Companion.Empty) {
            // Captures the selection handler and this row's index.
            objRememberedValue = new KCallableImpl$$Lambda$8(this.onSideNavItemSelected, index, 1);
            composer.updateRememberedValue(objRememberedValue);
        }
        // The remembered value is cast to Function0, so it must take no arguments.
        OperationKt.TvButtonListButton(label, selected, itemModifier, null, null, null, (Function0) objRememberedValue, composer, 0, 56);
        // Closes the group opened before the item was read.
        composer.end(false);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
