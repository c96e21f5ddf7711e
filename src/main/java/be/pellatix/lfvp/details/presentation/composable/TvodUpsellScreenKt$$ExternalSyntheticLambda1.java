/*
 * Captures the arguments of MobileTvodUpsellScreen: a callback first, then three strings, a flag
 * and a second callback. On invoke it calls MobileTvodUpsellScreen with them and the given
 * composer.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.work.TracerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$$ExternalSyntheticLambda1 implements Function2 {
    public final Function0 f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final boolean f$4;
    public final Function0 f$5;

    public TvodUpsellScreenKt$$ExternalSyntheticLambda1(Function0 function0, String str, String str2, String str3, boolean z, Function0 function02, int changed) {
        this.f$0 = function0;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = z;
        this.f$5 = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // The captured order matches the call order exactly, so swapping constructor arguments
        // would swap the callbacks or texts that reach the screen.
        TracerKt.MobileTvodUpsellScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
