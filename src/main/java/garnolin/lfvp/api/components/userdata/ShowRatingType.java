package garnolin.lfvp.api.components.userdata;

import garnolin.lfvp.api.RatingIcon$$ExternalSyntheticLambda0;
import garnolin.lfvp.api.RatingIconSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.Serializable;

/**
 * Encoding is delegated to RatingIconSerializer, not the default enum serializer, so constant
 * names alone do not define the wire form.
 */
@Serializable(with = RatingIconSerializer.class)
public enum ShowRatingType {
    UNKNOWN,
    LIKE,
    DISLIKE,
    SUPER_LIKE;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final ShowRatingType$Companion Companion = new ShowRatingType$Companion();
    /**
     * PUBLICATION lets racing threads each build the serializer, but every caller then sees the
     * one value stored first.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIcon$$ExternalSyntheticLambda0(14));

    ShowRatingType() {
    }
}
