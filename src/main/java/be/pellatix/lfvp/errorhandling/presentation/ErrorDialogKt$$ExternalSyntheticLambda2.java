/*
 * Wraps a dialog button and a callback as a no-argument function: invoking it hands the button's
 * action to the callback and returns Unit. The classId is fixed at construction and picks a switch
 * branch.
 */
package be.pellatix.lfvp.errorhandling.presentation;

import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorDialogKt$$ExternalSyntheticLambda2 implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final ErrorViewData$Button f$1;

    public ErrorDialogKt$$ExternalSyntheticLambda2(Function1 callback, ErrorViewData$Button button, int classId) {
        $r8$classId = classId;
        f$0 = callback;
        f$1 = button;
    }

    @Override
    public final Object invoke() {
        // Both branches read f$1.action and pass it to f$0, so every classId value leads to the
        // same call.
        switch ($r8$classId) {
            case 0:
                {
                    DetailDownloadErrorAction action = f$1.action;
                    f$0.invoke(action);
                    break;
                }
            default:
                {
                    DetailDownloadErrorAction action = f$1.action;
                    f$0.invoke(action);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
