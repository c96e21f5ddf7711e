/*
 * Holds the profiles, subscriptions and constraints that belong together, with equality, hashing
 * and text built from all three fields.
 */
package be.pellatix.lfvp.profile.domain;


import java.util.ArrayList;
import java.util.List;

public final class ProfileOverview {
    public final ArrayList<Profile> profiles;
    public final Subscriptions subscriptions;
    public final Constraints constraints;

    public ProfileOverview(ArrayList<Profile> profiles, Subscriptions subscriptions, Constraints constraints) {
        this.profiles = profiles;
        this.subscriptions = subscriptions;
        this.constraints = constraints;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this overview and its
     * hash.
     */
    public final List<Profile> getProfiles() {
        return this.profiles;
    }

    public final Constraints getConstraints() {
        return this.constraints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProfileOverview)) {
            return false;
        } else {
            ProfileOverview that = (ProfileOverview) other;
            // Equal only when all three fields are equal; the profile lists compare element by
            // element in order.
            return this.profiles.equals(that.profiles) && this.subscriptions.equals(that.subscriptions) && this.constraints.equals(that.constraints);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes as (p * 31 + s) * 31 + c; for example, hashes 1, 2 and 3
        // give 961 + 62 + 3 = 1026.
        int result = this.profiles.hashCode();
        result = result * 31 + this.subscriptions.hashCode();
        result = result * 31 + this.constraints.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String profilesText = this.profiles.toString();
        return "ProfileOverview(profiles=" + profilesText + ", subscriptions=" + this.subscriptions + ", constraints=" + this.constraints + ")";
    }
}
