package garnolin.lfvp.api.components.marketing;

import garnolin.lfvp.api.LazySerializerFactory;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class FeedbackRequest {
    /**
     * Exposes the serializer for this class.
     */
    public static final FeedbackRequest$Companion Companion = new FeedbackRequest$Companion();
    /**
     * Lazily holds the serializer for "action". PUBLICATION mode may run the factory more than
     * once when threads race, but every caller sees the same published value.
     */
    public static final Lazy[] $childSerializers = {LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory(7))};
    public final FeedbackType action;

    // Used by the generated serializer; bit 0 of i marks that "action" was read.
    public FeedbackRequest(int i, FeedbackType feedbackType) {
        if ((i & 1) != 0) {
            this.action = feedbackType;
        } else {
            // Always throws when "action" was not read, so the next throw is never reached.
            EnumsKt.throwMissingFieldException(i, 1, FeedbackRequest$$serializer.INSTANCE.getDescriptor());
            throw new KotlinNothingValueException();
        }
    }

    public FeedbackRequest(FeedbackType feedbackType) {
        this.action = feedbackType;
    }

    public String toString() {
        return "FeedbackRequest(action=" + this.action + ')';
    }

    public int hashCode() {
        return this.action.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackRequest)) {
            return false;
        }
        // Compares enum constants by identity, which matches hashCode on the same field.
        return this.action == ((FeedbackRequest) obj).action;
    }
}
