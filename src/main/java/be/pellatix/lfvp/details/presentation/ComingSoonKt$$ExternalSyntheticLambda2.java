/*
 * Replays a coming-soon layout call. It stores a section state and a modifier. Each invoke with a
 * composer renders either the mobile or the TV coming-soon layout for that state and modifier, as
 * chosen by $r8$classId.
 */
package be.pellatix.lfvp.details.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState$ComingSoon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.TypesJVMKt;

public final class ComingSoonKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Fixed at construction and only read in invoke, so one instance always renders the same
     * layout.
     */
    public final int $r8$classId;
    public final SectionViewState$ComingSoon f$0;
    public final Modifier f$1;

    public ComingSoonKt$$ExternalSyntheticLambda2(SectionViewState$ComingSoon comingSoon, Modifier modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = comingSoon;
        this.f$1 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ComposerImpl composer = (ComposerImpl) obj;
        // 0 restarts the mobile layout, any other id the TV layout
        switch (i) {
            case 0:
                // The changed flags passed on come from updateChangedFlags(1), and the second
                // invoke argument is not read.
                int iUpdateChangedFlags = Updater.updateChangedFlags(1);
                TypesJVMKt.MobileComingSoon(this.f$0, this.f$1, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = Updater.updateChangedFlags(1);
                TypesJVMKt.TvComingSoon(this.f$0, this.f$1, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
