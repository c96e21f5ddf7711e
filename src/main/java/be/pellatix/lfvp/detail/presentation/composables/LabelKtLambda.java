/*
 * Re-runs one of four composables, chosen by kind, with the arguments stored at construction,
 * whenever it is called with a composer. Each constructor stores the same five fields but takes
 * its arguments in a different order. invoke sets bit 0 of the stored flag value, passes it
 * through Updater.updateChangedFlags, and returns Unit.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import be.pellatix.lfvp.designsystem.buttons.IconTransparentMediumButton;
import be.pellatix.lfvp.designsystem.buttons.IconTransparentSmallButton;
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton;
import be.pellatix.lfvp.detail.domain.Detail$Label;
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState$AdState;

import com.squareup.moshi.Types;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelKtLambda implements Function2 {
    // Selects which composable is restarted by this lambda.
    public final int kind;
    /**
     * Must have the runtime type the kind expects, since invoke casts it: Detail$Label for 0,
     * IconTransparentMediumButton for 1, IconTransparentSmallButton for 2, PlayerState$AdState for
     * any other kind.
     */
    public final Object target;
    /**
     * Holds the flag value for kind 0 and the default branch, but is the first plain argument of
     * Content_lIKAy6A for kinds 1 and 2.
     */
    public final int firstValue;
    public final Modifier modifier;
    /**
     * Holds the flag value for kinds 1 and 2, and the last plain argument for kind 0 and the
     * default branch.
     */
    public final int secondValue;

    public LabelKtLambda(LfvpIconButton button, int firstValue, Modifier modifier, int secondValue, int kind) {
        this.kind = kind;
        this.target = button;
        this.firstValue = firstValue;
        this.modifier = modifier;
        this.secondValue = secondValue;
    }

    public LabelKtLambda(Object target, Modifier modifier, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                TitleKt.Label((Detail$Label) this.target, this.modifier, (ComposerImpl) composer,
                        Updater.updateChangedFlags(this.firstValue | 1), this.secondValue);
                return Unit.INSTANCE;
            case 1:
                ((IconTransparentMediumButton) this.target).Content_lIKAy6A(this.firstValue,
                        Updater.updateChangedFlags(this.secondValue | 1), (ComposerImpl) composer, this.modifier);
                return Unit.INSTANCE;
            case 2:
                ((IconTransparentSmallButton) this.target).Content_lIKAy6A(this.firstValue,
                        Updater.updateChangedFlags(this.secondValue | 1), (ComposerImpl) composer, this.modifier);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, such as 3 or -1, lands here.
            default:
                Types.AdRemainingTimeLabel((PlayerState$AdState) this.target, this.modifier, (ComposerImpl) composer,
                        Updater.updateChangedFlags(this.firstValue | 1), this.secondValue);
                return Unit.INSTANCE;
        }
    }
}
