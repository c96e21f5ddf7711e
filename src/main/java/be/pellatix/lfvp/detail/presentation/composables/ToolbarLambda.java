/*
 * Wraps a call to TitleKt.Toolbar as a composable lambda in one of two forms, chosen by the
 * constructor. Form 0 passes a stored PredefKt, offset, modifier and click handler straight
 * through with fresh changed flags. Form 1 serves the mobile detail screen: it honours skip flags
 * and gives the toolbar the Mobile state's title plus a number derived from the list state and
 * offset.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import arrow.core.PredefKt;

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState$Content$Mobile;
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy$$ExternalSyntheticLambda14;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {

    // Selects which of the two lambda bodies this instance runs.
    public final int classId;
    /**
     * Form 0 passes this straight to the toolbar; form 1 uses it only as an input to the derived
     * value.
     */
    public final float offset;
    public final Function0 onClick;
    /**
     * Holds the modifier in form 0 and the LazyListState in form 1. first holds the title source,
     * either the PredefKt or the Mobile state.
     */
    public final Object second;
    public final Object first;

    public ToolbarLambda(PredefKt predefKt, float f, Modifier modifier, Function0 function0, int i) {
        this.classId = 0;
        this.first = predefKt;
        this.offset = f;
        this.second = modifier;
        this.onClick = function0;
    }

    public ToolbarLambda(DetailViewState$Content$Mobile mobile, Function0 function0, LazyListState lazyListState, float f) {
        this.classId = 1;
        this.first = mobile;
        this.onClick = function0;
        this.second = lazyListState;
        this.offset = f;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.classId) {
            case 0:
                PredefKt predefKt = (PredefKt) this.first;
                Modifier modifier = (Modifier) this.second;
                ComposerImpl composerImpl = (ComposerImpl) composerObject;
                ((Integer) flagsObject).getClass();
                // The incoming flags are not used here; a fresh changed-flag value is passed
                // instead.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                TitleKt.Toolbar(predefKt, this.offset, modifier, this.onClick, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                DetailViewState$Content$Mobile mobile = (DetailViewState$Content$Mobile) this.first;
                LazyListState lazyListState = (LazyListState) this.second;
                ComposerImpl composerImpl2 = (ComposerImpl) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                // Skips when the parent marks the inputs unchanged and recomposition is not
                // forced.
                if (!composerImpl2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MobileDetailScreen.<anonymous> (MobileDetailScreen.kt:91)");
                    }
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // The derived state is made only on first composition, while the slot still
                    // holds the Empty sentinel. Later passes reuse it, so the offset and list
                    // state captured then stay in use.
                    if (rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = Updater.derivedStateOf(new MainThreadSafePlayerProxy$$ExternalSyntheticLambda14(this.offset, 1, lazyListState));
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    // Reading the derived value subscribes this lambda, so it recomposes when that
                    // number changes, not on every list scroll.
                    TitleKt.Toolbar(mobile.title, ((Number) ((State) rememberedValue).getValue()).floatValue(), null, this.onClick, composerImpl2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
