/*
 * Captures the full argument list of TvodUpsellScreen: four strings, a flag, a Modifier companion
 * and two callbacks. On each invoke it calls TvodUpsellScreen again with these values and the
 * supplied composer.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;
import androidx.work.TracerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    public final String f$0;
    public final String f$1;
    public final String f$2;
    public final boolean f$3;
    public final String f$4;
    public final Modifier$Companion f$5;
    public final Function0 f$6;
    public final Function0 f$7;

    public TvodUpsellScreenKt$$ExternalSyntheticLambda0(String str, String str2, String str3, boolean z, String str4, Modifier$Companion companion, Function0 function0, Function0 function02, int changed) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = str3;
        this.f$3 = z;
        this.f$4 = str4;
        this.f$5 = companion;
        this.f$6 = function0;
        this.f$7 = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // Arguments go back in the order they were captured, f$0 through f$7. The second invoke
        // parameter is ignored, and the flags come from updateChangedFlags(1).
        TracerKt.TvodUpsellScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
