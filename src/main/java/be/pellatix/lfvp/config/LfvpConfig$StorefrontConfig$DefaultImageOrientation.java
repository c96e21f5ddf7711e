package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Per-device string settings. A null field makes equals or hashCode throw NullPointerException.
 */
public final class LfvpConfig$StorefrontConfig$DefaultImageOrientation {
    public final String tablet;
    public final String tv;
    public final String phone;

    /**
     * Arguments go phone, tablet, tv, which differs from the field declarations and from
     * LandingPageBackground.
     */
    public LfvpConfig$StorefrontConfig$DefaultImageOrientation(String phone, String tablet, String tv) {
        this.phone = phone;
        this.tablet = tablet;
        this.tv = tv;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig$StorefrontConfig$DefaultImageOrientation) {
            LfvpConfig$StorefrontConfig$DefaultImageOrientation defaultImageOrientation = (LfvpConfig$StorefrontConfig$DefaultImageOrientation) other;
            return phone.equals(defaultImageOrientation.phone) && tablet.equals(defaultImageOrientation.tablet) && tv.equals(defaultImageOrientation.tv);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return tv.hashCode() + Scale$$ExternalSyntheticOutline0.m(phone.hashCode() * 31, 31, tablet);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(Anchor$$ExternalSyntheticOutline0.m_5("DefaultImageOrientation(phone=", phone, ", tablet=", tablet, ", tv="), tv, ")");
    }
}
