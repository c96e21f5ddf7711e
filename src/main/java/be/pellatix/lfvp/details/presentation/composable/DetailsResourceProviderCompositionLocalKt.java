/*
 * Makes a StreamzDetailsResourceProvider available to the composables beneath a given call.
 * ProvideDetailsResourceProvider binds the provider to
 * LocalDetailsResourceProviderCompositionLocal and composes the content inside that binding. Code
 * outside any such call reads the local's default value instead.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import arrow.core.Partials$$ExternalSyntheticLambda1;

import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProviderKt$ProfileResourceProvider$1;
import be.pellatix.streamz.features.details.StreamzDetailsResourceProvider;

public abstract class DetailsResourceProviderCompositionLocalKt {
    /**
     * A static local, so replacing the provided value recomposes the whole provided content rather
     * than tracking individual readers. Its default comes from TitleView$$ExternalSyntheticLambda0
     * with id 3.
     */
    public static final StaticProvidableCompositionLocal LocalDetailsResourceProviderCompositionLocal = new StaticProvidableCompositionLocal(new TitleView$$ExternalSyntheticLambda0(3));

    public static final void ProvideDetailsResourceProvider(StreamzDetailsResourceProvider streamzDetailsResourceProvider, ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(1305374217);
        // Adds 4 when the provider differs from the last composition and 2 when it is the same.
        int dirty = changed | (composer.changed(streamzDetailsResourceProvider) ? 4 : 2);
        // Bit 0 forces a run and bit 1 marks an unchanged provider. With changed = 16, an
        // unchanged provider gives dirty 18, and 18 & 19 = 18 skips the body. A changed provider
        // gives 20, and 20 & 19 = 16 runs it.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.ProvideDetailsResourceProvider (DetailsResourceProviderCompositionLocal.kt:12)");
            }
            // The content is wrapped in ProfileResourceProviderKt$ProfileResourceProvider$1 with
            // id 1 and remembered under a fixed key, so it runs inside the provided scope.
            Updater.CompositionLocalProvider(LocalDetailsResourceProviderCompositionLocal.defaultProvidedValue$runtime_release(streamzDetailsResourceProvider), ThreadMap_jvmKt.rememberComposableLambda(-1191615799, new ProfileResourceProviderKt$ProfileResourceProvider$1(content, 1), composer), composer, 56);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // restarts this composable with the same arguments on recomposition
            recomposeScopeEndRestartGroup.block = new Partials$$ExternalSyntheticLambda1(streamzDetailsResourceProvider, content, changed, 4);
        }
    }
}
