package be.pellatix.lfvp.common.domain.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * A {@link MutableLiveData} which can be observed with multiple {@link LifecycleOwner}s
 * however only the first observer gets notified.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Whether a value is pending, to be delivered once to an {@link Observer}.
     */
    public final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Double observation is dangerous here because of {@link Observer} being registered multiple
     * times.
     */
    @Override
    public void observe(
            final LifecycleOwner owner,
            final Observer<? super T> observer
    ) {
        Objects.requireNonNull(owner, "owner is null");
        // A second active observer only triggers a logged warning; registration still goes ahead.
        if (hasActiveObservers()) {
            // Frame 2 here is the code that called observe.
            StackTraceElement element = callerElement();
            Timber.Forest.w(new Exception(element != null
                    ? element.getFileName() + ":" + element.getLineNumber()
                    + " - Multiple observers registered but only one will be notified of changes."
                    : "Multiple observers registered but only one will be notified of changes. - "
                    + System.currentTimeMillis()));
        }

        // Handle update
        var eventObserver = new SingleEventObserver<T>(event -> {
            // compareAndSet lets exactly one observer consume each value. Other observers, and
            // redelivery of the last value to a re-attached observer, find false and are skipped.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(event);
            }
            return Unit.INSTANCE;
        });

        super.observe(owner, eventObserver);
    }

    @Override
    public void setValue(final T value) {
        // Null values are rejected outright.
        Objects.requireNonNull(value, "value is null");

        // Must come before super.setValue, which dispatches to active observers synchronously;
        // setting it afterwards would leave them nothing pending. With no active observer the flag
        // stays true until the first one attaches.
        mPending.set(true);
        super.setValue(value);
    }

    /**
     * Returns the stack frame of the code that called the method invoking this one, or null.
     */
    private static StackTraceElement callerElement() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        return stackTrace.length > 2 ? stackTrace[2] : null;
    }

    private static final class SingleEventObserver<T> implements Observer<T> {
        private final Function1<T, Unit> cb;

        public SingleEventObserver(final Function1<T, Unit> cb) {
            this.cb = cb;
        }

        @Override
        public void onChanged(final T t) {
            this.cb.invoke(t);
        }
    }
}
