/*
 * Serves four separate composable lambdas from a single `Function3` class, picking the body by the
 * class id fixed at construction. Each body takes a scope, the composer and a changed-flags
 * integer, and returns `Unit`. The first three bodies draw nothing: they either skip their group
 * or open and close a trace event. The remaining body always emits a 48-sized circular progress
 * indicator inside an animated-visibility scope.
 */
package be.pellatix.lfvp.designsystem.teaser;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier$Companion;

import app.cash.zipline.Call$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class ComposableSingletons$LiveTeaserKt$$ExternalSyntheticLambda0 implements Function3 {
    /**
     * Set once in the constructor, this id selects which body `invoke` runs.
     */
    public final /* synthetic */ int $r8$classId;

    public ComposableSingletons$LiveTeaserKt$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Ids 0, 1 and 2 have their own cases. Any other id falls to the spinner body.
        switch (this.$r8$classId) {
            case 0:
                BoxScope scope = (BoxScope) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                // Unboxing the third argument throws a `NullPointerException` if it is null. The
                // casts throw a `ClassCastException` if the caller passes other types.
                int changed = (Integer) obj3;
                // The first argument is false only when bit 4 of `changed` is set and bit 0 is
                // clear. For example, 16 & 0x11 = 16 gives false, while 17 & 0x11 = 17 gives true.
                // Bit 0 itself is passed as the second argument.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Tracing runs only while a trace is active. The string names the lambda's
                    // source location for the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.teaser.ComposableSingletons$LiveTeaserKt.lambda$2035054280.<anonymous> (LiveTeaser.kt:65)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When execution is not needed, the composer skips the rest of this group
                    // rather than running the empty body.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                TeaserLaneDecorationBuilderImpl builder = (TeaserLaneDecorationBuilderImpl) obj;
                ComposerImpl composer2 = (ComposerImpl) obj2;
                int changed2 = (Integer) obj3;
                // This uses the same skip rule as case 0, applied to the decoration builder's
                // flags.
                if (composer2.shouldExecute((changed2 & 0x11) != 16, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ComposableSingletons$TeaserLaneKt.lambda$-1599003360.<anonymous> (TeaserLane.kt:41)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                BoxScope boxScope = (BoxScope) obj;
                ComposerImpl composer3 = (ComposerImpl) obj2;
                int changed3 = (Integer) obj3;
                // This uses the same skip rule as case 0, for the loading-box lambda.
                if (composer3.shouldExecute((changed3 & 0x11) != 16, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.uicomponents.utils.ComposableSingletons$DelayedLoadingSpinnerBoxKt.lambda$-1519393660.<anonymous> (DelayedLoadingSpinnerBox.kt:31)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
                ComposerImpl composer4 = (ComposerImpl) obj2;
                // The helper's boolean result decides only whether a trace event starts. Unlike
                // the other cases there is no skip branch, so the indicator below is emitted on
                // each invocation.
                if (Call$$ExternalSyntheticOutline0.m((Integer) obj3, visibilityScope)) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.uicomponents.utils.ComposableSingletons$DelayedLoadingSpinnerBoxKt.lambda$969233982.<anonymous> (DelayedLoadingSpinnerBox.kt:55)");
                }
                // This value becomes the indicator's square size through `size`, applied to the
                // empty `Modifier`.
                float spinnerSize = 48;
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, spinnerSize), 0L, 0.0f, 0L, 0, composer4, 6, 30);
                // This closes the trace event only if tracing is still in progress. It is checked
                // separately from the helper call that decided the start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
