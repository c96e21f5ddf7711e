package be.pellatix.lfvp.authentication.presentation.persuasion;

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

/**
 * Outermost provider level exposing the current fragment; the class id selects which variant of the
 * next level is built.
 */
public final class LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1 implements Function2 {
    /**
     * Id 0 starts the first provider chain, and any other id starts the second. Both build the
     * same order: current fragment, window information, resources, blurred bitmap, form factor,
     * style dictionary, contrast, theme, ripple, interactive size, then the transparent modal.
     */
    public final int classId;
    /**
     * Handed only to LfvpCurrentFragmentProvider. The other captured values are only forwarded
     * inward.
     */
    public final FragmentActivity $activity;
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final LoginPersuasionFragment this$0;

    public LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1(FragmentActivity activity,
            DesignSystemResProvider provider, LiveData data, LfvpStyleDictionary dictionary,
            LoginPersuasionFragment fragment, int classId) {
        this.classId = classId;
        $activity = activity;
        $resProvider = provider;
        $blurredBitmap = data;
        $lfvpStyleDictionary = dictionary;
        this$0 = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    // The same skip rule as every level: when the low two bits of changed equal 2,
                    // the composer may skip.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1(provider, data,
                                dictionary, fragment, 0), composer);
                        // All inner levels are composed inside the current fragment provider, so
                        // they sit below it in the tree.
                        CurrentFragmentProviderKt.LfvpCurrentFragmentProvider($activity, content, composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Second-chain variant. It passes 3, which the next level treats as its
                        // default.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(1262800343,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1(provider, data,
                                dictionary, fragment, 3), composer);
                        CurrentFragmentProviderKt.LfvpCurrentFragmentProvider($activity, content, composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
