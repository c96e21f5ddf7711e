/*
 * Builds the coming-soon section for whichever form factor the device has. An instance with
 * $r8$classId 0 hands FormFactorAware two new instances of this same class: id 1 for the mobile
 * layout and id 2 for the TV layout, each wrapped with rememberComposableLambda. FormFactorAware
 * then calls one of them. All three instances share the captured state and modifier, so both
 * layouts receive identical input.
 */
package be.pellatix.lfvp.details.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Modifier;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState$ComingSoon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.TypesJVMKt;

public final class ComingSoonKt$ComingSoon$1 implements Function2 {
    public final int $r8$classId;
    public final SectionViewState$ComingSoon $state;
    public final Modifier $modifier;

    public ComingSoonKt$ComingSoon$1(SectionViewState$ComingSoon comingSoon, Modifier modifier, int classId) {
        this.$r8$classId = classId;
        this.$state = comingSoon;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ComposerImpl composer = (ComposerImpl) obj;
        // The second argument carries the changed bits for this lambda, and only its low two bits
        // are examined below.
        int iIntValue = ((Number) obj2).intValue();
        final Modifier modifier = this.$modifier;
        final SectionViewState$ComingSoon comingSoon = this.$state;
        // 0 picks the layout per form factor, 1 is the mobile variant, any other id the TV variant
        switch (i) {
            case 0:
                // Low bits equal to 2 with skipping allowed means nothing relevant changed, so the
                // composer jumps past this group and the previous output stays. For example, bits
                // 3 never skip, while bits 2 skip only while composer.getSkipping() is true.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is paired: traceEventStart runs only while a trace is active, and
                    // traceEventEnd is guarded the same way after the call.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.details.presentation.ComingSoon.<anonymous> (ComingSoon.kt:29)");
                    }
                    // The mobile lambda goes in the first slot and the TV lambda in the fourth,
                    // with null in the two slots between. The fixed keys keep each remembered
                    // lambda stable across recompositions, so FormFactorAware sees the same
                    // instances.
                    FormFactorAwareKt.FormFactorAware(ThreadMap_jvmKt.rememberComposableLambda(-1106563867, new ComingSoonKt$ComingSoon$1(comingSoon, modifier, 1), composer), null, null, ThreadMap_jvmKt.rememberComposableLambda(-617606808, new ComingSoonKt$ComingSoon$1(comingSoon, modifier, 2), composer), composer, 3078, 6);
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.details.presentation.ComingSoon.<anonymous>.<anonymous> (ComingSoon.kt:31)");
                    }
                    // Passes 0 as changed flags, so MobileComingSoon compares its inputs itself
                    // rather than relying on flags from this caller.
                    TypesJVMKt.MobileComingSoon(comingSoon, modifier, composer, 0);
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.details.presentation.ComingSoon.<anonymous>.<anonymous> (ComingSoon.kt:34)");
                    }
                    // Same state and modifier as the mobile branch, so switching form factor
                    // changes only the layout, not the data shown.
                    TypesJVMKt.TvComingSoon(comingSoon, modifier, composer, 0);
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
