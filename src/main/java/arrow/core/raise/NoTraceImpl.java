/*
 * Raise-cancellation exception whose fillInStackTrace records no frames, so every instance carries
 * an empty stack trace.
 */
package arrow.core.raise;

public final class NoTraceImpl extends RaiseCancellationException {
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public NoTraceImpl(Object value, DefaultRaise raise) {
        super(value, raise);
    }
}
