/*
 * Forms the outermost layer of the subscription screen's provider stack, as a Function2 with two
 * variants chosen by $r8$classId. Both wrap the rest of the stack in LfvpCurrentFragmentProvider
 * with the captured activity. Id 0 starts the window-information layer at id 0 and any other value
 * starts it at id 3, so each variant leads into its own chain. The resource provider, blurred
 * bitmap, style dictionary and fragment are captured here and passed unchanged to every deeper
 * layer.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.CurrentFragmentProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionFragment$onCreateView$$inlined$setContent$1$1 implements Function2 {
    /**
     * Id 0 selects the first chain; every other value selects the second.
     */
    public final int $r8$classId;
    /**
     * Activity given to LfvpCurrentFragmentProvider.
     */
    public final FragmentActivity $activity;
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final SubscriptionFragment this$0;

    public SubscriptionFragment$onCreateView$$inlined$setContent$1$1(FragmentActivity fragmentActivity, DesignSystemResProvider designSystemResProvider, LiveData liveData, LfvpStyleDictionary lfvpStyleDictionary, SubscriptionFragment subscriptionFragment, int i) {
        this.$r8$classId = i;
        this.$activity = fragmentActivity;
        this.$resProvider = designSystemResProvider;
        this.$blurredBitmap = liveData;
        this.$lfvpStyleDictionary = lfvpStyleDictionary;
        this.this$0 = subscriptionFragment;
    }

    /**
     * Returns Unit. When the low two flag bits are 2 and the composer agrees, skipToGroupEnd
     * reuses the previous output instead of rebuilding the whole stack.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        FragmentActivity fragmentActivity = this.$activity;
        SubscriptionFragment subscriptionFragment = this.this$0;
        LfvpStyleDictionary lfvpStyleDictionary = this.$lfvpStyleDictionary;
        DesignSystemResProvider designSystemResProvider = this.$resProvider;
        LiveData liveData = this.$blurredBitmap;
        switch (i) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                    }
                    // The next layer is remembered under a fixed key, so repeated compositions
                    // reuse it instead of allocating a new chain each pass.
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1(designSystemResProvider, liveData, lfvpStyleDictionary, subscriptionFragment, 0), composerImpl);
                    CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(fragmentActivity, content, composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Differs from id 0 only in starting the window-information layer at id 3.
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                    }
                    ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1(designSystemResProvider, liveData, lfvpStyleDictionary, subscriptionFragment, 3), composerImpl);
                    CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(fragmentActivity, content, composerImpl, 48);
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
