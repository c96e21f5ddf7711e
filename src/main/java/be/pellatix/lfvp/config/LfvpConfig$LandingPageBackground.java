package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Holds one background per device class. All three must be non-null, because equals and hashCode
 * dereference them.
 */
public final class LfvpConfig$LandingPageBackground {
    public final LfvpConfig$LandingPageBackground$Tablet tablet;
    public final String tv;
    public final String phone;

    /**
     * Takes phone, tv, tablet, unlike DefaultImageOrientation's phone, tablet, tv, so check
     * argument order at call sites.
     */
    public LfvpConfig$LandingPageBackground(String phone, String tv, LfvpConfig$LandingPageBackground$Tablet tablet) {
        this.phone = phone;
        this.tv = tv;
        this.tablet = tablet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig$LandingPageBackground) {
            LfvpConfig$LandingPageBackground lfvpConfig$LandingPage = (LfvpConfig$LandingPageBackground) other;
            return phone.equals(lfvpConfig$LandingPage.phone) && tv.equals(lfvpConfig$LandingPage.tv) && tablet.equals(lfvpConfig$LandingPage.tablet);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return tablet.hashCode() + Scale$$ExternalSyntheticOutline0.m(phone.hashCode() * 31, 31, tv);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m_5("LandingPageBackground(phone=", phone, ", tv=", tv, ", tablet=").append(tablet).append(")").toString();
    }
}
