/*
 * Re-runs one of two composables with a stored string and Modifier companion. $r8$classId 0 calls
 * SeasonTitle, and any other id calls BackgroundImage, each with the composer from invoke.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;
import androidx.work.OperationKt;

import com.google.common.math.IntMath;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonTitleKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Chosen at construction, so each instance always targets the same composable.
     */
    public final int $r8$classId;
    public final String f$0;
    public final Modifier$Companion f$1;

    public SeasonTitleKt$$ExternalSyntheticLambda0(String str, Modifier$Companion companion, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = str;
        this.f$1 = companion;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ComposerImpl composer = (ComposerImpl) obj;
        // 0 restarts the season title, any other id the background image
        switch (i) {
            case 0:
                // The changed flags come from updateChangedFlags(1), and the second invoke
                // argument is not used.
                int iUpdateChangedFlags = Updater.updateChangedFlags(1);
                OperationKt.SeasonTitle(this.f$0, this.f$1, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = Updater.updateChangedFlags(1);
                IntMath.BackgroundImage(this.f$0, this.f$1, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
