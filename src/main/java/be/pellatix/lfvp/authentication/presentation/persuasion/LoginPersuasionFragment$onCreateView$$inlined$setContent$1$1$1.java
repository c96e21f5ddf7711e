package be.pellatix.lfvp.authentication.presentation.persuasion;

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

/**
 * Window information and resource provider levels; the class id selects the nesting level.
 */
public final class LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1 implements Function2 {
    /**
     * Ids 0 and 1 form the first chain. Ids 3 (default) and 2 form the second. Unknown ids render
     * the window information level of the second chain.
     */
    public final int classId;
    /**
     * Used only by the resource level (ids 1 and 2). The window information level only forwards
     * it.
     */
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final LoginPersuasionFragment this$0;

    public LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1(DesignSystemResProvider provider,
            LiveData data, LfvpStyleDictionary dictionary, LoginPersuasionFragment fragment, int classId) {
        this.classId = classId;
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // The resource level (id 1) is composed inside the window information
                        // provider.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1(provider, data,
                                dictionary, fragment, 1), composer), composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Id 0 selects the first-chain blurred bitmap variant. The second chain
                        // uses 1, which the next level treats as its default.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(data, dictionary,
                                fragment, 0), composer);
                        // Everything from the blurred bitmap level inward is composed inside this
                        // resource provider.
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider($resProvider, content, composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Id 1 is not matched by the next level, so it takes its default branch,
                        // which belongs to the second chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(data, dictionary,
                                fragment, 1), composer);
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider($resProvider, content, composer, 48);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Reached for 3 and any unmatched id. It passes 2, so the second chain's
                        // resource level follows.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1(provider, data,
                                dictionary, fragment, 2), composer), composer, 6);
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
