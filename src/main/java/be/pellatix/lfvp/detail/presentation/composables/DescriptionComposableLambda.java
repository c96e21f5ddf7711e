/*
 * Replays a call to TitleKt.Description with the text, flag, count, click callback, modifier and
 * change flags captured at construction. Only the composer is taken from the caller; the int
 * argument is unboxed and ignored.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DescriptionComposableLambda implements Function2 {

    public final String text;
    public final boolean flag;
    public final int count;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changed;

    public DescriptionComposableLambda(String text, boolean flag, int i, Function1 function1,
            Modifier modifier, int changed) {
        this.text = text;
        this.flag = flag;
        this.count = i;
        this.onClick = function1;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        
        // Bit 1 is ORed into the captured flags before Updater.updateChangedFlags adjusts them, so
        // every replay sends the same adjusted value.
        TitleKt.Description(
                this.text, this.flag, this.count, this.onClick, this.modifier, composerImpl, Updater.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
