/*
 * Exposes a Compose composition local for the subscription string provider and a composable that
 * installs a given provider for a block of content. The wrapper runs inside a restart group: it
 * either provides the value and composes the content, or skips when the composer reports nothing
 * changed. The default value used when no provider is installed comes from the lambda passed to
 * the local's constructor. Content reads the installed provider through
 * LocalSubscriptionComposableStringProvider, so it must be composed inside this wrapper to see the
 * value passed here.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.material.MaterialThemeKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider;
import be.pellatix.lfvp.upsell.presentation.UpsellHeader$$ExternalSyntheticLambda0;

import io.ktor.util.StringValuesKt$$ExternalSyntheticLambda0;

public abstract class SubscriptionStringProviderKt {

    /**
     * Static local, so replacing the provided value recomposes everything beneath the provider,
     * not only the readers.
     */
    public static final StaticProvidableCompositionLocal LocalSubscriptionComposableStringProvider;

    static {
        LocalSubscriptionComposableStringProvider = new StaticProvidableCompositionLocal(new UpsellHeader$$ExternalSyntheticLambda0(16));
    }

    public static final void SubscriptionStringProvider(final SubscriptionStringProvider subscriptionStringProvider, final ComposableLambdaImpl composableLambdaImpl, ComposerImpl composer, int i) {
        composer.startRestartGroup(923106625);
        // Adds 4 to the caller's flags when the provider differs from the last composition and 2
        // when it is unchanged.
        int i2 = (composer.changed(subscriptionStringProvider) ? 4 : 2) | i;
        // The body is skipped only when the bits under mask 0x13 equal 18, for example an
        // unchanged provider (2) with caller bit 16 set and bit 1 clear. Bit 1 of the flags is
        // passed on to shouldExecute.
        if (composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            // Trace events are emitted only while a trace is being recorded, and start and end are
            // paired by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.subscription.presentation.SubscriptionStringProvider (SubscriptionStringProvider.kt:9)");
            }
            // Binds the given provider to the local and composes the content lambda beneath it,
            // wrapped in a remembered composable lambda.
            Updater.CompositionLocalProvider(LocalSubscriptionComposableStringProvider.defaultProvidedValue$runtime(subscriptionStringProvider), Thread_jvmKt.rememberComposableLambda(2116702721, new MaterialThemeKt$$ExternalSyntheticLambda3(composableLambdaImpl, 10), composer), composer, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previous output of this group without recomposing its children.
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScopeImplEndRestartGroup = composer.endRestartGroup();
        // endRestartGroup returns null when no restart is needed. Otherwise the scope gets a block
        // that captures the same provider, content and flags, so it can restart this call.
        if (recomposeScopeImplEndRestartGroup != null) {
            recomposeScopeImplEndRestartGroup.block = new StringValuesKt$$ExternalSyntheticLambda0(subscriptionStringProvider, composableLambdaImpl, i, 19);
        }
    }
}
