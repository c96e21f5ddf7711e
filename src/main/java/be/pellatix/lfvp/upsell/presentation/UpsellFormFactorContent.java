/*
 * Two nested layers of the upsell provider chain: a form-factor provider and, inside it, a
 * style-dictionary provider that supplies the held dictionary. After those layers, the fragment is
 * handed to UpsellScreenContent. Each instance composes one layer and creates the next instance
 * with a new id. Id 0 leads to 1, which starts UpsellScreenContent at 5. Id 3, or any other id
 * outside 0 to 2, leads to 2, which starts it at 10.
 */
package be.pellatix.lfvp.upsell.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpsellFormFactorContent implements Function2 {
    /**
     * Values 0 and 1 belong to the first chain; 2 and the default branch belong to the second, and
     * 3 reaches the default branch, which creates id 2.
     */
    public final int $r8$classId;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final UpsellDialogFragment this$0;

    public UpsellFormFactorContent(LfvpStyleDictionary dictionary, UpsellDialogFragment fragment, int classId) {
        $r8$classId = classId;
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
                    // Runs unless the mask's low two bits are 2, meaning no input changed; masks 2
                    // or 6 may skip, while 0, 1 or 3 give true.
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        // The same dictionary and fragment go into a new instance with id 1, so
                        // the inner layer composes inside the form-factor provider.
                        FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495,
                                new UpsellFormFactorContent($lfvpStyleDictionary, fragment, 1), impl), impl, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping keeps what this group composed before.
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    int intValue = ((Number) changed).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                        }
                        // The style dictionary provider has to wrap UpsellScreenContent id 5. The
                        // layer starting there reads the dictionary back from composition to build
                        // its contrast provider.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633,
                                new UpsellScreenContent(this$0, 5), impl);
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider($lfvpStyleDictionary, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // On skip, the provided dictionary and everything below remain as last
                        // composed.
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    int intValue = ((Number) changed).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
                        }
                        // Identical to id 1 except for id 10, which sends UpsellScreenContent into
                        // its default branch and the second chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-564908633,
                                new UpsellScreenContent(this$0, 10), impl);
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider($lfvpStyleDictionary, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        // Mirrors id 0 but creates id 2, so the inner layer goes on to
                        // UpsellScreenContent id 10.
                        FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495,
                                new UpsellFormFactorContent($lfvpStyleDictionary, fragment, 2), impl), impl, 6);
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
