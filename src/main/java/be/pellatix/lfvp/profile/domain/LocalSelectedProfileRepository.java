/*
 * Reads the selected profile from the shared-preferences datasource and wraps the outcome in an
 * Either, so callers handle a missing profile as the NoSelectedProfile error instead of a null.
 */
package be.pellatix.lfvp.profile.domain;

import arrow.core.Either;

public final class LocalSelectedProfileRepository {
    public final ProfileSharedPreferencesDatasource profileSharedPreferencesDatasource;

    public LocalSelectedProfileRepository(ProfileSharedPreferencesDatasource profileSharedPreferencesDatasource) {
        this.profileSharedPreferencesDatasource = profileSharedPreferencesDatasource;
    }

    public final Either<ProfileError, SelectedProfile> getSelectedProfile() {
        SelectedProfile profile = this.profileSharedPreferencesDatasource.loadSelectedProfile();
        if (profile == null) {
            return new Either.Left<>(ProfileError.NoSelectedProfile.INSTANCE);
        }
        return new Either.Right<>(profile);
    }
}
