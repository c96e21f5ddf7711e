package be.pellatix.lfvp.settings;

import be.pellatix.lfvp.splash.StartUpRoute$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Stateless route with a single INSTANCE. Every instance is equal, so hashCode is a fixed constant
 * and toString is the bare name.
 */
@Serializable
public final class NotificationSettingsRedirectionRoute {

    public static final NotificationSettingsRedirectionRoute INSTANCE = new NotificationSettingsRedirectionRoute();
    /**
     * Built on the first serializer() call. PUBLICATION lets concurrent first calls each run the
     * initializer, but all callers get the first value published.
     */
    public static final Object $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StartUpRoute$$ExternalSyntheticLambda0(20));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationSettingsRedirectionRoute)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final int hashCode() {
        return -1262150628;
    }

    @Override
    public final String toString() {
        return "NotificationSettingsRedirectionRoute";
    }
}
