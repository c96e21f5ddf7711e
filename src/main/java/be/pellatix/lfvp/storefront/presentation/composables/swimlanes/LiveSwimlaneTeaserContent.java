/*
 * Renders one item of a lazy teaser row, either a live-broadcast teaser or a top 10 teaser, as a
 * six-argument item callback. The constructor fixes the variant. invoke switches on it and casts
 * its untyped arguments to the item scope, index, item, modifier, composer and changed flags. It
 * then builds a dirty mask to decide between recomposing and skipping. When it runs, it wraps the
 * shared click and action callbacks into remembered no-argument lambdas bound to the item, rebuilt
 * only when their inputs change, and hands them to the teaser composable.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.core.widget.TextViewCompat;

import be.pellatix.lfvp.designsystem.teaser.LiveTeaserKt;
import be.pellatix.lfvp.designsystem.teaser.LiveTeaserViewState;
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy$$BoundArgumentLambda;
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt;
import be.pellatix.lfvp.storefront.presentation.composables.TvGuideKt$$IndexedClickLambda;
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$Live;
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$Top10;

import io.ktor.client.engine.okhttp.OkHttpEngineKt$$ExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class LiveSwimlaneTeaserContent implements Function6 {
    // 0 renders a live teaser, 1 renders a top 10 teaser
    public final int variant;
    /**
     * Invoked with the item when its secondary action fires, through a lambda remembered per item.
     */
    public final Function1 onItemAction;
    /**
     * Invoked with the item index and the item on click, through a lambda that binds both.
     */
    public final Function2 onItemClick;

    /**
     * Selects the top 10 variant. Only the parameter order, action before click, tells this
     * constructor apart from the live one below.
     */
    public LiveSwimlaneTeaserContent(Function1 onItemAction, Function2 onItemClick) {
        this.variant = 1;
        this.onItemAction = onItemAction;
        this.onItemClick = onItemClick;
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object scopeArg, Object indexArg, Object itemArg, Object modifierArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scopeArg;
                    int index = (Integer) indexArg;
                    TeaserViewState$Live live = (TeaserViewState$Live) itemArg;
                    Modifier modifier = (Modifier) modifierArg;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changedFlags = (Integer) changedArg;
                    // Each argument has a 3-bit slot in the changed flags: index in 0x70, item in
                    // 0x380, modifier in 0x1c00. A slot the caller left at zero is resolved here
                    // by asking the composer. The result is 32, 256 or 2048 for changed, and 16,
                    // 128 or 1024 for unchanged.
                    int dirty;
                    if ((changedFlags & 0x30) == 0) {
                        // The live branch never checks the scope slot (0x6), because it does not
                        // pass the scope on.
                        dirty = (composer.changed(index) ? 32 : 16) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x180) == 0) {
                        dirty |= composer.changed(live) ? 256 : 128;
                    }
                    if ((changedFlags & 0xc00) == 0) {
                        dirty |= composer.changed(modifier) ? 2048 : 1024;
                    }
                    // The body is skipped only when bit 0 is clear and the masked value equals
                    // 0x2490. That means the index, item and modifier slots all read unchanged
                    // (16, 128, 1024), with bit 0x2000 from the caller. Example: a changed index
                    // stores 32 instead of 16, bit 0x10 drops out of the mask, and the body runs.
                    if (composer.shouldExecute((dirty & 0x2491) != 9360, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LiveSwimlane.<anonymous>.<anonymous> (LiveSwimlane.kt:45)");
                        }
                        // Rebuilt on every run of the body, not remembered.
                        LiveTeaserViewState state = new LiveTeaserViewState(live.id, live.channelName, live.title,
                                live.imageUrl, live.overlayImageUrl, live.progressGradientStart,
                                live.progressGradientEnd, live.progress, live.currentBroadcastTime);
                        Function2 clickCallback = this.onItemClick;
                        // (dirty & 0x70) == 32 is true when the index is known to have changed.
                        boolean clickInputsChanged = (dirty & 0x70) == 32 | composer.changed(clickCallback);
                        int itemFlags = dirty & 0x380;
                        // itemFlags == 256 means the item changed. A change to the index, item or
                        // click callback rebuilds the click lambda, so it never fires with a stale
                        // index or item.
                        boolean invalidateClick = clickInputsChanged | itemFlags == 256;
                        // rememberedValue reads slots in call order, so the click lambda must be
                        // read before the action lambda on every run. Swapping the two would mix
                        // up their slots.
                        Object clickLambda = composer.rememberedValue();
                        NeverEqualPolicy empty = Composer$Companion.Empty;
                        // Empty marks a slot with nothing remembered yet, as on first composition.
                        if (invalidateClick || clickLambda == empty) {
                            clickLambda = new TvGuideKt$$IndexedClickLambda(clickCallback, index, live, 3);
                            composer.updateRememberedValue(clickLambda);
                        }
                        Function0 onClick = (Function0) clickLambda;
                        Function1 actionCallback = this.onItemAction;
                        // The action lambda does not use the index, so only the callback or the
                        // item invalidates it.
                        boolean invalidateAction = composer.changed(actionCallback) | itemFlags == 256;
                        Object actionLambda = composer.rememberedValue();
                        if (invalidateAction || actionLambda == empty) {
                            actionLambda = new MainThreadSafePlayerProxy$$BoundArgumentLambda(29, actionCallback, live);
                            composer.updateRememberedValue(actionLambda);
                        }
                        // Size comes from the storefront config's live teaser size. dirty & 0x1c00
                        // forwards only the modifier slot, and the modifier is the fourth argument
                        // here as well.
                        LiveTeaserKt.LiveTeaser(state, onClick, (Function0) actionLambda, modifier,
                                SizeKt.size_6HolHcs(StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).teaserSizes
                                .getLive_MYxV2XQ(), Modifier$Companion.$$INSTANCE), false, null, composer, dirty & 0x1c00);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Nothing relevant changed, so the composer reuses this group's previous
                        // output.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scopeArg;
                    int index = (Integer) indexArg;
                    TeaserViewState$Top10 top = (TeaserViewState$Top10) itemArg;
                    Modifier modifier = (Modifier) modifierArg;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changedFlags = (Integer) changedArg;
                    int dirty;
                    // Top 10 also tracks the item scope in slot 0x6, because Top10Teaser receives
                    // it.
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if ((changedFlags & 0x180) == 0) {
                        dirty |= composer.changed(top) ? 256 : 128;
                    }
                    if ((changedFlags & 0xc00) == 0) {
                        dirty |= composer.changed(modifier) ? 2048 : 1024;
                    }
                    // 0x2493 adds the scope slot. A skip needs every slot to read unchanged (2 +
                    // 16 + 128 + 1024 + 0x2000 = 9362) and bit 0 clear.
                    if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.Top10Swimlane.<anonymous>.<anonymous> (Top10Swimlane.kt:42)");
                        }
                        Function1 actionCallback = this.onItemAction;
                        boolean actionChanged = composer.changed(actionCallback);
                        int itemFlags = dirty & 0x380;
                        boolean invalidateAction = actionChanged | itemFlags == 256;
                        // In this branch the action lambda takes the first remembered slot and the
                        // click lambda the second, the reverse of the live branch. That order must
                        // stay fixed on every run.
                        Object actionLambda = composer.rememberedValue();
                        NeverEqualPolicy empty = Composer$Companion.Empty;
                        if (invalidateAction || actionLambda == empty) {
                            actionLambda = new OkHttpEngineKt$$ExternalSyntheticLambda1(3, actionCallback, top);
                            composer.updateRememberedValue(actionLambda);
                        }
                        Function0 onAction = (Function0) actionLambda;
                        Function2 clickCallback = this.onItemClick;
                        boolean invalidateClick = (dirty & 0x70) == 32 | composer.changed(clickCallback) | itemFlags == 256;
                        Object clickLambda = composer.rememberedValue();
                        if (invalidateClick || clickLambda == empty) {
                            clickLambda = new TvGuideKt$$IndexedClickLambda(clickCallback, index, top, 5);
                            composer.updateRememberedValue(clickLambda);
                        }
                        // dirty & 0xe keeps the scope in the first slot. dirty >> 3 & 0x70 moves
                        // the item slot down to the second, because top is the second argument; a
                        // changed item (256) becomes 32. dirty << 3 & 0xe000 moves the modifier
                        // slot to the fifth; 2048 becomes 0x4000.
                        TextViewCompat.Top10Teaser(itemScope, top, onAction, (Function0) clickLambda, modifier, composer,
                                dirty & 0xe | dirty >> 3 & 0x70 | dirty << 3 & 0xe000);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Selects the live variant. It sets the same two callbacks as the other constructor, with
     * click first.
     */
    public LiveSwimlaneTeaserContent(Function2 onItemClick, Function1 onItemAction) {
        this.variant = 0;
        this.onItemClick = onItemClick;
        this.onItemAction = onItemAction;
    }
}
