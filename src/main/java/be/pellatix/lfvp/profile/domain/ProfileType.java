package be.pellatix.lfvp.profile.domain;

/** Type of a profile: unrestricted or kid. */
public abstract class ProfileType {
}
