package be.pellatix.lfvp.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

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
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("be.pellatix.lfvp.settings.NotificationSettingsRedirectionRoute", INSTANCE, new Annotation[0]));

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
