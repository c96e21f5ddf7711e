/*
 * Holds one shared ComposableLambdaImpl, created once, that wraps the pushSettingsItem lambda
 * instance, is not tracked, and uses 1114798907 as its key.
 */
package be.pellatix.lfvp.settings.presentation.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$SettingsScreenKt {

    public static final ComposableLambdaImpl lambda$1114798907 = new ComposableLambdaImpl(SettingsScreenKt$pushSettingsItem$1$3$1.INSTANCE, false, 1114798907);
}
