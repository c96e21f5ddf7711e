package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.material.MaterialThemeKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerImplKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.download.DownloadRoute$$ExternalSyntheticLambda0;
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider;

/**
 * Lets a subtree supply the detail resource provider and lets composables inside it read that
 * provider back.
 */
public abstract class LocalDetailResourceProviderCompositionLocalKt {
    public static final StaticProvidableCompositionLocal LocalDetailResourceProviderCompositionLocal;

    static {
        // As a static local, changing the provided value recomposes the whole provided content,
        // not only the readers.
        LocalDetailResourceProviderCompositionLocal = new StaticProvidableCompositionLocal(new DownloadRoute$$ExternalSyntheticLambda0(1));
    }

    public static final void ProvideDetailResourceProvider(StreamzDetailResourceProvider detailResourceProvider, ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-1858710437);
        // Slot 0 gets 4 if the provider changed and 2 if it is the same. This is OR-ed into the
        // caller's flags.
        int dirty = (composer.changed(detailResourceProvider) ? 4 : 2) | changed;
        // The body is skipped only when it is not forced and dirty & 19 == 18. For example, 2 for
        // an unchanged provider plus a caller-supplied 16 for the content gives 18.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.ProvideDetailResourceProvider (LocalDetailResourceProviderCompositionLocal.kt:13)");
            }
            // The remembered wrapper keeps one lambda instance across recompositions, so content
            // is not treated as new on every pass.
            Updater.CompositionLocalProvider(LocalDetailResourceProviderCompositionLocal.defaultProvidedValue$runtime(detailResourceProvider),
                    Thread_jvmKt.rememberComposableLambda(-579397349, new MaterialThemeKt$$ExternalSyntheticLambda3(content, 3), composer), composer, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Recomposition reruns with the caller's original flags, not dirty, so the provider is
        // compared again.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposerImplKt$$ExternalSyntheticLambda1(detailResourceProvider, content, changed, 25);
        }
    }

    /**
     * Outside any provider this yields the local's default value.
     */
    public static final StreamzDetailResourceProvider getDetailResourceProvider(ComposerImpl composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.<get-DetailResourceProvider> (LocalDetailResourceProviderCompositionLocal.kt:22)");
        }
        StreamzDetailResourceProvider provider = (StreamzDetailResourceProvider) composer.consume(LocalDetailResourceProviderCompositionLocal);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return provider;
    }
}
