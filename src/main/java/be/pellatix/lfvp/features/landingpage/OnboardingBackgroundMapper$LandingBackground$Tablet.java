/*
 * Holds a portrait and a landscape string as an immutable value. It is compared field by field,
 * hashed from both fields and printed as Tablet(portrait=..., landscape=...).
 */
package be.pellatix.lfvp.features.landingpage;

public final class OnboardingBackgroundMapper$LandingBackground$Tablet {
    public final String portrait;
    public final String landscape;

    public OnboardingBackgroundMapper$LandingBackground$Tablet(String portrait, String landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnboardingBackgroundMapper$LandingBackground$Tablet) {
                OnboardingBackgroundMapper$LandingBackground$Tablet tablet = (OnboardingBackgroundMapper$LandingBackground$Tablet) obj;
                // Both fields must be non-null here and in hashCode, since each method calls a
                // method on them.
                if (this.portrait.equals(tablet.portrait) && this.landscape.equals(tablet.landscape)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With a portrait hash of 1 and a landscape hash of 2, the result is 1*31+2 = 33.
        return (this.portrait.hashCode() * 31) + this.landscape.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Tablet(portrait=");
        sb.append(this.portrait);
        sb.append(", landscape=");
        sb.append(this.landscape);
        sb.append(")");
        return sb.toString();
    }
}
