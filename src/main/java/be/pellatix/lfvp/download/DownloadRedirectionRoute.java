package be.pellatix.lfvp.download;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class DownloadRedirectionRoute {
    public static final DownloadRedirectionRoute INSTANCE = new DownloadRedirectionRoute();
    /**
     * Unlike DeveloperSettingsRoute, this serializer is built without an annotation array; it is
     * still created once and then reused.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("be.pellatix.lfvp.download.DownloadRedirectionRoute", DownloadRedirectionRoute.INSTANCE));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadRedirectionRoute)) {
            return false;
        }
        // Any instance of this type counts as equal, matching the fixed hash and string below.
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed constant, so it agrees with equals for every instance.
        return -1022717135;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "DownloadRedirectionRoute";
    }
}
