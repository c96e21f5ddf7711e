package garnolin.lfvp.api.features.detail3;

import garnolin.lfvp.api.RatingIcon$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Stateless singleton used as the fallback for button types this client does not recognize.
 */
@Serializable
public final class ButtonResponseUnknown implements ButtonResponse {
    public static final ButtonResponseUnknown INSTANCE;
    public static final Object $cachedSerializer$delegate;

    static {
        ButtonResponseUnknown buttonResponseUnknown = new ButtonResponseUnknown();
        INSTANCE = buttonResponseUnknown;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIcon$$ExternalSyntheticLambda0(20));
    }

    private ButtonResponseUnknown() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance is equal because the class has no state.
        return (obj instanceof ButtonResponseUnknown) && true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, where all instances are equal.
        return 822458499;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ButtonResponseUnknown";
    }
}
