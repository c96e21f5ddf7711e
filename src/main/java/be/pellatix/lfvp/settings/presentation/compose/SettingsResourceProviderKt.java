package be.pellatix.lfvp.settings.presentation.compose;

import androidx.compose.material.MaterialThemeKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.splash.StartUpRoute$$ExternalSyntheticLambda0;
import be.pellatix.streamz.features.settings.StreamzSettingsResourceProvider;

public abstract class SettingsResourceProviderKt {
    /**
     * Static local: readers outside any SettingsResourceProvider get the default factory's value.
     * Providing a new value recomposes the whole content subtree instead of tracking individual
     * readers.
     */
    public static final StaticProvidableCompositionLocal LocalSettingsComposableResourceProvider;

    static {
        StartUpRoute$$ExternalSyntheticLambda0 defaultFactory = new StartUpRoute$$ExternalSyntheticLambda0(22);
        LocalSettingsComposableResourceProvider = new StaticProvidableCompositionLocal(defaultFactory);
    }

    public static final void SettingsResourceProvider(ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(118172640);
        // Bit 4 marks StreamzSettingsResourceProvider.INSTANCE as changed and bit 2 as unchanged.
        // These are merged with the caller's changed bits.
        int dirty = (composer.changed(StreamzSettingsResourceProvider.INSTANCE) ? 4 : 2) | changed;
        // dirty & 0x13 equal to 18 means the input is known unchanged. Unless bit 1 forces
        // execution, the composer then skips and reuses the previous output.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsResourceProvider (SettingsResourceProvider.kt:44)");
            }
            // Fresh section holders are created every time the body runs.
            SettingsComposableResourceProvider settingsComposableResourceProvider = new SettingsComposableResourceProvider(new SettingsComposableResourceProvider$Notification(), new SettingsComposableResourceProvider$Downloads(), new SettingsComposableResourceProvider$Playback(), new SettingsComposableResourceProvider$AboutApp());
            // Content runs inside this provider, so getSettingsResourceProvider called from
            // content returns this instance.
            Updater.CompositionLocalProvider(LocalSettingsComposableResourceProvider.defaultProvidedValue$runtime(settingsComposableResourceProvider), Thread_jvmKt.rememberComposableLambda(-1914887504, new MaterialThemeKt$$ExternalSyntheticLambda3(content, 8), composer), composer, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Re-run this composable with the same arguments on recomposition
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // A null scope means there is nothing to restart, so no re-run block is stored.
        if (scope != null) {
            scope.block = new MaterialThemeKt$$ExternalSyntheticLambda3(content, changed, 9);
        }
    }

    /**
     * Valid only during composition. Returns the nearest provided value, or the default when no
     * SettingsResourceProvider encloses the caller.
     */
    public static final SettingsComposableResourceProvider getSettingsResourceProvider(ComposerImpl composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.<get-SettingsResourceProvider> (SettingsResourceProvider.kt:82)");
        }
        SettingsComposableResourceProvider settingsComposableResourceProvider = (SettingsComposableResourceProvider) composer.consume(LocalSettingsComposableResourceProvider);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return settingsComposableResourceProvider;
    }
}
