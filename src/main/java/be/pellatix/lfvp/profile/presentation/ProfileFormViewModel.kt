/*
 * Runs a form that creates or edits one profile. The constructor turns the fragment arguments and
 * account constraints into a single ProfileForm.State in a MutableStateFlow, and each update
 * method replaces it with a copy. deleteProfile and createOrUpdate read the derived canDelete and
 * commitState, stop when those are null, and otherwise call the CRUD interactor in viewModelScope
 * with isLoading set. Results leave through events: HandleError after isLoading is reset on
 * failure, CloseScreen on success.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCrudInteractor
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.Color
import be.pellatix.lfvp.profile.presentation.domain.HandleError
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.lfvp.profile.presentation.domain.labelConfigFromMode

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProfileFormViewModel(
    private val args: ProfileFormFragmentArguments,
    private val profileCallbacks: ProfileCallbacks,
    private val profileCrudInteractor: ProfileCrudInteractor,
    private val profileAppModeProvider: ServerEnvRepo,
    private val selectedProfileRepo: LocalSelectedProfileRepository,
    private val activateProfileInteractor: ActivateProfileInteractor
) : ViewModel() {

    /**
     * Fixed for the life of the view model: Modify with the edited profile's rawId when there is
     * one, else Creation, so saving and labels never switch mode.
     */
    val mode: ProfileFormMode = args.profileToEdit?.rawId?.let { ProfileFormMode.Modify(it) }
        ?: ProfileFormMode.Creation

    val state: MutableStateFlow<ProfileForm.State>
    /**
     * No replay or buffer: emit suspends until current collectors take the event, and an event
     * emitted while nothing collects is dropped.
     */
    val events: MutableSharedFlow<ProfileForm.Event> = MutableSharedFlow()

    init {
        // Main forms are never kids forms; other types are when the edited profile is a kid or the
        // type is Kid. Example: Unrestricted with an edited kid profile gives true, Main with one
        // gives false.
        val selectEditedAsKid = args.profileFormType != ProfileFormType.Main && (args.profileToEdit?.isKid ?: false || args.profileFormType == ProfileFormType.Kid)
        val mainProfileMinimumAge = if (args.profileFormType == ProfileFormType.Main) args.constraints.mainProfileMinimumAge else null

        // Null when no profile is edited or it has no birthDate; otherwise the stored millis
        // become a Calendar, flagged valid when its year is at least minimumBirthYear.
        val birthdate = args.profileToEdit?.birthDate?.let {
            var date = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = it }
            mainProfileMinimumAge?.let { age ->
                val ofAge = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.YEAR, -age) }
                // A birthdate later than today minus the minimum age is replaced by that date:
                // with an age of 18, someone born three years ago is shown as born eighteen years
                // ago today.
                date = if (date.after(ofAge)) ofAge else date
            }
            ProfileForm.State.Birthdate(date, date.get(Calendar.YEAR) >= args.constraints.minimumBirthYear)
        }
        // With no edited profile, name, gender, colorId, birthdate and currentProfileId all start
        // null.
        state = MutableStateFlow(
            ProfileForm.State(
                labels = labels(selectEditedAsKid),
                currentProfileId = args.profileToEdit?.rawId?.let(Profile::Id),
                name = args.profileToEdit?.name,
                birthdate = birthdate,
                gender = args.profileToEdit?.gender,
                colorId = args.profileToEdit?.color?.id,
                formType = args.profileFormType,
                mainProfileMinimumAge = mainProfileMinimumAge,
                availableColors = args.constraints.availableColors.map { Color(it.id, it.start, it.end, it.name) },
                isLoading = false,
                isKidsProfile = selectEditedAsKid,
                maxAdultProfileCount = args.constraints.maximumAdultProfileCount,
                maxProfileCount = args.constraints.maximumProfileCount,
                canGoBack = true,
                minBirthYear = args.constraints.minimumBirthYear,
                suggestedKidsProfileAgeThreshold = args.constraints.suggestedKidsProfileAgeThreshold,
                profileLimitLabel = args.constraints.profileLimitLabel,
                kidsProfileDescription = args.constraints.kidsProfileDescription
            )
        )
    }

    // Male and female labels depend on the mode and the kids flag; undefined always uses
    // gender_undefined.
    private fun labels(isKid: Boolean): ProfileForm.State.Labels {
        val labelConfig = labelConfigFromMode(mode, isKid)
        // Delete always uses the adult-profile removal string, whatever isKid is, while title and
        // commit follow the fixed mode.
        return ProfileForm.State.Labels(
            title = labelConfig.title,
            genderDict = mapOf(
                Gender.MALE to labelConfig.genderMale,
                Gender.FEMALE to labelConfig.genderFemale,
                Gender.UNDEFINED to R.string.gender_undefined
            ),
            commit = labelConfig.commit,
            delete = R.string.profile_form_remove_adult_profile
        )
    }

    fun updateName(name: String) = state.update { it.copy(name = name) }

    // A birthdate counts from minBirthYear on.
    fun updateBirthDate(date: Calendar) =
        state.update { it.copy(birthdate = ProfileForm.State.Birthdate(date, date.get(Calendar.YEAR) >= it.minBirthYear)) }

    // The state is returned unchanged when the profile type cannot be changed.
    fun updateIsKidProfile(isKid: Boolean) = state.update {
        // Labels are rebuilt with the new flag so the title and gender words match the chosen
        // kind.
        if (!it.canChangeProfileType) it else it.copy(isKidsProfile = isKid, labels = labels(isKid))
    }

    fun updateGender(gender: Gender) = state.update { it.copy(gender = gender) }

    fun updateColorId(colorId: Int) = state.update { it.copy(colorId = colorId) }

    fun deleteProfile() {
        // When canDelete is null the call does nothing: no loading and no event.
        val deleteInfo = state.value.canDelete ?: return
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            // On failure isLoading is reset before the error is emitted so the form can be used
            // again; on success it stays true while the screen closes.
            profileCrudInteractor.delete(deleteInfo.currentProfileId.id).fold(
                ifLeft = { state.update { s -> s.copy(isLoading = false) }; events.emit(HandleError(it)) },
                ifRight = { events.emit(ProfileForm.Event.CloseScreen) },
            )
        }
    }

    /**
     * Only a complete form is sent: a new profile in Creation mode, else the edited one. The saved
     * profile becomes the selected one when activateOnCommit asks for it, or when it is the
     * selected one and its kids flag changed.
     */
    fun createOrUpdate() {
        // An incomplete form returns here without setting isLoading or emitting anything.
        val commit = state.value.commitState ?: return
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            val result = when (val mode = mode) {
                ProfileFormMode.Creation -> profileCrudInteractor.create(commit.name, commit.gender, commit.isKidsProfile, commit.birthdate, commit.colorId)
                is ProfileFormMode.Modify -> profileCrudInteractor.update(mode.rawId, commit.name, commit.gender, commit.isKidsProfile, commit.birthdate, commit.colorId)
            }
            // Example: the selected profile is a with isKid false and the saved profile a is now a
            // kid, so it is activated again. If the selected profile cannot be read, only
            // activateOnCommit leads to activation.
            result.fold(
                ifLeft = { state.update { s -> s.copy(isLoading = false) }; events.emit(HandleError(it)) },
                ifRight = { profile ->
                    val selected = selectedProfileRepo.getSelectedProfile().getOrNull()
                    val switchedToKidZone = selected?.id == profile.id.id && selected.isKid != profile.isKid
                    if (args.activateOnCommit || switchedToKidZone) {
                        activateProfileInteractor.activateProfile(
                            SelectedProfile(profile.id.id, profile.name, profile.color.start, profile.color.end, profile.isKid)
                        )
                    }
                    events.emit(ProfileForm.Event.CloseScreen)
                },
            )
        }
    }

    data class CommitResult(
        val profile: Profile,
        val currentSelectedProfileSwitchedToKidZone: Boolean
    )

}
