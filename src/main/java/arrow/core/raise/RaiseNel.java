/*
 * Adapts raising for non-empty lists of errors: raise passes the whole list to the wrapped
 * accumulator's delegate in one step, and bind goes through a shared helper.
 */
package arrow.core.raise;

import arrow.core.Either;
import arrow.core.NonEmptyList;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.text.CharsKt__CharKt;

public final class RaiseNel implements Raise {
    public final RaiseAccumulate accumulate;

    public RaiseNel(RaiseAccumulate raiseAccumulate) {
        this.accumulate = raiseAccumulate;
    }

    @Override
    public final Void raise(Object nel) {
        // The argument must be a NonEmptyList; any other type fails the cast.
        List all = ((NonEmptyList) nel).all;
        this.accumulate.$$delegate_0.accumulateAll_GZgkXh4(all).getValue();
        // The declared Void result can never be produced, so the method ends by throwing if
        // getValue returns.
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object bind(Either either) {
        return CharsKt__CharKt.bind(this, either);
    }
}
