package garnolin.lfvp.api.features.limit.account.sharing;

import kotlinx.serialization.Serializable;

/**
 * Decoded through ValidateAccountResponseSerializer, which dispatches on the JSON "type" field.
 */
@Serializable(with = ValidateAccountResponseSerializer.class)
public interface ValidateAccountResponse {
    ValidateAccountResponse$Companion Companion_2 = ValidateAccountResponse$Companion.$$INSTANCE;
}
