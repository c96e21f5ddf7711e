package be.pellatix.lfvp.push;

import be.pellatix.lfvp.splash.StartUpRoute$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Stateless singleton route; equality is by type, so any instance equals INSTANCE.
 */
@Serializable
public final class PushPermissionRoute {
    public static final PushPermissionRoute INSTANCE = new PushPermissionRoute();

    /**
     * The serializer is built lazily; in PUBLICATION mode several threads may run the initializer,
     * but all see one published value.
     */
    public static final Object $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            new StartUpRoute$$ExternalSyntheticLambda0(19));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof PushPermissionRoute;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with the type-based equals.
        return 2142526150;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "PushPermissionRoute";
    }
}
