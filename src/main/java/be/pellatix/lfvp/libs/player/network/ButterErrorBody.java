package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

/**
 * An error payload with one required int, code. equals and hashCode depend on code alone.
 */
@Serializable
public final class ButterErrorBody {
    public static final ButterErrorBody$Companion Companion = new ButterErrorBody$Companion();
    public final int code;

    // Used by the serializer; seenFields is the bit mask of decoded elements.
    public ButterErrorBody(int seenFields, int code) {
        // Without bit 1, code was absent from the input. Throwing keeps the placeholder 0 from
        // passing as a real code.
        if (1 != (seenFields & 1)) {
            EnumsKt.throwMissingFieldException(seenFields, 1, ButterErrorBody$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButterErrorBody)) {
            return false;
        }
        ButterErrorBody butterErrorBody = (ButterErrorBody) obj;
        // Two bodies with the same code are equal.
        return this.code == butterErrorBody.code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final java.lang.String toString() {
        return "ButterErrorBody(code=" + this.code + ")";
    }

}
