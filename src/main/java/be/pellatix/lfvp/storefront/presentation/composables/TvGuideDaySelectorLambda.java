/*
 * Stores every argument of one TvGuideDaySelector call so the call can be repeated later. invoke
 * takes a composer, ignores its second argument, and calls TvGuideDaySelector again with the
 * stored values and adjusted flags, returning Unit.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.core.os.BundleKt;

import be.pellatix.lfvp.storefront.presentation.domain.Swimlane$TvGuide$Day;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TvGuideDaySelectorLambda implements Function2 {

    public final String label;
    public final Swimlane$TvGuide$Day day;
    public final ArrayList days;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    /**
     * Flags captured at construction; invoke derives the flags it passes from this value, not from
     * its second argument.
     */
    public final int changed;

    public TvGuideDaySelectorLambda(String label, Swimlane$TvGuide$Day day, ArrayList days, Modifier modifier, Function0 onDismiss, Function1 onSelect, int changed) {
        this.label = label;
        this.day = day;
        this.days = days;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    // Recomposes the day selector with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The lowest bit is set before updateChangedFlags, so a stored 4 is sent as
        // updateChangedFlags(5).
        int updatedFlags = Updater.updateChangedFlags(this.changed | 1);
        BundleKt.TvGuideDaySelector(this.label, this.day, this.days, this.modifier, this.onDismiss, this.onSelect, composer, updatedFlags);
        // Unit is returned because Function2 must yield an object.
        return Unit.INSTANCE;
    }
}
