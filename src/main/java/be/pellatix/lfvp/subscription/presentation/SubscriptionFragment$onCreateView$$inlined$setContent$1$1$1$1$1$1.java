/*
 * Forms the middle layers of the provider stack, between the blurred-bitmap layer and the
 * innermost layers, as one Function2 keyed by $r8$classId. Two chains of the same form run through
 * it. Id 0 wraps content in FormFactorProvider and hands down id 1, which installs the captured
 * style dictionary around innermost layer 0. Id 3, or any other unlisted value, does the same
 * through id 2, which passes innermost layer 9. The fragment is only passed down.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 implements Function2 {
    /**
     * Ids 0 and 3 (the default branch) are the chain entries; ids 1 and 2 are the style dictionary
     * layers.
     */
    public final int $r8$classId;
    /**
     * Given to LfvpStyleDictionaryProvider at ids 1 and 2, and passed unchanged to each new
     * form-factor layer.
     */
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final SubscriptionFragment this$0;

    public SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(LfvpStyleDictionary lfvpStyleDictionary, SubscriptionFragment subscriptionFragment, int i) {
        this.$r8$classId = i;
        this.$lfvpStyleDictionary = lfvpStyleDictionary;
        this.this$0 = subscriptionFragment;
    }

    /**
     * Runs the layer chosen by $r8$classId and returns Unit. A layer is skipped when the change
     * flags and the composer allow, with the same guard as the innermost layers.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        LfvpStyleDictionary lfvpStyleDictionary = this.$lfvpStyleDictionary;
        final SubscriptionFragment subscriptionFragment = this.this$0;
        switch (i) {
            // Entry of the first chain, created with id 0 by the blurred-bitmap layer.
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                    }
                    FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, subscriptionFragment, 1), composerImpl), composerImpl, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Created by id 0. The remembered content is innermost layer 0, which starts that
            // class's first chain.
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 0), composerImpl);
                    LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(lfvpStyleDictionary, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Created by the default branch. It matches id 1, but the content is innermost layer
            // 9, the start of the second chain there.
            case 2: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 9), composerImpl);
                    LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(lfvpStyleDictionary, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Entry of the second chain, reached with id 3 from the blurred-bitmap layer. It
            // matches id 0 but hands down id 2.
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                    }
                    FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(lfvpStyleDictionary, subscriptionFragment, 2), composerImpl), composerImpl, 6);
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
