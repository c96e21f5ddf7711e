/*
 * Stores the arguments of one composable button call and replays that call when invoked with a
 * ComposerImpl and an Integer. classId picks the target: 0 calls InputKt.BackButton, and any other
 * value calls InputKt.DismissButton, with the same modifier, interaction source, click callback
 * and flags in both.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackButtonLambda implements Function2 {

    /**
     * Chooses the branch in invoke; only 0 is special, and every other value falls through to the
     * dismiss button.
     */
    public final
    int classId;
    public final
    Modifier modifier;
    public final
    MutableInteractionSourceImpl interactionSource;
    public final
    Function0 onClick;
    public final
    int changed;
    public final
    int changed1;

    public BackButtonLambda(Modifier modifier, MutableInteractionSourceImpl interactionSource, Function0 onClick,
            int changed, int changed1, int classId)
    {
        this.classId = classId;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(classId) {
            case 0: {
                // A p1 that is not an Integer fails the cast with ClassCastException; its value is
                // not used otherwise.
                ComposerImpl composer = (ComposerImpl) p0;
                ((Integer)p1).intValue();
                // Sets the lowest bit of the stored changed flags before mapping them, so changed
                // = 4 is passed on as updateChangedFlags(5); changed1 is passed through as stored.
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);

                Function0 onClick = this.onClick;
                int changed1 = this.changed1;

                InputKt.BackButton(modifier, interactionSource, onClick, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composer = (ComposerImpl) p0;
                ((Integer)p1).intValue();
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);

                Function0 onClick = this.onClick;
                int changed1 = this.changed1;

                InputKt.DismissButton(modifier, interactionSource, onClick, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
