/*
 * Wraps a DefaultRaise so that every failure raises the same Unit value; ensure, both bind methods
 * and ensureNotNull raise on false or null and otherwise return normally.
 */
package arrow.core.raise;

import arrow.core.Either;

import kotlin.Unit;
import kotlin.text.CharsKt__CharKt;

public final class SingletonRaise implements Raise {
    public final DefaultRaise raise;

    // Never returns normally; the underlying raise always throws.
    public final void raise() {
        this.raise.raise(Unit.INSTANCE);
        // The throw only marks that control cannot continue past the raise call.
        throw null;
    }

    public SingletonRaise(DefaultRaise defaultRaise) {
        this.raise = defaultRaise;
    }

    @Override
    public final Void raise(Object error) {
        raise();
        throw null;
    }

    @Override
    public final Object bind(Either either) {
        return CharsKt__CharKt.bind(this, either);
    }

    public final void ensure(boolean condition) {
        if (!condition) {
            raise();
            throw null;
        }
    }

    /**
     * This overload only checks for null, exactly like ensureNotNull; a non-null value is accepted
     * but not returned.
     */
    public final void bind(Object value) {
        if (value == null) {
            raise();
            throw null;
        }
    }

    public final void ensureNotNull(Object value) {
        if (value == null) {
            raise();
            throw null;
        }
    }
}
