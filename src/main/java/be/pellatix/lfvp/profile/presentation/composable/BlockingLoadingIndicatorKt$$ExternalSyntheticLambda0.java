/*
 * Function2 that takes a composer and a changed-flags argument, then calls
 * MathUtils.BlockingLoadingIndicator_3J_VO9M with the captured color and modifier. It always
 * returns Unit.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.core.math.MathUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlockingLoadingIndicatorKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ long color;
    public final /* synthetic */ Modifier modifier;

    /**
     * The changedFlags argument is not stored, so invoke never sees it.
     */
    public /* synthetic */ BlockingLoadingIndicatorKt$$ExternalSyntheticLambda0(long color, Modifier modifier, int changedFlags) {
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The incoming changedArg is ignored, and flags derived from the constant 1 are passed
        // every time instead.
        int updateChangedFlags = Updater.updateChangedFlags(1);
        MathUtils.BlockingLoadingIndicator_3J_VO9M(this.color, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
