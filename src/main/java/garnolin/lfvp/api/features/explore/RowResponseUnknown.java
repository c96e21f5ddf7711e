package garnolin.lfvp.api.features.explore;

import garnolin.lfvp.api.features.detail3.SeasonResponse$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class RowResponseUnknown implements RowResponse {
    public static final RowResponseUnknown INSTANCE = new RowResponseUnknown();
    public static final Object $cachedSerializer$delegate;

    static {
        Object lazy;
        // PUBLICATION mode may build the serializer more than once under contention, but only one
        // result is kept.
        lazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SeasonResponse$$ExternalSyntheticLambda0(15));
        $cachedSerializer$delegate = lazy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof RowResponseUnknown;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, since all instances are equal.
        return 279350674;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "RowResponseUnknown";
    }
}
