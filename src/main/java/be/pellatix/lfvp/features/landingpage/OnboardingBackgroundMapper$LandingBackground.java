/*
 * Groups background values for phone, TV and tablet, where the tablet part is itself a
 * portrait/landscape pair. Equality, hashing and text output run over all three fields and defer
 * to the tablet's own methods.
 */
package be.pellatix.lfvp.features.landingpage;

public final class OnboardingBackgroundMapper$LandingBackground {
    public final String phone;
    public final String tv;
    public final OnboardingBackgroundMapper$LandingBackground$Tablet tablet;

    public OnboardingBackgroundMapper$LandingBackground(String phone, String tv, OnboardingBackgroundMapper$LandingBackground$Tablet tablet) {
        this.phone = phone;
        this.tv = tv;
        this.tablet = tablet;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnboardingBackgroundMapper$LandingBackground) {
                OnboardingBackgroundMapper$LandingBackground background = (OnboardingBackgroundMapper$LandingBackground) obj;
                // Tablet equality is delegated to Tablet.equals, so two backgrounds match only
                // when all four strings match; every field must be non-null.
                if (this.phone.equals(background.phone) && this.tv.equals(background.tv) && this.tablet.equals(background.tablet)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
        return (((this.phone.hashCode() * 31) + this.tv.hashCode()) * 31) + this.tablet.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LandingBackground(phone=");
        sb.append(this.phone);
        sb.append(", tv=");
        sb.append(this.tv);
        sb.append(", tablet=");
        sb.append(this.tablet);
        sb.append(")");
        return sb.toString();
    }
}
