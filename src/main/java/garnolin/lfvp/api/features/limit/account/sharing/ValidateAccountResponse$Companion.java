package garnolin.lfvp.api.features.limit.account.sharing;

import kotlinx.serialization.KSerializer;

public final class ValidateAccountResponse$Companion {
    public static final ValidateAccountResponse$Companion $$INSTANCE = new ValidateAccountResponse$Companion();

    /**
     * Always returns the shared serializer that chooses the response class from "type".
     */
    public final KSerializer serializer() {
        return ValidateAccountResponseSerializer.INSTANCE;
    }
}
