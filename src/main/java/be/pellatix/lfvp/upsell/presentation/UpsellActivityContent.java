/*
 * Outermost layer of the upsell dialog's provider chain. It composes everything below it inside
 * the current-fragment provider for the held activity. invoke passes the resource provider,
 * blurred-bitmap LiveData, style dictionary and fragment on to a new UpsellResProviderContent. Id
 * 0 starts the chain that ends in UpsellScreenContent ids 5 down to 0. Any other id starts the
 * parallel chain that ends in UpsellScreenContent ids 10 down to 6, which composes the same
 * screen.
 */
package be.pellatix.lfvp.upsell.presentation;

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

public final class UpsellActivityContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 runs the first branch and every other value runs the default
     * branch, so ids 1, 2 and up all behave alike here.
     */
    public final int $r8$classId;
    public final FragmentActivity $activity;
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final UpsellDialogFragment this$0;

    /**
     * Only stores the captured values; nothing is composed until invoke runs with a composer and a
     * change mask.
     */
    public UpsellActivityContent(FragmentActivity activity, DesignSystemResProvider provider, LiveData data,
            LfvpStyleDictionary dictionary, UpsellDialogFragment fragment, int classId) {
        $r8$classId = classId;
        $activity = activity;
        $resProvider = provider;
        $blurredBitmap = data;
        $lfvpStyleDictionary = dictionary;
        this$0 = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The class id selects which composable body runs
        switch ($r8$classId) {
            case 0:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    int intValue = ((Number) changed).intValue();
                    // The low two bits of the change mask equal 2 when the caller reports no
                    // changed input; for example 2 & 3 = 2 gives false and lets the composer skip,
                    // while a mask of 0 or 3 gives true and runs the body. The low bit goes along
                    // as the second argument for the composer's own decision.
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Start and end are guarded by the same check, so a trace section is
                        // opened and closed only while tracing is on.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Keyed remembering keeps one content lambda across recompositions; its id
                        // 0 sends the next layer down the first chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343,
                                new UpsellResProviderContent(provider, data, dictionary, fragment, 0), impl);
                        // The remembered content composes inside the current-fragment provider for
                        // $activity, so every lower layer runs within it.
                        CurrentFragmentProviderKt.LfvpCurrentFragmentProvider($activity, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping leaves what this group composed before in place.
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    int intValue = ((Number) changed).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Same as the first branch except for id 3, which sends
                        // UpsellResProviderContent into its default branch and so into the second
                        // chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343,
                                new UpsellResProviderContent(provider, data, dictionary, fragment, 3), impl);
                        CurrentFragmentProviderKt.LfvpCurrentFragmentProvider($activity, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
