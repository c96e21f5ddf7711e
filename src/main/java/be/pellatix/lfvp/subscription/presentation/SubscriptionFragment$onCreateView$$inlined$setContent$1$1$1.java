/*
 * Forms the outer layers of the provider stack, just below the current-fragment layer, as one
 * Function2 keyed by $r8$classId. Id 0 installs window information around id 1, which installs the
 * design-system resource provider around blurred-bitmap layer 0. Id 3, or any unlisted value, does
 * the same through id 2, which passes blurred-bitmap layer 1. The resource provider is used at ids
 * 1 and 2. The blurred bitmap, style dictionary and fragment are only passed down, so both chains
 * see the same values.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt;
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1 implements Function2 {
    /**
     * Ids 0 and 3 enter the chains from the current-fragment layer; ids 1 and 2 are the
     * resource-provider layers.
     */
    public final int $r8$classId;
    /**
     * Given to LfvpLocalLfvpResProvider at ids 1 and 2, and passed unchanged to each new
     * window-information layer.
     */
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final SubscriptionFragment this$0;

    public SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1(DesignSystemResProvider designSystemResProvider, LiveData liveData, LfvpStyleDictionary lfvpStyleDictionary, SubscriptionFragment subscriptionFragment, int i) {
        this.$r8$classId = i;
        this.$resProvider = designSystemResProvider;
        this.$blurredBitmap = liveData;
        this.$lfvpStyleDictionary = lfvpStyleDictionary;
        this.this$0 = subscriptionFragment;
    }

    /**
     * Runs the chosen layer, or lets the composer skip it when the low two flag bits are 2, and
     * always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        DesignSystemResProvider designSystemResProvider = this.$resProvider;
        SubscriptionFragment subscriptionFragment = this.this$0;
        LfvpStyleDictionary lfvpStyleDictionary = this.$lfvpStyleDictionary;
        LiveData liveData = this.$blurredBitmap;
        switch (i) {
            // Created with id 0 by the current-fragment layer. It wraps the rest in
            // LfvpWindowInformationProvider and hands down id 1 with all four captured values.
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                    }
                    WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1(designSystemResProvider, liveData, lfvpStyleDictionary, subscriptionFragment, 1), composerImpl), composerImpl, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Created by id 0. The remembered content is blurred-bitmap layer 0, so every layer
            // below reads this resource provider.
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(liveData, lfvpStyleDictionary, subscriptionFragment, 0), composerImpl);
                    LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(designSystemResProvider, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Created by the default branch. It matches id 1, except that the blurred-bitmap layer
            // gets id 1, its second variant.
            case 2: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(liveData, lfvpStyleDictionary, subscriptionFragment, 1), composerImpl);
                    LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(designSystemResProvider, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Entry of the second chain, created with id 3. It matches id 0 but hands down id 2.
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                    }
                    WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1(designSystemResProvider, liveData, lfvpStyleDictionary, subscriptionFragment, 2), composerImpl), composerImpl, 6);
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
