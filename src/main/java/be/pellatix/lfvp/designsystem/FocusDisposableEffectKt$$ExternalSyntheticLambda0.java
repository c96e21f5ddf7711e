/*
 * Two-argument composable callback that calls one of two functions in GapKt again with values
 * captured at construction. When classId is 0 it calls FocusLaunchedEffect with a FocusRequester
 * and a second object. Any other classId calls LfvpRippleConfigurationProvider with a Float and a
 * composable lambda. Both branches pass on the composer received as the first argument, and the
 * stored $$default unchanged.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class FocusDisposableEffectKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Object firstArgument;
    public final /* synthetic */ Object secondArgument;
    public final /* synthetic */ int classId;

    public /* synthetic */ FocusDisposableEffectKt$$ExternalSyntheticLambda0(int changed, int defaults, int classId, Object firstArgument, Object secondArgument) {
        this.classId = classId;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.classId) {
            case 0:
                FocusRequester focusRequester = (FocusRequester) this.firstArgument;
                ComposerImpl composer = (ComposerImpl) composerArgument;
                ((Integer) changedArgument).getClass();
                // The stored $$changed has its lowest bit set before updateChangedFlags, so 6
                // becomes 7, while an odd value such as 7 stays 7.
                GapKt.FocusLaunchedEffect(focusRequester, this.secondArgument, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
                break;
            default:
                // These casts throw ClassCastException if the captured objects have other types; a
                // null Float passes through the cast unchanged.
                Float rippleValue = (Float) this.firstArgument;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.secondArgument;
                ComposerImpl composer2 = (ComposerImpl) composerArgument;
                ((Integer) changedArgument).getClass();
                GapKt.LfvpRippleConfigurationProvider(rippleValue, content, composer2, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
