/*
 * Pairs the label sets for kid and adult profile forms, so a caller picks one by the kind of
 * profile. Equality, hashing and text all pass through to the two Label values.
 */
package be.pellatix.lfvp.profile.api;

public final class ProfileResourceProvider$ProfileFormLabelConfig {
    public final ProfileResourceProvider$ProfileFormLabelConfig$Label kid;
    public final ProfileResourceProvider$ProfileFormLabelConfig$Label adult;

    public ProfileResourceProvider$ProfileFormLabelConfig(ProfileResourceProvider$ProfileFormLabelConfig$Label kid, ProfileResourceProvider$ProfileFormLabelConfig$Label adult) {
        this.kid = kid;
        this.adult = adult;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // kid and adult are used without null checks, so both must be non-null or equals and
            // hashCode throw NullPointerException.
            return (other instanceof ProfileResourceProvider$ProfileFormLabelConfig) && kid.equals(((ProfileResourceProvider$ProfileFormLabelConfig)other).kid) && adult.equals(((ProfileResourceProvider$ProfileFormLabelConfig)other).adult);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (kid.hashCode() * 31) + adult.hashCode();
    }

    @Override
    public final String toString() {
        return "ProfileFormLabelConfig(kid=" + kid + ", adult=" + adult + ")";
    }
}
