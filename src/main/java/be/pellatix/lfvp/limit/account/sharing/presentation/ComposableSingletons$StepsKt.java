/*
 * Holds one shared ComposableLambdaImpl, keyed by 925345010, that wraps the animated-visibility
 * icon lambda and is created once at class load.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$StepsKt {
    public static final ComposableLambdaImpl lambda$925345010;

    static {
        lambda$925345010 = new ComposableLambdaImpl(ComposableSingletons$StepsKt$lambda$925345010$1.INSTANCE, false, 925345010);
    }
}
