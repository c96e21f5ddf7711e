/*
 * Immutable value pair of two strings, portrait and landscape, with value-based equality, hashing
 * and a readable string form.
 */
package be.pellatix.lfvp.authentication.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class AuthenticationPageBackgroundProvider$LandingBackground$Tablet {
    public final String portrait;
    public final String landscape;

    public AuthenticationPageBackgroundProvider$LandingBackground$Tablet(String portrait, String landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticationPageBackgroundProvider$LandingBackground$Tablet)) {
            return false;
        }
        AuthenticationPageBackgroundProvider$LandingBackground$Tablet other = (AuthenticationPageBackgroundProvider$LandingBackground$Tablet) obj;
        // Two instances are equal only when both strings match by content, not by reference.
        if (this.portrait.equals(other.portrait) && this.landscape.equals(other.landscape)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Portrait is weighted by 31 before landscape is added, so swapping the two values usually
        // changes the hash; for example, hashes 2 and 5 give 2*31+5 = 67.
        return this.landscape.hashCode() + (this.portrait.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m("Tablet(portrait=", this.portrait, ", landscape=", this.landscape, ")");
    }
}
