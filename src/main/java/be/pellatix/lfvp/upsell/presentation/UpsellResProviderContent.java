/*
 * Two nested layers of the upsell provider chain: a window-information provider and, inside it, a
 * provider for the design-system resource provider. After those layers, the blurred bitmap,
 * dictionary and fragment pass to UpsellBlurredBitmapContent. UpsellActivityContent starts it with
 * id 0 or 3. Id 0 creates 1, and 1 continues with UpsellBlurredBitmapContent id 0. Id 3, like any
 * other id outside 0 to 2, creates 2, and 2 continues with id 1. The window-information layer uses
 * none of the captured values itself and only forwards them to the inner instance.
 */
package be.pellatix.lfvp.upsell.presentation;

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

public final class UpsellResProviderContent implements Function2 {
    /**
     * Picks one of four branches: 0 and 1 form the first chain, 2 and the default branch the
     * second.
     */
    public final int $r8$classId;
    /**
     * Provided in the inner layer; the outer layer only forwards it to the next instance.
     */
    public final DesignSystemResProvider $resProvider;
    public final LiveData $blurredBitmap;
    public final LfvpStyleDictionary $lfvpStyleDictionary;
    public final UpsellDialogFragment this$0;

    public UpsellResProviderContent(DesignSystemResProvider provider, LiveData data, LfvpStyleDictionary dictionary,
            UpsellDialogFragment fragment, int classId) {
        $r8$classId = classId;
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
                    // Skips only when the mask's low two bits are 2, meaning inputs unchanged; a
                    // mask of 2 makes (2 & 3) != 2 false, while 4 gives 0 and runs.
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Window information is provided first. The new id-1 instance, carrying
                        // the same four values, composes inside it.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685,
                                new UpsellResProviderContent(provider, data, dictionary, fragment, 1), impl), impl, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping keeps this group's earlier composed output.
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Id 0 keeps the bitmap layer on the first chain, because
                        // UpsellBlurredBitmapContent id 0 then creates UpsellFormFactorContent id
                        // 0.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575,
                                new UpsellBlurredBitmapContent(data, dictionary, fragment, 0), impl);
                        // $resProvider is provided around the bitmap layer, so the resource
                        // provider is in place for every layer from the blurred bitmap down to the
                        // screen.
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider($resProvider, content, impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Same as id 1 except that id 1 here sends UpsellBlurredBitmapContent to
                        // its default branch and so to the second chain.
                        ComposableLambdaImpl content = Thread_jvmKt.rememberComposableLambda(-1556722575,
                                new UpsellBlurredBitmapContent(data, dictionary, fragment, 1), impl);
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider($resProvider, content, impl, 48);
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
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
                        }
                        UpsellDialogFragment fragment = this$0;
                        DesignSystemResProvider provider = $resProvider;
                        LiveData data = $blurredBitmap;
                        LfvpStyleDictionary dictionary = $lfvpStyleDictionary;
                        // Reached with id 3 from UpsellActivityContent; mirrors id 0 but creates
                        // id 2 for the inner layer.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685,
                                new UpsellResProviderContent(provider, data, dictionary, fragment, 2), impl), impl, 6);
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
