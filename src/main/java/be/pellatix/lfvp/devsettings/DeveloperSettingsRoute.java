/*
 * Stateless singleton marked @Serializable, whose kotlinx serializer is built lazily and then
 * reused. Every instance equals every other instance, and the hash and string are constants, so
 * copies made by deserialization behave the same as INSTANCE.
 */
package be.pellatix.lfvp.devsettings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

@Serializable
public final class DeveloperSettingsRoute {
    public static final DeveloperSettingsRoute INSTANCE = new DeveloperSettingsRoute();
    /**
     * PUBLICATION mode lets racing first callers each build a serializer, but only one result is
     * kept and returned from then on.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("be.pellatix.lfvp.devsettings.DeveloperSettingsRoute", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeveloperSettingsRoute)) {
            return false;
        }
        // Any instance of this type counts as equal, which the constant hashCode below keeps
        // consistent.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1887487948;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "DeveloperSettingsRoute";
    }
}
