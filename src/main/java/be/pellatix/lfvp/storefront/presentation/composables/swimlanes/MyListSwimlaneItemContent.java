/*
 * Renders one item of either a My List row or a large branded row as a six-argument item callback.
 * variant picks the branch, and payload is cast to the type that branch needs. Each branch folds
 * the changed flags into a dirty mask and skips when nothing relevant changed. Otherwise it builds
 * remembered lambdas that bind the index and item to the shared click callback, then calls a
 * teaser composable. The My List branch flags the item as editing when this row's id matches the
 * current editing id. The large branded branch picks a portrait or landscape teaser from the row's
 * orientation.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import arrow.core.PredefKt;

import be.pellatix.lfvp.storefront.presentation.composables.DimKt;
import be.pellatix.lfvp.storefront.presentation.composables.EditableSwimlane;
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt;
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig;
import be.pellatix.lfvp.storefront.presentation.composables.TvGuideKt$$IndexedClickLambda;
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane;
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane$LargeBranded;
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane$LargeBranded$Orientation;
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane$MyList;
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$Default;
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$MyList;

import io.ktor.client.engine.okhttp.OkHttpEngineKt$$ExternalSyntheticLambda1;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class MyListSwimlaneItemContent implements Function6 {
    // 0 renders a my list teaser, any other value a large branded teaser
    public final int variant;
    /**
     * Cast to the branch's concrete swimlane type on each invoke. A swimlane that does not match
     * the variant fails with ClassCastException there.
     */
    public final Swimlane swimlane;
    public final Function2 onItemClick;
    /**
     * Holds a Function1 item-action callback for variant 0, and a StorefrontComposeConfig for any
     * other variant.
     */
    public final Object payload;

    public MyListSwimlaneItemContent(Swimlane swimlane, Function2 onItemClick, Object payload, int variant) {
        this.variant = variant;
        this.swimlane = swimlane;
        this.onItemClick = onItemClick;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object scopeArg, Object indexArg, Object itemArg, Object modifierArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Swimlane$MyList myListSwimlane = (Swimlane$MyList) this.swimlane;
                    Function1 onItemAction = (Function1) this.payload;
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scopeArg;
                    int index = (Integer) indexArg;
                    TeaserViewState$MyList myListItem = (TeaserViewState$MyList) itemArg;
                    Modifier modifier = (Modifier) modifierArg;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changedFlags = (Integer) changedArg;
                    int dirty;
                    // Same slot layout as the live teaser: index 0x70, item 0x380, modifier
                    // 0x1c00. The scope is not tracked.
                    if ((changedFlags & 0x30) == 0) {
                        dirty = (composer.changed(index) ? 32 : 16) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x180) == 0) {
                        dirty |= composer.changed(myListItem) ? 256 : 128;
                    }
                    if ((changedFlags & 0xc00) == 0) {
                        dirty |= composer.changed(modifier) ? 2048 : 1024;
                    }
                    // Skips only when bit 0 is clear and the index, item and modifier slots all
                    // read unchanged, together with caller bit 0x2000.
                    if (composer.shouldExecute((dirty & 0x2491) != 9360, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane.<anonymous>.<anonymous> (MyListSwimlane.kt:59)");
                        }
                        EditableSwimlane editingSwimlane = DimKt.getCurrentEditingSwimlaneProvider(composer);
                        String id = myListSwimlane.id;
                        // id sits on the left of equals, so a null current editing id simply gives
                        // false.
                        boolean isEditing = id.equals(editingSwimlane.currentEditingSwimlaneId);
                        Function2 clickCallback = this.onItemClick;
                        boolean clickInputsChanged = (dirty & 0x70) == 32 | composer.changed(clickCallback);
                        int itemFlags = dirty & 0x380;
                        // A change to the index, item or click callback rebuilds the click lambda,
                        // so it never carries a stale index or item.
                        boolean invalidateClick = clickInputsChanged | itemFlags == 256;
                        // The click lambda takes the first remembered slot and the action lambda
                        // the second; that order must hold on every run.
                        Object clickLambda = composer.rememberedValue();
                        NeverEqualPolicy empty = Composer$Companion.Empty;
                        if (invalidateClick || clickLambda == empty) {
                            clickLambda = new TvGuideKt$$IndexedClickLambda(clickCallback, index, myListItem, 4);
                            composer.updateRememberedValue(clickLambda);
                        }
                        Function0 onClick = (Function0) clickLambda;
                        // Computed on every run from the config's My List teaser size.
                        Modifier sizeModifier = SizeKt.size_6HolHcs(StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).teaserSizes.myList,
                                Modifier$Companion.$$INSTANCE);
                        // The action lambda does not use the index, so only the callback or the
                        // item rebuilds it.
                        boolean invalidateAction = composer.changed(onItemAction) | itemFlags == 256;
                        Object actionLambda = composer.rememberedValue();
                        if (invalidateAction || actionLambda == empty) {
                            actionLambda = new OkHttpEngineKt$$ExternalSyntheticLambda1(1, onItemAction, myListItem);
                            composer.updateRememberedValue(actionLambda);
                        }
                        // dirty >> 6 & 0xe moves the item slot down to the first, because the item
                        // is the first argument; an unchanged item (128) becomes 2. dirty & 0x1c00
                        // keeps the modifier slot, as the modifier is again the fourth argument.
                        PredefKt.MyListTeaser(myListItem, isEditing, onClick, modifier, sizeModifier, (Function0) actionLambda, composer,
                                dirty >> 6 & 0xe | dirty & 0x1c00, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In this branch payload must be the storefront config; it supplies the
                    // landscape size.
                    Swimlane$LargeBranded largeBranded = (Swimlane$LargeBranded) this.swimlane;
                    StorefrontComposeConfig storefrontComposeConfig = (StorefrontComposeConfig) this.payload;
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scopeArg;
                    int index = (Integer) indexArg;
                    TeaserViewState$Default defaultViewState = (TeaserViewState$Default) itemArg;
                    Modifier modifier = (Modifier) modifierArg;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changedFlags = (Integer) changedArg;
                    int dirty;
                    // The scope slot is tracked because both teaser paths below receive itemScope.
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if ((changedFlags & 0x180) == 0) {
                        dirty |= composer.changed(defaultViewState) ? 256 : 128;
                    }
                    if ((changedFlags & 0xc00) == 0) {
                        dirty |= composer.changed(modifier) ? 2048 : 1024;
                    }
                    // Skipping needs every slot unchanged: 2 + 16 + 128 + 1024 + 0x2000 = 9362,
                    // with bit 0 clear.
                    if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedSwimlane.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LargeBrandedSwimlane.kt:41)");
                        }
                        Swimlane$LargeBranded$Orientation orientation = largeBranded.orientation;
                        int ordinal = orientation.ordinal();
                        Function2 clickCallback = this.onItemClick;
                        NeverEqualPolicy empty = Composer$Companion.Empty;
                        // Ordinal 0 gives a portrait teaser and ordinal 1 a landscape teaser.
                        switch (ordinal) {
                            case 0:
                                {
                                    // Each orientation opens its own replace group with a distinct
                                    // key, closed by composer.end(false). Switching orientation
                                    // then replaces the remembered slots instead of reading the
                                    // other branch's values.
                                    composer.startReplaceGroup(-1471579331);
                                    // Any change to the callback, index (32) or item (256)
                                    // rebuilds the click lambda.
                                    boolean invalidateClick = composer.changed(clickCallback) | (dirty & 0x70) == 32
                                            | (dirty & 0x380) == 256;
                                    Object clickLambda = composer.rememberedValue();
                                    if (invalidateClick || clickLambda == empty) {
                                        clickLambda = new DefaultSwimlaneKt$$IndexedClickLambda(clickCallback, index, defaultViewState, 2);
                                        composer.updateRememberedValue(clickLambda);
                                    }
                                    Function0 onClick = (Function0) clickLambda;
                                    // This lambda has no inputs, so it is created only when the
                                    // slot is empty and kept afterwards.
                                    Object secondaryLambda = composer.rememberedValue();
                                    if (secondaryLambda == empty) {
                                        secondaryLambda = new TextKt$$ExternalSyntheticLambda0(27);
                                        composer.updateRememberedValue(secondaryLambda);
                                    }
                                    // dirty & 0xe keeps the scope slot. 0xc00 fills the fourth
                                    // slot, which holds the constant secondary lambda. dirty >> 3
                                    // & 0x70 moves the item to the second slot. dirty << 3 &
                                    // 0xe000 moves the modifier to the fifth slot.
                                    UnsignedKt.PortraitTeaser(itemScope, defaultViewState, onClick, (Function0) secondaryLambda, modifier, composer,
                                            dirty & 0xe | 0xc00 | dirty >> 3 & 0x70 | 0xe000 & dirty << 3);
                                    composer.end(false);
                                    break;
                                }
                            case 1:
                                {
                                    composer.startReplaceGroup(-1471562948);
                                    boolean invalidateClick = composer.changed(clickCallback) | (dirty & 0x70) == 32
                                            | (dirty & 0x380) == 256;
                                    Object clickLambda = composer.rememberedValue();
                                    if (invalidateClick || clickLambda == empty) {
                                        clickLambda = new DefaultSwimlaneKt$$IndexedClickLambda(clickCallback, index, defaultViewState, 3);
                                        composer.updateRememberedValue(clickLambda);
                                    }
                                    Function0 onClick = (Function0) clickLambda;
                                    // Recomputed on each run from the config passed in payload,
                                    // not from the composer.
                                    Modifier sizeModifier = SizeKt.size_6HolHcs(storefrontComposeConfig.teaserSizes.landscape,
                                            Modifier$Companion.$$INSTANCE);
                                    Object secondaryLambda = composer.rememberedValue();
                                    if (secondaryLambda == empty) {
                                        secondaryLambda = new TextKt$$ExternalSyntheticLambda0(27);
                                        composer.updateRememberedValue(secondaryLambda);
                                    }
                                    // dirty >> 6 & 0xe moves the item to the first slot. dirty >>
                                    // 3 & 0x380 moves the modifier to the third slot; a changed
                                    // modifier (2048) becomes 256. 0x6000 fills the fifth slot,
                                    // which holds the secondary lambda.
                                    ResultKt.LandscapeTeaser(defaultViewState, onClick, modifier, sizeModifier, (Function0) secondaryLambda, composer,
                                            dirty >> 6 & 0xe | 0x6000 | dirty >> 3 & 0x380, 0);
                                    composer.end(false);
                                    break;
                                }
                            default:
                                // An orientation ordinal other than 0 or 1 throws here instead of
                                // rendering a teaser.
                                throw Scale$$ExternalSyntheticOutline0.m(composer, -1471583595, false);
                        }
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
}
