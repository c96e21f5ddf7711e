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
public enum ButtonIcon {
    UNKNOWN,
    PLAY,
    BLOCKED,
    TVOD,
    RESTART,
    UPSELL,
    PASSPORT,
    INFO;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final ButtonIcon$Companion Companion = new ButtonIcon$Companion();
    /**
     * PUBLICATION may build the serializer more than once under contention, but only one value is
     * ever published.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIcon$$ExternalSyntheticLambda0(19));

    ButtonIcon() {
    }
}
