package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Form factor and style dictionary provider levels; the class id selects the nesting level.
 */
public final class LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 implements Function2 {
    /**
     * Ids 0 and 1 nest in that order and enter the innermost first chain with id 0. Ids 3
     * (default) and 2 are the same two levels, and they enter the second chain with id 9. Unknown
     * ids render the form factor level of the second chain.
     */
    public final int classId;
    /**
     * Forwarded unchanged from the outer levels. Only the style dictionary level hands it to a
     * provider.
     */
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final LoginPersuasionFragment this$0;

    public LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(LfvpStyleDictionary dictionary,
            LoginPersuasionFragment fragment, int classId) {
        this.classId = classId;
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
                    // The same skip rule as at every level: when the low two bits of changed equal
                    // 2, the composer may skip this group.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        // The style dictionary level (id 1) is composed inside FormFactorProvider.
                        FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1($lfvpStyleDictionary,
                                fragment, 1), composer), composer, 6);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                        }
                        // rememberComposableLambda keeps one lambda per call position under this
                        // key. The key is the same in both variants, because they occupy different
                        // positions.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(this$0, 0),
                                composer);
                        // Everything from the contrast level inward is composed inside this
                        // dictionary provider.
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider($lfvpStyleDictionary, content, composer, 48);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                        }
                        // Id 9 is not matched by the innermost level, so it takes the default
                        // branch, which is the second chain's contrast level.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(this$0, 9),
                                composer);
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider($lfvpStyleDictionary, content, composer, 48);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                        }
                        LoginPersuasionFragment fragment = this$0;
                        FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1($lfvpStyleDictionary,
                                fragment, 2), composer), composer, 6);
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
