/*
 * Combines error accumulation with a coroutine scope: accumulation comes from the RaiseAccumulate
 * superclass built on the given DefaultRaise, while the coroutine context is read from the wrapped
 * scope on each call.
 */
package arrow.fx.coroutines;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseAccumulate;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedRaiseAccumulate extends RaiseAccumulate implements CoroutineScope {
    public final CoroutineScope $$delegate_0;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.$$delegate_0.getCoroutineContext();
    }

    public ScopedRaiseAccumulate(DefaultRaise defaultRaise, CoroutineScope coroutineScope) {
        super(defaultRaise);
        this.$$delegate_0 = coroutineScope;
    }
}
