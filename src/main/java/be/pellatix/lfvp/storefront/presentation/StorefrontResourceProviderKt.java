package be.pellatix.lfvp.storefront.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FocusRestoreKt$$ExternalSyntheticLambda1;
import be.pellatix.lfvp.designsystem.MaterialThemeKt$$ExternalSyntheticLambda1;
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider;

public abstract class StorefrontResourceProviderKt {

    /**
     * The provided value is static, so replacing it recomposes the whole content subtree, not just
     * the readers. Reads outside a provider get the lambda's default.
     */
    public static final StaticProvidableCompositionLocal LocalStorefrontComposableResourceProvider =
            new StaticProvidableCompositionLocal(new FocusRestoreKt$$ExternalSyntheticLambda1(19));

    /**
     * Builds a provider from the StreamzStorefrontResourceProvider constants and makes it visible
     * to everything composed inside content.
     */
    public static final void StorefrontResourceProvider(ComposableLambdaImpl content, ComposerImpl composer, int changed) {

        StreamzStorefrontResourceProvider sfResourceProvider = StreamzStorefrontResourceProvider.INSTANCE;

        composer.startRestartGroup(927633668);

        // This adds 4 when the singleton changed and 2 when it did not, then merges in the
        // caller's bits.
        int dirty = (composer.changed(sfResourceProvider) ? 4 : 2) | changed;
        // The body runs unless the masked bits equal 18, meaning the parameter is reported
        // unchanged, bit 16 is set and bit 0 is clear. When skipped, the previous output is kept.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider (StorefrontResourceProvider.kt:82)");

            // A new provider is built on each run. The swimlane chevron and the TV guide's next
            // icon share the same nextIcon id.
            StorefrontComposableResourceProvider storefrontComposableResourceProvider2 =
                    new StorefrontComposableResourceProvider(
                    new StorefrontComposableResourceProvider$Swimlane(
                            StreamzStorefrontResourceProvider.nextIcon,
                            StreamzStorefrontResourceProvider.dotIcon,
                            StreamzStorefrontResourceProvider.viewAllIcon,
                            StreamzStorefrontResourceProvider.viewAllLabel),
                    new StorefrontComposableResourceProvider$TvGuide(
                            StreamzStorefrontResourceProvider.previousIcon,
                            StreamzStorefrontResourceProvider.previousLabel,
                            StreamzStorefrontResourceProvider.nextIcon,
                            StreamzStorefrontResourceProvider.nextLabel),
                    new StorefrontComposableResourceProvider$PlayButton(),
                    new StorefrontComposableResourceProvider$ReplayButton(StreamzStorefrontResourceProvider.replayIcon, StreamzStorefrontResourceProvider.replayLabel),
                    new DefaultStorefrontTrailerViewStateMapper(),
                    StreamzStorefrontResourceProvider.removeTeaserContentDescription,
                    StreamzStorefrontResourceProvider.premiumProductAvailableInLabel,
                    StreamzStorefrontResourceProvider.springboardContentDescription,
                    StreamzStorefrontResourceProvider.playTeaserContentDescription,
                    StreamzStorefrontResourceProvider.moreInfolabel);

            // content runs inside the provider, so only its descendants see this instance through
            // the local.
            Updater.CompositionLocalProvider(LocalStorefrontComposableResourceProvider.defaultProvidedValue$runtime(storefrontComposableResourceProvider2), Thread_jvmKt.rememberComposableLambda(656250308, new MaterialThemeKt$$ExternalSyntheticLambda1(content, 14, (byte) 0), composer), composer, 56);

            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }

        // A null scope means no restart is needed, so no restart block is registered.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup == null) {
            return;
        }

        // A restart reruns this function with the same content and the caller's original changed
        // bits, not dirty.
        endRestartGroup.block = new MaterialThemeKt$$ExternalSyntheticLambda1(content, changed);
    }

    /**
     * Returns the nearest provided instance, or the local's default when there is no enclosing
     * StorefrontResourceProvider.
     */
    public static final StorefrontComposableResourceProvider getStorefrontResourceProvider(ComposerImpl composer) {
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.<get-StorefrontResourceProvider> (StorefrontResourceProvider.kt:131)");
        StorefrontComposableResourceProvider storefrontComposableResourceProvider = (StorefrontComposableResourceProvider) (composer.consume(LocalStorefrontComposableResourceProvider));

        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        return storefrontComposableResourceProvider;
    }
}
