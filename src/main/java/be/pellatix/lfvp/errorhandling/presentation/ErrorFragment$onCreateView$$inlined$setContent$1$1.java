package be.pellatix.lfvp.errorhandling.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.CurrentFragmentProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Outermost level here. It installs the current-fragment provider for the given activity and
 * passes the other captures down. Id 0 continues with id 0, and any other id continues with id 3,
 * so the starting id selects which of the two identical chains is built.
 */
public final class ErrorFragment$onCreateView$$inlined$setContent$1$1 implements Function2 {
    // Selects which level of the nested provider chain this lambda renders
    public final int classId;
    public final FragmentActivity activity;
    public final DesignSystemResProvider resProvider;
    public final LiveData blurredBitmap;
    public final LfvpStyleDictionary lfvpStyleDictionary;
    public final ErrorFragment errorFragment;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.classId) {
            case 0: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                // Skip rule: only a low-bit pattern of 2 in $changed lets the composer keep the
                // previous output.
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                DesignSystemResProvider resProvider = this.resProvider;
                LiveData blurredBitmap = this.blurredBitmap;
                LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;

                // The activity is captured at construction, so the provider receives the same
                // activity object on every recomposition.
                CurrentFragmentProviderKt
                        .LfvpCurrentFragmentProvider(
                                activity,
                                Thread_jvmKt.rememberComposableLambda(
                                        1262800343,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, errorFragment, 0),
                                        $composer
                                ),
                                $composer,
                                48
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
            // Mirrors case 0 but hands id 3 down, which starts the second chain.
            default: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                DesignSystemResProvider resProvider = this.resProvider;
                LiveData blurredBitmap = this.blurredBitmap;
                LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;

                CurrentFragmentProviderKt
                        .LfvpCurrentFragmentProvider(
                                activity,
                                Thread_jvmKt.rememberComposableLambda(
                                        1262800343,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, errorFragment, 3),
                                        $composer
                                ),
                                $composer,
                                48
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    public ErrorFragment$onCreateView$$inlined$setContent$1$1(FragmentActivity activity, DesignSystemResProvider resProvider, LiveData blurredBitmap, LfvpStyleDictionary lfvpStyleDictionary, ErrorFragment errorFragment, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.resProvider = resProvider;
        this.blurredBitmap = blurredBitmap;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
        this.errorFragment = errorFragment;
    }

}
