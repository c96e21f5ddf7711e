package garnolin.lfvp.api.features.limit.account.sharing;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class AccountValidationSaveResponse {
    public final boolean success;
    public static final AccountValidationSaveResponse$Companion Companion = new AccountValidationSaveResponse$Companion();

    /**
     * Bit 0 of the mask records that "success" was present in the input. Without it, construction
     * fails with a missing-field error.
     */
    public AccountValidationSaveResponse(int i, boolean z) {
        if (1 == (i & 1)) {
            this.success = z;
            return;
        }
        EnumsKt.throwMissingFieldException(i, 1, AccountValidationSaveResponse$$serializer.INSTANCE.getDescriptor());
        // If the call above ever returned, this throws a NullPointerException, so no instance is
        // built with success unset.
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AccountValidationSaveResponse) && this.success == ((AccountValidationSaveResponse) obj).success;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    public final String toString() {
        return "AccountValidationSaveResponse(success=" + this.success + ")";
    }
}
