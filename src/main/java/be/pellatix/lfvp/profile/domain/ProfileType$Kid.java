/*
 * Singleton marker for the kid profile type; any two instances are equal, so hashCode returns one
 * fixed constant and toString yields Kid.
 */
package be.pellatix.lfvp.profile.domain;

public final class ProfileType$Kid extends ProfileType {
    public static final ProfileType$Kid INSTANCE = new ProfileType$Kid();

    @Override
    public final String toString() {
        return "Kid";
    }

    @Override
    public final int hashCode() {
        return 2127917136;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ProfileType$Kid) ? false : true;
        }
    }
}
