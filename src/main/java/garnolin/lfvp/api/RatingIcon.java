package garnolin.lfvp.api;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.Serializable;

/**
 * Names the server sends that are not listed here decode as UNKNOWN instead of failing.
 */
@Serializable(with = RatingIconSerializer.class)
public enum RatingIcon {
    UNKNOWN,
    PP,
    PG_6,
    PG_9,
    PG_10,
    PG_12,
    PG_14,
    PG_16,
    PG_18,
    VIOLENCE,
    FEAR,
    SEX,
    DRUGS,
    BAD_LANGUAGE,
    DISCRIMINATION;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final RatingIcon$Companion Companion = new RatingIcon$Companion();
    /**
     * Built once on first use. PUBLICATION lets racing threads each build it, but all of them get
     * the first stored value.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RatingIconSerializerProvider(0));
}
