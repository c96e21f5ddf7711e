package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Blurred bitmap provider level; the class id selects which variant of the next level is built.
 */
public final class LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1 implements Function2 {
    /**
     * Id 0 builds form factor variant 0 (first chain). Any other id builds variant 3, the default
     * of the next level (second chain).
     */
    public final int classId;
    /**
     * Only handed to LfvpLocalBlurredBitmapProvider. The levels inside receive the dictionary and
     * fragment, not the LiveData.
     */
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final LoginPersuasionFragment this$0;

    public LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1(LiveData data,
            LfvpStyleDictionary dictionary, LoginPersuasionFragment fragment, int classId) {
        this.classId = classId;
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
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(dictionary,
                                fragment, 0), composer);
                        // The form factor and style dictionary levels are composed inside the
                        // blurred bitmap provider, so they sit below it in the tree.
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider($blurredBitmap, content, composer, 48);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(dictionary,
                                fragment, 3), composer);
                        // Second-chain variant. The same key as case 0 is fine, because the two
                        // calls sit in different branches.
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider($blurredBitmap, content, composer, 48);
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
