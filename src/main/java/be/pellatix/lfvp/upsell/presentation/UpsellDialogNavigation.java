/*
 * Small no-argument callback for the upsell dialog: id 0 navigates up from the fragment, and any
 * other id returns the fragment itself.
 */
package be.pellatix.lfvp.upsell.presentation;

import com.google.common.base.Ascii;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpsellDialogNavigation implements Function0 {
    public final int $r8$classId;
    public final UpsellDialogFragment this$0;

    /**
     * UpsellScreenContent builds it with id 0 as the toolbar's dismiss action.
     */
    public UpsellDialogNavigation(UpsellDialogFragment fragment, int classId) {
        $r8$classId = classId;
        this$0 = fragment;
    }

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                {
                    // Dismiss navigates back up
                    Ascii.findNavController(this$0).navigateUp();
                    return Unit.INSTANCE;
                }
            default:
                // Supplies the fragment as view model owner
                return this$0;
        }
    }
}
