package be.pellatix.lfvp.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Route object for the profile feature.
 */
@Serializable
public final class ProfileRoute {

    public static final ProfileRoute INSTANCE = new ProfileRoute();
    /**
     * Publication mode: concurrent first calls may build the serializer twice, but all share one
     * result.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("be.pellatix.lfvp.profile.ProfileRoute", ProfileRoute.INSTANCE));

    @Override
    public final boolean equals(Object other) {
        // Every ProfileRoute is equal, which matches the constant hash code.
        return this == other || other instanceof ProfileRoute;
    }

    @Override
    public final int hashCode() {
        return -966340641;
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "ProfileRoute";
    }
}
