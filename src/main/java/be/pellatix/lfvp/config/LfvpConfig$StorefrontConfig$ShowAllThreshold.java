package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Per-device integer thresholds. Equality compares phone, tablet and tv in that order and stops at
 * the first mismatch.
 */
public final class LfvpConfig$StorefrontConfig$ShowAllThreshold {
    public final int phone;
    public final int tablet;
    public final int tv;

    /**
     * Uses the same phone, tablet, tv argument order as DefaultImageOrientation. The three ints
     * are easy to swap without the compiler noticing.
     */
    public LfvpConfig$StorefrontConfig$ShowAllThreshold(int phone, int tablet, int tv) {
        this.phone = phone;
        this.tablet = tablet;
        this.tv = tv;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LfvpConfig$StorefrontConfig$ShowAllThreshold)) {
            return false;
        } else {
            LfvpConfig$StorefrontConfig$ShowAllThreshold showAllThreshold = (LfvpConfig$StorefrontConfig$ShowAllThreshold) other;
            if (phone != showAllThreshold.phone) {
                return false;
            }
            if (tablet != showAllThreshold.tablet) {
                return false;
            }
            return tv == showAllThreshold.tv;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(tv) + Scale$$ExternalSyntheticOutline0.m(tablet, Integer.hashCode(phone) * 31, 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(Scale$$ExternalSyntheticOutline0.m(phone, tablet, "ShowAllThreshold(phone=", ", tablet=", ", tv="), tv, ")");
    }
}
