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
import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer;

/**
 * Supplies the download button renderer to a subtree and reads it back from inside that subtree.
 */
public abstract class LocalDownloadRendererCompositionLocalKt {
    public static final StaticProvidableCompositionLocal LocalDownloadButtonRendererCompositionLocal;

    static {
        // Static local: giving a new renderer recomposes everything under the provider.
        LocalDownloadButtonRendererCompositionLocal = new StaticProvidableCompositionLocal(new DownloadRoute$$ExternalSyntheticLambda0(2));
    }

    public static final void ProvideDownloadButtonRenderer(StreamzDownloadButtonRenderer downloadButtonRenderer, ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(1935460352);
        // 4 marks the renderer as changed and 2 as unchanged, on top of the flags the caller
        // passed.
        int dirty = (composer.changed(downloadButtonRenderer) ? 4 : 2) | changed;
        // Skips unless forced or dirty & 19 differs from 18, which needs an unchanged renderer (2)
        // and an unchanged content flag (16).
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.ProvideDownloadButtonRenderer (LocalDownloadRendererCompositionLocal.kt:13)");
            }
            // The content is wrapped in a remembered composable lambda, so its identity survives
            // recomposition.
            Updater.CompositionLocalProvider(LocalDownloadButtonRendererCompositionLocal.defaultProvidedValue$runtime(downloadButtonRenderer),
                    Thread_jvmKt.rememberComposableLambda(499129536, new MaterialThemeKt$$ExternalSyntheticLambda3(content, 4), composer), composer, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block gets the original changed value, so a restart decides afresh whether
        // the renderer changed.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposerImplKt$$ExternalSyntheticLambda1(downloadButtonRenderer, content, changed, 26);
        }
    }

    /**
     * Returns whatever the nearest provider supplied, or the default when there is none.
     */
    public static final StreamzDownloadButtonRenderer getDownloadButtonRenderer(ComposerImpl composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.<get-DownloadButtonRenderer> (LocalDownloadRendererCompositionLocal.kt:22)");
        }
        StreamzDownloadButtonRenderer renderer = (StreamzDownloadButtonRenderer) composer.consume(LocalDownloadButtonRendererCompositionLocal);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return renderer;
    }
}
