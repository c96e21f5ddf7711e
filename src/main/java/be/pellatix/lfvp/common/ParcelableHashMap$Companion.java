/*
 * Returns the single JSON serializer shared by every ParcelableHashMap.
 */
package be.pellatix.lfvp.common;

import kotlinx.serialization.KSerializer;

public final class ParcelableHashMap$Companion {
    public final KSerializer<ParcelableHashMap> serializer() {
        return ParcelableHashMap$Serializer.INSTANCE;
    }
}
