/*
 * Supplies the blurred bitmap to the provider stack, as one Function2 with two variants of the
 * same form chosen by $r8$classId. Both wrap the next layer in LfvpLocalBlurredBitmapProvider with
 * the captured LiveData. Id 0 hands the middle layer id 0 and any other value hands it id 3, which
 * keeps the two chains apart. The style dictionary and fragment are only carried down to that
 * layer.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1 implements Function2 {
    /**
     * Id 0 serves the first chain; the resource-provider layer creates the other variant with id
     * 1.
     */
    public final int $r8$classId;
    /**
     * Source of the blurred image given to LfvpLocalBlurredBitmapProvider. This layer only passes
     * it on and does not read it itself.
     */
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final SubscriptionFragment this$0;

    public SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(LiveData liveData, LfvpStyleDictionary lfvpStyleDictionary, SubscriptionFragment subscriptionFragment, int i) {
        this.$r8$classId = i;
        this.$blurredBitmap = liveData;
        this.$lfvpStyleDictionary = lfvpStyleDictionary;
        this.this$0 = subscriptionFragment;
    }

    /**
     * Returns Unit after running the chosen variant, or after skipping it when the change flags
     * and the composer allow.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        SubscriptionFragment subscriptionFragment = this.this$0;
        LfvpStyleDictionary lfvpStyleDictionary = this.$lfvpStyleDictionary;
        LiveData liveData = this.$blurredBitmap;
        switch (i) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                    }
                    // Remembered under a fixed key so recompositions reuse it. It is the middle
                    // form-factor layer with id 0.
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, subscriptionFragment, 0), composerImpl);
                    BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(liveData, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Second chain, created with id 1. It differs only in handing down id 3.
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, subscriptionFragment, 3), composerImpl);
                    BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(liveData, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
