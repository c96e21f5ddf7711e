package be.pellatix.lfvp.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

/**
 * Stateless route singleton. All instances are equal, which is why hashCode returns a constant and
 * toString returns the plain name.
 */
@Serializable
public final class SettingsRoute {

    public static final SettingsRoute INSTANCE = new SettingsRoute();
    /**
     * Created lazily. Under PUBLICATION, racing first calls may each build a serializer, but only
     * the first one stored is returned.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("be.pellatix.lfvp.settings.SettingsRoute", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsRoute)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final int hashCode() {
        return -719347659;
    }

    @Override
    public final String toString() {
        return "SettingsRoute";
    }
}
