package be.pellatix.lfvp.profile;

import be.pellatix.lfvp.splash.StartUpRoute$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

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
            new StartUpRoute$$ExternalSyntheticLambda0(4));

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
