/*
 * Immutable value that groups a phone string, a tv string and the nested Tablet portrait/landscape
 * pair. Equality, hashing and the string form all cover all three fields, so two instances built
 * from the same values behave as one key in sets and maps.
 */
package be.pellatix.lfvp.authentication.api;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

public final class AuthenticationPageBackgroundProvider$LandingBackground {
    public final String phone;
    public final String tv;
    public final AuthenticationPageBackgroundProvider$LandingBackground$Tablet tablet;

    public AuthenticationPageBackgroundProvider$LandingBackground(String phone, String tv, AuthenticationPageBackgroundProvider$LandingBackground$Tablet tablet) {
        this.phone = phone;
        this.tv = tv;
        this.tablet = tablet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticationPageBackgroundProvider$LandingBackground)) {
            return false;
        }
        AuthenticationPageBackgroundProvider$LandingBackground other = (AuthenticationPageBackgroundProvider$LandingBackground) obj;
        // The tablet field is compared through Tablet.equals, so its nested portrait and landscape
        // strings must also match by content.
        if (this.phone.equals(other.phone) && this.tv.equals(other.tv) && this.tablet.equals(other.tablet)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The Tablet hash, which already mixes portrait and landscape, is added to the result that
        // combines the phone hash, scaled by 31, with the tv string.
        return this.tablet.hashCode() + Scale$$ExternalSyntheticOutline0.m(this.phone.hashCode() * 31, 31, this.tv);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LandingBackground(phone=");
        sb.append(this.phone);
        sb.append(", tv=");
        sb.append(this.tv);
        sb.append(", tablet=");
        // Appending the Tablet object uses its own toString, so the output nests as
        // LandingBackground(..., tablet=Tablet(portrait=..., landscape=...)).
        sb.append(this.tablet);
        sb.append(")");
        return sb.toString();
    }
}
