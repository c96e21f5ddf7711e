package be.pellatix.lfvp.errorhandling.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Blurred-bitmap level. Id 0 continues to middle id 0, and every other id continues to middle id
 * 3. Otherwise both branches are identical.
 */
public final class ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1 implements Function2 {
    // Selects which level of the nested provider chain this lambda renders
    public final int classId;
    public final LiveData blurredBitmap;
    public final LfvpStyleDictionary lfvpStyleDictionary;
    public final ErrorFragment errorFragment;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.classId) {
            case 0: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                // Skip rule: only a low-bit pattern of 2 in $changed lets the composer reuse the
                // previous output.
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                    }

                    LiveData blurredBitmap = this.blurredBitmap;
                    LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;
                    ErrorFragment errorFragment = this.errorFragment;

                    // The LiveData object is handed over as is. No value is read from it at this
                    // level.
                    BlurredBitmapProviderKt
                            .LfvpLocalBlurredBitmapProvider(
                                    blurredBitmap,
                                    Thread_jvmKt.rememberComposableLambda(
                                            -618714768,
                                            new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, errorFragment, 0),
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
            // Reached with id 1 from the level above. It starts the second middle chain with id 3.
            default: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                    }

                    LiveData blurredBitmap = this.blurredBitmap;
                    LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;
                    ErrorFragment errorFragment = this.errorFragment;

                    BlurredBitmapProviderKt
                            .LfvpLocalBlurredBitmapProvider(
                                    blurredBitmap,
                                    Thread_jvmKt.rememberComposableLambda(
                                            -618714768,
                                            new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, errorFragment, 3),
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
    }

    public ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1(LiveData blurredBitmap, LfvpStyleDictionary lfvpStyleDictionary, ErrorFragment errorFragment, int classId) {
        this.classId = classId;
        this.blurredBitmap = blurredBitmap;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
        this.errorFragment = errorFragment;
    }

}
