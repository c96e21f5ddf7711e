package be.pellatix.lfvp.errorhandling.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt;
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Window-information and resource levels. Ids 0→1 lead to blurred-bitmap id 0, and the default id
 * (3) →2 leads to blurred-bitmap id 1. All four captured values are passed through unchanged.
 */
public final class ErrorFragment$onCreateView$$inlined$setContent$1$1$1 implements Function2 {
    // Selects which level of the nested provider chain this lambda renders
    public final int classId;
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
                // Skip rule as in every level: the body may be skipped only when the low two bits
                // of $changed equal 2.
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                }

                // The window-information level encloses the resource level and every level below
                // it.
                WindowInfoProviderKt
                        .LfvpWindowInformationProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        2117863685,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, errorFragment, 1),
                                        $composer
                                ),
                                $composer,
                                6
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                LiveData blurredBitmap = this.blurredBitmap;
                LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;

                // All fields are final, so every recomposition passes the values captured when
                // this lambda was built.
                LocalLfvpResProviderKt
                        .LfvpLocalLfvpResProvider(
                                resProvider,
                                Thread_jvmKt.rememberComposableLambda(
                                        -1556722575,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1(blurredBitmap, lfvpStyleDictionary, errorFragment, 0),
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
            case 2: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                LiveData blurredBitmap = this.blurredBitmap;
                LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;

                // Mirrors case 1 for the second chain and hands id 1 to the blurred-bitmap level.
                LocalLfvpResProviderKt
                        .LfvpLocalLfvpResProvider(
                                resProvider,
                                Thread_jvmKt.rememberComposableLambda(
                                        -1556722575,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1(blurredBitmap, lfvpStyleDictionary, errorFragment, 1),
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
            // Any id without its own case lands here. It mirrors case 0 but continues with id 2.
            default: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                }

                WindowInfoProviderKt
                        .LfvpWindowInformationProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        2117863685,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, errorFragment, 2),
                                        $composer
                                ),
                                $composer,
                                6
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    public ErrorFragment$onCreateView$$inlined$setContent$1$1$1(DesignSystemResProvider resProvider, LiveData blurredBitmap, LfvpStyleDictionary lfvpStyleDictionary, ErrorFragment errorFragment, int classId) {
        this.classId = classId;
        this.resProvider = resProvider;
        this.blurredBitmap = blurredBitmap;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
        this.errorFragment = errorFragment;
    }

}
