/*
 * Provides one shared Function0 that does nothing and returns Unit, for places that need a
 * callback but no action.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BonusContentPaneNoOp implements Function0 {

    public static final BonusContentPaneNoOp INSTANCE = new BonusContentPaneNoOp();

    public BonusContentPaneNoOp() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
