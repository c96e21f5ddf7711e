package be.pellatix.lfvp.profile.domain;

/** user implemented condition whether the profile selection must be shown */
public interface DefaultShouldSelectProfileInteractor$ShouldSelectProfileCallback {
    /**
     * Returns true to show selection; allowSkip arrives here unchanged.
     */
    boolean shouldSelectProfile(boolean allowSkip, boolean isSelectedProfileIsOutdated);
}
