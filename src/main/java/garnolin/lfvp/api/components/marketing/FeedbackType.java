package garnolin.lfvp.api.components.marketing;

import garnolin.lfvp.api.LazySerializerFactory;
import garnolin.lfvp.api.RatingIconSerializer;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.Serializable;

/**
 * Encoded by a custom serializer, so the wire form follows that class rather than these constant
 * names.
 */
@Serializable(with = RatingIconSerializer.class)
public enum FeedbackType {
    UNKNOWN,
    CLOSE,
    VIEW,
    CALL_TO_ACTION;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final FeedbackType$Companion Companion = new FeedbackType$Companion();
    /**
     * The serializer is built on first use and cached after that.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory(8));
}
