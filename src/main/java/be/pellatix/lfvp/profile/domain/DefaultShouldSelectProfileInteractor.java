package be.pellatix.lfvp.profile.domain;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

/**
 * Decides whether profile selection is shown. Unauthenticated users never see it, a missing
 * timestamp forces it, and otherwise the callback decides using the outdated flag.
 */
public final class DefaultShouldSelectProfileInteractor {
    public final DefaultAuthenticationRepository authenticationManager;
    public final LocalSelectedProfileRepository selectedProfileRepository;
    public final CurrentTimeProvider currentTimeProvider;
    public final ShouldSelectProfileCallback thunk;

    /**
     * @param thunk callback to make the decision based on whether the selected profile is outdated
     */
    public DefaultShouldSelectProfileInteractor(
            DefaultAuthenticationRepository authenticationManager,
            LocalSelectedProfileRepository selectedProfileRepository,
            CurrentTimeProvider currentTimeProvider,
            ShouldSelectProfileCallback thunk
    ) {
        this.authenticationManager = authenticationManager;
        this.selectedProfileRepository = selectedProfileRepository;
        this.currentTimeProvider = currentTimeProvider;
        this.thunk = thunk;
    }

    /**
     * Returns true if the user should (be forced to) select a profile
     * @param allowSkip passed on to the callback
     */
    public final Boolean shouldSelectProfile(boolean allowSkip) {
        // we can only select profiles if the user has authenticated
        if (!this.authenticationManager.isUserAuthenticated()) {
            return Boolean.FALSE;
        }
        // Our goal here is to calculate if the selected profile is "outdated"
        // The -1 default marks a missing key, so a stored timestamp of exactly -1 is also
        // treated as no selected profile.
        long storedTimestamp = selectedProfileRepository.profileSharedPreferencesDatasource.prefs
                .getLong("pref_profile_timestamp", -1L);
        // -1 means that no timestamp was stored
        Boolean isOutdated = null;
        if (storedTimestamp != -1L) {
            // the selected profile is outdated when it was selected more than an hour ago
            isOutdated = this.currentTimeProvider.getNowInMillis() - storedTimestamp > 3600000L;
        }

        // Stays true when no timestamp was stored, so that forces selection without asking the
        // callback.
        boolean shouldSelect = true;
        if (isOutdated != null) {
            boolean outdated = isOutdated.equals(Boolean.TRUE);
            // Only reached when a timestamp was stored.
            shouldSelect = this.thunk.shouldSelectProfile(allowSkip, outdated);
        }
        return shouldSelect;
    }

    /** user implemented condition whether the profile selection must be shown */
    public interface ShouldSelectProfileCallback {
        /**
         * Returns true to show selection; allowSkip arrives here unchanged.
         */
        boolean shouldSelectProfile(boolean allowSkip, boolean isSelectedProfileIsOutdated);
    }
}
