/*
 * Innermost layers of the upsell provider chain plus the screen itself. Ids 5 down to 2 each wrap
 * the next lower id in one provider: contrast colors built from the style dictionary in
 * composition, then the Material theme, a ripple configuration and the minimum interactive size
 * setting. Id 1 composes UpsellScreen with the route's state, the fragment's resource provider and
 * a remembered toolbar lambda, which is id 0. Ids 10 down to 7 repeat the same layers, with any id
 * outside 0 to 9 landing in the default branch like 10. That second chain ends in id 6, which also
 * gives UpsellScreen id 0 as its toolbar lambda.
 */
package be.pellatix.lfvp.upsell.presentation;

import android.content.Context;

import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.designsystem.ToolbarKt;
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl;
import be.pellatix.lfvp.upsell.UpsellDialogRoute;

import io.ktor.events.EventDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpsellScreenContent implements Function2 {
    /**
     * Selects the role: 0 is the toolbar callback taking a scope and a title, and every other id
     * is a composable layer taking a composer and a change mask.
     */
    public final int $r8$classId;
    public final UpsellDialogFragment this$0;

    /**
     * UpsellFormFactorContent creates ids 5 and 10; each layer here creates the next id down, and
     * ids 1 and 6 create id 0.
     */
    public UpsellScreenContent(UpsellDialogFragment fragment, int classId) {
        $r8$classId = classId;
        this$0 = fragment;
    }

    /**
     * The argument types depend on the id. For 0 they are a ToolbarScopeImpl and a title String;
     * for every other id they are a composer and an Integer change mask. Any other combination
     * fails at the casts with ClassCastException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int classId = $r8$classId;
        Unit unit = Unit.INSTANCE;
        UpsellDialogFragment fragment = this$0;
        // Never reassigned, so each "condition ? true : flag" below reduces to the condition
        // itself, and the form-factor value below is simply the negated TV test.
        boolean flag = false;
        // The class id selects which body runs; 1-5 and 6-10 are two parallel provider chains
        switch (classId) {
            case 0:
                {
                    // The scope and title come straight from UpsellScreen's toolbar call; the
                    // title is set before the dismiss action is attached.
                    ToolbarScopeImpl scope = (ToolbarScopeImpl) first;
                    String title = (String) second;
                    ToolbarKt.withTitle(scope, title);
                    // Dismiss runs UpsellDialogNavigation id 0, which navigates up from this
                    // fragment.
                    scope.withDismiss(new UpsellDialogNavigation(fragment, 0));
                    return unit;
                }
            case 1:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    // Runs unless the low two bits of the mask are 2, the unchanged case; a mask
                    // of 2 may skip and 3 runs.
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                        }
                        // The replace group wraps the remembered toolbar lambda and the screen
                        // call; the end(false) below closes it and must stay paired with this
                        // start.
                        impl.startReplaceGroup(1505881351);
                        // The state is read from the lazily built route each time this body runs,
                        // not captured once.
                        UpsellViewState state = ((UpsellDialogRoute) fragment.args$delegate.getValue()).getState();
                        EventDefinition resourceProvider = fragment.resourceProvider;
                        // Compares the fragment with the instance the composer saw last time, so a
                        // different fragment forces a fresh toolbar lambda.
                        boolean changedInstance = impl.changedInstance(fragment);
                        Object toolbarConfig = impl.rememberedValue();
                        // A new id-0 lambda is made only when nothing is remembered yet (the Empty
                        // sentinel) or the fragment changed. Otherwise the stored object is
                        // reused, so UpsellScreen receives the same toolbar object across
                        // recompositions.
                        if (changedInstance || toolbarConfig == Composer$Companion.Empty) {
                            toolbarConfig = new UpsellScreenContent(fragment, 0);
                            impl.updateRememberedValue(toolbarConfig);
                        }
                        UpsellScreenKt.UpsellScreen(state, resourceProvider, (Function2) toolbarConfig, null, impl, 0);
                        impl.end(false);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    // Unit is returned whether the body ran or was skipped.
                    return unit;
                }
            case 2:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                        }
                        // Minimum touch target enforcement is off on TV
                        StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        // The context comes from LocalContext in composition; its resources and
                        // configuration decide the form factor in the next call.
                        Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        // The provided value is the negated TV test, so TV provides false. A phone
                        // with a smallest width of 411dp gives PHONE and a tablet at 720dp gives
                        // TABLET_SW600, and both provide true. Id 1 composes inside this value.
                        Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources()
                                .getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV ? true : flag))),
                                Thread_jvmKt.rememberComposableLambda(174032069,
                                new UpsellScreenContent(fragment, 1), impl), impl, 56);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping keeps what this layer composed before, including the value it
                        // provided.
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    // With flag false, this is the same skip test as in the other layers.
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                        }
                        // The ripple configuration wraps id 2, placing the minimum-size layer and
                        // the screen inside it.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                Thread_jvmKt.rememberComposableLambda(-2068455035,
                                new UpsellScreenContent(fragment, 2), impl), impl, 24576, 15);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                        }
                        // The Material theme wraps id 3, so the ripple configuration and
                        // everything below compose inside the theme.
                        GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143,
                                new UpsellScreenContent(fragment, 3), impl), impl, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                        }
                        // The dictionary is read from composition, as provided by the
                        // UpsellFormFactorContent layer above. A contrast provider is built from
                        // it and wraps id 4, so this layer must stay inside the dictionary
                        // provider.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(impl)),
                                Thread_jvmKt.rememberComposableLambda(-1471524711,
                                new UpsellScreenContent(fragment, 4), impl), impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                        }
                        // Mirror of id 1 for the second chain, using the same group key and the
                        // same remembered id-0 toolbar lambda.
                        impl.startReplaceGroup(1505881351);
                        UpsellViewState state = ((UpsellDialogRoute) fragment.args$delegate.getValue()).getState();
                        EventDefinition resourceProvider = fragment.resourceProvider;
                        boolean changedInstance = impl.changedInstance(fragment);
                        Object toolbarConfig = impl.rememberedValue();
                        // Same reuse rule as id 1: a new lambda is created only when the slot is
                        // Empty or the fragment instance changed.
                        if (changedInstance || toolbarConfig == Composer$Companion.Empty) {
                            toolbarConfig = new UpsellScreenContent(fragment, 0);
                            impl.updateRememberedValue(toolbarConfig);
                        }
                        UpsellScreenKt.UpsellScreen(state, resourceProvider, (Function2) toolbarConfig, null, impl, 0);
                        impl.end(false);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                        }
                        // Minimum touch target enforcement is off on TV
                        StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        // Same TV test as id 2, wrapping id 6 instead: a TV device provides false
                        // and a phone or tablet provides true.
                        Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources()
                                .getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV ? true : flag))),
                                Thread_jvmKt.rememberComposableLambda(174032069,
                                new UpsellScreenContent(fragment, 6), impl), impl, 56);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                        }
                        // Ripple configuration for the second chain, wrapping id 7.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                Thread_jvmKt.rememberComposableLambda(-2068455035,
                                new UpsellScreenContent(fragment, 7), impl), impl, 24576, 15);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                        }
                        // Material theme for the second chain, wrapping id 8.
                        GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143,
                                new UpsellScreenContent(fragment, 8), impl), impl, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    ComposerImpl impl = (ComposerImpl) first;
                    int intValue = ((Number) second).intValue();
                    // Reached with id 10 from UpsellFormFactorContent and with any id outside 0 to
                    // 9; it has the same skip test as the other layers.
                    if (impl.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                        }
                        // Builds the contrast provider from the composed dictionary exactly as id
                        // 5 does, and wraps id 9.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(impl)),
                                Thread_jvmKt.rememberComposableLambda(-1471524711,
                                new UpsellScreenContent(fragment, 9), impl), impl, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping keeps the contrast provider and all inner layers as last
                        // composed.
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
