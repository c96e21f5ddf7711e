package be.pellatix.lfvp.storefront;

import kotlinx.serialization.KSerializer;

public final class MyListStorefrontRoute$Companion {
    /**
     * kotlinx.serialization looks up the route's serializer here; it is always the same singleton.
     */
    public final KSerializer serializer() {
        return MyListStorefrontRoute$$serializer.INSTANCE;
    }
}
