package garnolin.lfvp.api.features.detail3;

import garnolin.lfvp.api.RatingIcon$$ExternalSyntheticLambda0;
import garnolin.lfvp.api.RatingIconSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.Serializable;

/**
 * Encoding is delegated to RatingIconSerializer, not the default enum serializer.
 */
@Serializable(with = RatingIconSerializer.class)
public enum BadgeIcon {
    UNKNOWN,
    BLOCKED,
    UPSELL,
    AVAILABILITY;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final BadgeIcon$Companion Companion = new BadgeIcon$Companion();
    /**
     * PUBLICATION may build the serializer more than once under contention, but only one value is
     * ever published.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIcon$$ExternalSyntheticLambda0(17));

    BadgeIcon() {
    }
}
