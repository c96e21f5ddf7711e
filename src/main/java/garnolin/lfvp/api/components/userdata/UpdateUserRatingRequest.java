package garnolin.lfvp.api.components.userdata;

import garnolin.lfvp.api.RatingIcon$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class UpdateUserRatingRequest {
    public static final UpdateUserRatingRequest$Companion Companion = new UpdateUserRatingRequest$Companion();
    public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIcon$$ExternalSyntheticLambda0(15))};
    public final ShowRatingType rating;

    /**
     * Deserialization path: bit 0 of seenMask marks that "rating" was read. Without it
     * construction fails with a missing-field error.
     */
    public UpdateUserRatingRequest(int seenMask, ShowRatingType showRatingType) {
        if (1 == (seenMask & 1)) {
            this.rating = showRatingType;
        } else {
            EnumsKt.throwMissingFieldException(seenMask, 1, UpdateUserRatingRequest$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public UpdateUserRatingRequest(ShowRatingType rating) {
        this.rating = rating;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateUserRatingRequest)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is value equality here.
        return this.rating == ((UpdateUserRatingRequest) obj).rating;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only rating.
        return this.rating.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateUserRatingRequest(rating=" + this.rating + ")";
    }
}
