/*
 * Layer of the upsell provider chain that provides the blurred-bitmap LiveData to everything
 * composed beneath it. It then hands only the style dictionary and the fragment to
 * UpsellFormFactorContent. UpsellResProviderContent creates it with id 0 on the first chain and id
 * 1 on the second. Id 0 continues with UpsellFormFactorContent id 0, and any other id continues
 * with id 3.
 */
package be.pellatix.lfvp.upsell.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpsellBlurredBitmapContent implements Function2 {
    /**
     * 0 runs the first branch; any other value, such as the 1 used by the second chain, runs the
     * default branch.
     */
    public final int $r8$classId;
    /**
     * Handed to the provider as is; this class never observes it.
     */
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final UpsellDialogFragment this$0;

    public UpsellBlurredBitmapContent(LiveData data, LfvpStyleDictionary dictionary, UpsellDialogFragment fragment,
            int classId) {
        $r8$classId = classId;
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
                    // Runs the body unless the mask's low two bits are 2, the no-change case; a
                    // mask of 6 gives 6 & 3 = 2 and may skip, while 4 gives 0 and runs.
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // The LiveData is not passed further down; from here on only the
                        // dictionary and the fragment travel with the content lambda.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768,
                                new UpsellFormFactorContent(dictionary, fragment, 0), impl);
                        // The bitmap is provided before the form-factor layer composes, so that
                        // layer and all layers below it run inside this provider.
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider($blurredBitmap, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // The composer keeps this group's earlier output when it skips.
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Id 3 makes UpsellFormFactorContent take its default branch, which keeps
                        // this call on the second chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-618714768,
                                new UpsellFormFactorContent(dictionary, fragment, 3), impl);
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider($blurredBitmap, content, impl, 48);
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
