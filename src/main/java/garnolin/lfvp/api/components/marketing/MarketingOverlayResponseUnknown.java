package garnolin.lfvp.api.components.marketing;

import garnolin.lfvp.api.LazySerializerFactory;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class MarketingOverlayResponseUnknown implements MarketingOverlayResponse {
    public static final Object $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory(9));
    public static final MarketingOverlayResponseUnknown INSTANCE = new MarketingOverlayResponseUnknown();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MarketingOverlayResponseUnknown;
    }

    @Override
    public int hashCode() {
        // A fixed value, because there are no fields. All instances are equal, so one constant
        // keeps hashCode consistent with equals.
        return 1328580072;
    }

    public String toString() {
        return "MarketingOverlayResponseUnknown";
    }

    public final KSerializer<MarketingOverlayResponseUnknown> serializer() {
        // The field is typed Object, so it is cast to Lazy on every call.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
