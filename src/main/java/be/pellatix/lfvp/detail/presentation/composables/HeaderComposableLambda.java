/*
 * Replays a call to TitleKt.Header with the logos, predef value, two lists, three modifiers,
 * horizontal alignment and flags captured at construction. The composer comes from invoke's first
 * argument, while the boxed int second argument is unboxed and dropped, so only the captured flags
 * decide the change information Header receives. Every field is final, so each invocation passes
 * identical values.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment$Horizontal;
import androidx.compose.ui.Modifier;

import arrow.core.PredefKt;

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState$Content$AccessibleLogo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderComposableLambda implements Function2 {

    public final DetailViewState$Content$AccessibleLogo logo;
    public final DetailViewState$Content$AccessibleLogo fallbackLogo;
    public final PredefKt predef;
    public final List firstList;
    public final List secondList;
    public final Modifier modifier;
    public final Modifier secondModifier;
    public final Modifier thirdModifier;
    public final Alignment$Horizontal horizontalAlignment;
    /**
     * Caller's change flags; invoke ORs in bit 1 and passes the result through
     * Updater.updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed to Header unchanged as its last argument, unlike changed.
     */
    public final int flags;

    public HeaderComposableLambda(
            DetailViewState$Content$AccessibleLogo logo,
            DetailViewState$Content$AccessibleLogo fallbackLogo,
            PredefKt predef,
            List firstList,
            List secondList,
            Modifier modifier,
            Modifier secondModifier,
            Modifier thirdModifier,
            Alignment$Horizontal horizontalAlignment,
            int changed,
            int flags) {
        this.logo = logo;
        this.fallbackLogo = fallbackLogo;
        this.predef = predef;
        this.firstList = firstList;
        this.secondList = secondList;
        this.modifier = modifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.horizontalAlignment = horizontalAlignment;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        
        // The argument order must match Header's parameters exactly: the two logos share a type,
        // as do the two lists and the three modifiers, so swapping any pair would still compile.
        TitleKt.Header(
                this.logo,
                this.fallbackLogo,
                this.predef,
                this.firstList,
                this.secondList,
                this.modifier,
                this.secondModifier,
                this.thirdModifier,
                this.horizontalAlignment,
                composerImpl,
                Updater.updateChangedFlags(this.changed | 1),
                this.flags);
        return Unit.INSTANCE;
    }

}
