package garnolin.lfvp.api.features.limit.account.sharing;

import kotlinx.serialization.KSerializer;

public final class AccountValidationSaveResponse$Companion {
    /**
     * Returns the shared generated serializer rather than a new one per call.
     */
    public final KSerializer serializer() {
        return AccountValidationSaveResponse$$serializer.INSTANCE;
    }
}
