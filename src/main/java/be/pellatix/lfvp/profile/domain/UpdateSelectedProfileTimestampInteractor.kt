package be.pellatix.lfvp.profile.domain

import androidx.core.content.edit
import be.pellatix.lfvp.common.CurrentTimeProvider

/**
 * Marks the selected profile as used now, so DefaultShouldSelectProfileInteractor counts its hour
 * from this launch; without a selected profile nothing is stored.
 */
class UpdateSelectedProfileTimestampInteractor(
    private val repository: LocalSelectedProfileRepository,
    private val provider: CurrentTimeProvider,
) {
    operator fun invoke() {
        if (repository.getSelectedProfile().isRight()) {
            repository.profileSharedPreferencesDatasource.prefs.edit {
                putLong("pref_profile_timestamp", provider.nowInMillis)
            }
        }
    }
}
