/*
 * Singleton marker for the unrestricted profile type; any two instances count as equal, which is
 * why hashCode returns a single fixed constant for all of them.
 */
package be.pellatix.lfvp.profile.domain;

public final class ProfileType$Unrestricted extends ProfileType {
    public static final ProfileType$Unrestricted INSTANCE = new ProfileType$Unrestricted();

    @Override
    public final String toString() {
        return "Unrestricted";
    }

    @Override
    public final int hashCode() {
        return 1419818346;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ProfileType$Unrestricted) ? false : true;
        }
    }
}
