/*
 * Pairs a raw, untyped list of profiles with the constraints that apply to them, and gives
 * equality, hashing and text over both fields.
 */
package be.pellatix.lfvp.profile.domain;


import java.util.ArrayList;

/* [Profiles] holds a list of profiles and their [Constraints] */
public final class Profiles {
    /**
     * The element type of this raw list is not checked, so callers must cast what they read from
     * it.
     */
    public final ArrayList profiles;
    public final Constraints constraints;

    public Profiles(ArrayList profiles, Constraints constraints) {
        this.profiles = profiles;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Profiles)) {
            return false;
        } else {
            Profiles that = (Profiles) other;
            return this.profiles.equals(that.profiles) && this.constraints.equals(that.constraints);
        }
    }

    @Override
    public final int hashCode() {
        // The hash is profilesHash * 31 + constraintsHash; for example, 4 and 5 give 124 + 5 =
        // 129.
        int result = this.profiles.hashCode();
        result = result * 31 + this.constraints.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String profilesText = this.profiles.toString();
        return "Profiles(profiles=" + profilesText + ", constraints=" + this.constraints + ")";
    }
}
