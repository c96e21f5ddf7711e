package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The profile form's pieces. */
object ProfileForm {
    /**
     * Derived values below are computed once per instance, and copy() recomputes them.
     */
    data class State(
        val labels: Labels,
        val currentProfileId: Profile.Id?,
        val name: String?,
        val birthdate: Birthdate?,
        val gender: Gender?,
        val colorId: Int?,
        val formType: ProfileFormType,
        val mainProfileMinimumAge: Int?,
        val availableColors: List<Color>,
        val isLoading: Boolean,
        val isKidsProfile: Boolean,
        val maxAdultProfileCount: Int,
        val maxProfileCount: Int,
        val canGoBack: Boolean,
        val minBirthYear: Int,
        val suggestedKidsProfileAgeThreshold: Int?,
        val profileLimitLabel: String,
        val kidsProfileDescription: String?,
    ) {
        val firstLetterOfName = name?.firstLetterOrNull()

        // The main profile can never be deleted
        val canDelete =
            if (formType == ProfileFormType.Main) {
                null
            } else {
                // Stays null while there is no profile id, so a form without an id offers no delete.
                currentProfileId?.let {
                    DeleteInfo(
                        currentProfileId = it,
                    )
                }
            }

        val canChangeProfileType =
            formType == ProfileFormType.Unrestricted

        /**
         * Null unless the name is non-blank, the birthdate is present and valid, and gender and
         * colorId are set.
         */
        val commitState =
            if (name == null ||
                name.isBlank() ||
                birthdate == null ||
                !birthdate.isValid ||
                gender == null ||
                colorId == null
            ) {
                null
            } else {
                CommitState(
                    name = name,
                    gender = gender,
                    isKidsProfile = isKidsProfile,
                    birthdate = birthdate.domain,
                    colorId = colorId,
                )
            }

        /**
         * Only a complete, valid form can be committed.
         */
        val canCommit =
            commitState != null

        /**
         * String resource ids for the form. genderDict maps each Gender to its label.
         */
        data class Labels(
            @StringRes val title: Int,
            val genderDict: Map<Gender, Int>,
            @StringRes val commit: Int,
            @StringRes val delete: Int,
        )

        /**
         * Validity is kept apart from the date so that an invalid date can still be shown.
         */
        data class Birthdate(
            val domain: Calendar,
            val isValid: Boolean,
        ) {
            /**
             * Formatted once, with the device's default locale, for example 5 March 2001 becomes
             * "05/03/2001".
             */
            val humanReadable = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(domain.time)
        }
    }

    /** What the form's view model tells its screen: reload, or show an error. */
    sealed class Event {
        data object CloseScreen : Event()
    }
}
