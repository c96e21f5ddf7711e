package be.pellatix.lfvp.config;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class LfvpConfig$LandingPageBackground$Tablet {
    public final String landscape;
    public final String portrait;

    /**
     * Arguments go portrait then landscape, the reverse of the field declarations. Swapped strings
     * still compile.
     */
    public LfvpConfig$LandingPageBackground$Tablet(String portrait, String landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig$LandingPageBackground$Tablet) {
            LfvpConfig$LandingPageBackground$Tablet lfvpConfig$Tablet = (LfvpConfig$LandingPageBackground$Tablet) other;
            return portrait.equals(lfvpConfig$Tablet.portrait) && landscape.equals(lfvpConfig$Tablet.landscape);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a portrait hash of 2 and a landscape hash of 3 give 2*31+3 = 65.
        return landscape.hashCode() + (portrait.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m("Tablet(portrait=", portrait, ", landscape=", landscape, ")");
    }
}
