/*
 * Hands out the single shared serializer instance for Consent.
 */
package garnolin.lfvp.privacy;

import kotlinx.serialization.KSerializer;

public final class Consent$Companion {
    public final KSerializer serializer() {
        return Consent$$serializer.INSTANCE;
    }
}
