package be.pellatix.lfvp.errorhandling.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Middle levels: form factor, then style dictionary. Ids 0→1 lead into the first inner chain (id
 * 0), and ids 3→2 lead into the second (id 9). The captured dictionary is passed unchanged to the
 * provider.
 */
public final class ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 implements Function2 {
    // Selects which level of the nested provider chain this lambda renders
    public final int classId;
    public final LfvpStyleDictionary lfvpStyleDictionary;
    public final ErrorFragment errorFragment;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.classId) {
            case 0: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                // Same skip rule as the other levels. A low-bit pattern of 2 in $changed allows
                // skipping, and any other value runs the body.
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                // The form-factor level encloses the style-dictionary level, so every inner level
                // runs inside both.
                FormFactorAwareKt
                        .FormFactorProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        826394495,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, errorFragment, 1),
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
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                }

                // The only place where the captured dictionary reaches a provider. The innermost
                // contrast level calls getLfvpStyleDictionary within this provider's content.
                LfvpStyleDictionaryKt
                        .LfvpStyleDictionaryProvider(
                                lfvpStyleDictionary,
                                Thread_jvmKt.rememberComposableLambda(
                                        -564908633,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(errorFragment, 0),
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
            // Mirrors case 1 for the second chain but hands id 9 to the innermost class.
            case 2: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                }

                LfvpStyleDictionary dictionary = this.lfvpStyleDictionary;
                LfvpStyleDictionaryKt
                        .LfvpStyleDictionaryProvider(
                                dictionary,
                                Thread_jvmKt.rememberComposableLambda(
                                        -564908633,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(errorFragment, 9),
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
            // Any id without its own case lands here. It mirrors case 0 but continues with id 2,
            // so the chains stay separate.
            default: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                }

                ErrorFragment errorFragment = this.errorFragment;
                FormFactorAwareKt
                        .FormFactorProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        826394495,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, errorFragment, 2),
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

    public ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(LfvpStyleDictionary lfvpStyleDictionary, ErrorFragment errorFragment, int classId) {
        this.classId = classId;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
        this.errorFragment = errorFragment;
    }

}
