/*
 * Holds a value that is computed once, under a lock, on first access; the no-argument constructor
 * uses a factory with no inputs, and the other constructor hands the given Context to its factory.
 */
package be.pellatix.lfvp.analytics;

import android.content.Context;

import androidx.compose.material.TextKt$$ExternalSyntheticLambda0;
import androidx.room.InvalidationTracker$$ExternalSyntheticLambda1;

import kotlin.SynchronizedLazyImpl;

public final class DefaultAnalyticsDateFormatter {
    public final SynchronizedLazyImpl format$delegate;

    public DefaultAnalyticsDateFormatter() {
        this.format$delegate = new SynchronizedLazyImpl(new TextKt$$ExternalSyntheticLambda0(25));
    }

    public DefaultAnalyticsDateFormatter(Context context) {
        this.format$delegate = new SynchronizedLazyImpl(new InvalidationTracker$$ExternalSyntheticLambda1(23, context));
    }
}
