package be.pellatix.lfvp.errorhandling.presentation;

import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Zero-argument callback that passes a button's uniqueTag and shouldDismissError to a two-argument
 * callback.
 */
public final class ErrorFragmentKt$$ExternalSyntheticLambda2 implements Function0 {
    public final int $r8$classId;
    public final Function2 f$0;
    public final ErrorViewData$Button f$1;

    public ErrorFragmentKt$$ExternalSyntheticLambda2(Function2 callback, ErrorViewData$Button button, int classId) {
        $r8$classId = classId;
        f$0 = callback;
        f$1 = button;
    }

    @Override
    public final Object invoke() {
        // Every $r8$classId runs the same body. Both fields are read when invoked.
        switch ($r8$classId) {
            case 0:
                {
                    ErrorViewData$Button button = f$1;
                    String uniqueTag = button.uniqueTag;
                    Boolean shouldDismissError = button.shouldDismissError;
                    // Argument order is tag first, then flag. The boxed Boolean is passed as is,
                    // so a null reaches the callback unchanged.
                    f$0.invoke(uniqueTag, shouldDismissError);
                    break;
                }
            default:
                {
                    ErrorViewData$Button button = f$1;
                    String uniqueTag = button.uniqueTag;
                    Boolean shouldDismissError = button.shouldDismissError;
                    f$0.invoke(uniqueTag, shouldDismissError);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
