package garnolin.lfvp.api.components.navigation;

import garnolin.lfvp.api.LazySerializerFactory;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class NavigationTargetResponseUnknown implements NavigationTargetResponse {
    public static final Object $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory(10));
    public static final NavigationTargetResponseUnknown INSTANCE = new NavigationTargetResponseUnknown();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NavigationTargetResponseUnknown;
    }

    @Override
    public int hashCode() {
        // A fixed value, because there are no fields. One constant keeps hashCode consistent with
        // equals.
        return -1629579847;
    }

    public String toString() {
        return "NavigationTargetResponseUnknown";
    }

    public final KSerializer<NavigationTargetResponseUnknown> serializer() {
        // The field is typed Object, so it is cast to Lazy on every call.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
