package garnolin.lfvp.api.features.limit.account.sharing;

import garnolin.lfvp.api.features.detail3.SeasonResponse$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ValidateAccountResponseUnknown implements ValidateAccountResponse {
    public static final ValidateAccountResponseUnknown INSTANCE = new ValidateAccountResponseUnknown();
    public static final Object $cachedSerializer$delegate;

    static {
        Object lazy;
        // The serializer is built on first use. PUBLICATION mode may build it more than once, but
        // only one value is kept.
        lazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SeasonResponse$$ExternalSyntheticLambda0(25));
        $cachedSerializer$delegate = lazy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ValidateAccountResponseUnknown;
    }

    @Override
    public final int hashCode() {
        // A fixed hash agrees with equals, because all instances are equal.
        return -1655826144;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ValidateAccountResponseUnknown";
    }
}
