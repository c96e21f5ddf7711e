/*
 * Builds the innermost layers of the subscription screen's provider stack as one Function2, where
 * $r8$classId picks the layer an instance renders. Ids 0 to 4 form one chain. Ids 5 to 8, plus any
 * other value, form a second chain that works the same way. Each layer wraps its content in a
 * provider and passes down a new instance with the next id. The order is contrast colours,
 * Material theme, ripple configuration, minimum touch-target enforcement, then subscription
 * strings. Only ids 1 and 5, at the bottom, read the fragment's view model and collect its
 * viewState.
 */
package be.pellatix.lfvp.subscription.presentation;

import android.content.Context;

import androidx.compose.material.InteractiveComponentSizeKt;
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
import be.pellatix.lfvp.settings.SettingsFragment$onCreateView$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.UStringsKt;

// Innermost provider levels of the subscription screen; $r8$classId selects the level.
public final class SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 implements Function2 {
    /**
     * Set once in the constructor. Id 0 and any value outside 0 to 8 enter the two chains at the
     * top (contrast colours), and ids 1 and 5 are the bottom layers that read view state.
     */
    public final int $r8$classId;
    /**
     * Handed to each deeper layer and finally used for its string provider and view model.
     */
    public final SubscriptionFragment this$0;

    public SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(SubscriptionFragment subscriptionFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = subscriptionFragment;
    }

    /**
     * Called by the composer with the Composer and a boxed int of change flags. The switch runs
     * one layer and, except at the bottom, remembers the next layer's lambda under a fixed key, so
     * recompositions reuse it instead of building a new chain each pass.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        final SubscriptionFragment subscriptionFragment = this.this$0;
        int i = this.$r8$classId;
        switch (i) {
            // Top of the first chain, created with id 0 by the style dictionary layer. It wraps
            // everything below in LfvpContrastColorProvider, using the default contrast provider
            // derived from the current style dictionary, and hands down id 4.
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                // Every case uses the same guard. The first argument is true unless the low two
                // flag bits equal 2 (flags 2 give false, flags 3 give true), which lets an
                // unchanged layer be skipped. Bit 0 is passed as the second argument.
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Trace markers are written only while a composition trace is recording, and
                    // the label names this layer's source position.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                    }
                    ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl)), Thread_jvmKt.rememberComposableLambda(-1471524711, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 4), composerImpl), composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reuses this layer's earlier output instead of running it again.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Bottom of the first chain, reached from id 2. It supplies the subscription strings
            // and the screen content, and id 5 repeats it exactly for the second chain.
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                    }
                    // Opens a replaceable group with a fixed key, closed by end(false) below. The
                    // two calls must stay paired or the composer's group structure is broken.
                    composerImpl.startReplaceGroup(1019118371);
                    // Reading the lazy delegate creates the view model on first access. The result
                    // of collectAsStateWithLifecycle on its viewState goes, with the fragment and
                    // the value 9, into SettingsFragment$onCreateView$1$1, which becomes the
                    // content given to SubscriptionStringProvider along with the fragment's string
                    // provider.
                    SubscriptionStringProviderKt.SubscriptionStringProvider(subscriptionFragment.subscriptionContext.stringProvider, Thread_jvmKt.rememberComposableLambda(2003569636, new SettingsFragment$onCreateView$1$1(9, subscriptionFragment, UStringsKt.collectAsStateWithLifecycle(((SubscriptionViewModel) subscriptionFragment.subscriptionViewModel$delegate.getValue()).viewState, composerImpl)), composerImpl), composerImpl, 48);
                    composerImpl.end(false);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached from id 3. It turns off Material minimum interactive size enforcement on TV
            // only and hands down id 1.
            case 2: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                    }
                    StaticProvidableCompositionLocal staticProvidableCompositionLocal = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                    Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    // The form factor is TV when the is_tv resource is true, else TABLET_SW600
                    // when smallestScreenWidthDp is at least 600, else PHONE. The provided flag is
                    // true unless the form factor is TV: a 411dp phone or an 800dp tablet gives
                    // true, a TV gives false. SubscriptionFragment.onCreateView uses the same
                    // test, so the two must change together.
                    Updater.CompositionLocalProvider(staticProvidableCompositionLocal.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV))), Thread_jvmKt.rememberComposableLambda(174032069, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 1), composerImpl), composerImpl, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached from id 4. It installs the ripple configuration with a null first argument
            // and hands down id 2.
            case 3: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                    }
                    GapKt.LfvpRippleConfigurationProvider(null, Thread_jvmKt.rememberComposableLambda(-2068455035, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 2), composerImpl), composerImpl, 24576, 15);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached from id 0. It wraps the content in the Material theme provider and hands
            // down id 3.
            case 4: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                    }
                    GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 3), composerImpl), composerImpl, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Bottom of the second chain, reached from id 6. It matches id 1, including the
            // replaceable group key, so both chains render the same screen.
            case 5: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                    }
                    composerImpl.startReplaceGroup(1019118371);
                    SubscriptionStringProviderKt.SubscriptionStringProvider(subscriptionFragment.subscriptionContext.stringProvider, Thread_jvmKt.rememberComposableLambda(2003569636, new SettingsFragment$onCreateView$1$1(9, subscriptionFragment, UStringsKt.collectAsStateWithLifecycle(((SubscriptionViewModel) subscriptionFragment.subscriptionViewModel$delegate.getValue()).viewState, composerImpl)), composerImpl), composerImpl, 48);
                    composerImpl.end(false);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // The second chain's counterpart of id 2. It is reached from id 7 and hands down id 5.
            case 6: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                    }
                    StaticProvidableCompositionLocal staticProvidableCompositionLocal = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                    Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    Updater.CompositionLocalProvider(staticProvidableCompositionLocal.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV))), Thread_jvmKt.rememberComposableLambda(174032069, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 5), composerImpl), composerImpl, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Counterpart of id 3, reached from id 8 and handing down id 6.
            case 7: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                    }
                    GapKt.LfvpRippleConfigurationProvider(null, Thread_jvmKt.rememberComposableLambda(-2068455035, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 6), composerImpl), composerImpl, 24576, 15);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Counterpart of id 4, reached from the default layer and handing down id 7.
            case 8: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                    }
                    GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 7), composerImpl), composerImpl, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Top of the second chain. It runs for id 9 from the style dictionary layer, or for
            // any other value outside 0 to 8, and matches id 0 except that it hands down id 8.
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int changedFlags = ((Number) changed).intValue();
                if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                    }
                    ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl)), Thread_jvmKt.rememberComposableLambda(-1471524711, new SubscriptionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(subscriptionFragment, 8), composerImpl), composerImpl, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
