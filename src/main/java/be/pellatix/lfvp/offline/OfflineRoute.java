/*
 * Defines a singleton navigation route that kotlinx.serialization treats as an object with no
 * fields.
 */
package be.pellatix.lfvp.offline;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class OfflineRoute {
    /**
     * PUBLICATION mode may build the serializer on several threads at once but publishes only one.
     * The lambda runs only on first use, after INSTANCE is set.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("be.pellatix.lfvp.offline.OfflineRoute", OfflineRoute.INSTANCE));
    public static final OfflineRoute INSTANCE = new OfflineRoute();

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }


    @Override
    public final String toString() {
        return "OfflineRoute";
    }


    @Override
    public final boolean equals(Object other) {
        // Any OfflineRoute equals any other, not just the same reference.
        if (this != other) {
            if (!(other instanceof OfflineRoute)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A constant keeps hashCode consistent with equals for every instance.
        return 868321771;
    }
}
