/*
 * Drives a profile switcher with Select and Edit modes. screenResumed logs a screen view, loads
 * the profiles, caches their constraints and builds the view state through the view state maker;
 * later clicks read that state and cache. In Edit mode a click opens the profile form; otherwise
 * the switch interactor either allows an immediate switch or asks for a maths code dialog that the
 * pin callbacks close. Navigation and failures leave as one-shot Event values, while the screen
 * renders from the state flow, which starts at Loading.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.api.profileFormArguments
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileRepoImpl
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMakerImpl

import garnolin.lfvp.analytics.AnalyticsEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileSwitcherViewModel(
    private val profileSwitcherInteractor: ProfileRepoImpl,
    private val viewStateMaker: ProfileSwitcherViewStateMakerImpl,
    private val switchProfileInteractor: SwitchProfileInteractor,
    private val activateProfileInteractor: ActivateProfileInteractor,
    private val selectedProfileRepository: LocalSelectedProfileRepository,
    private val profileCallbacks: ProfileCallbacks
) : ViewModel() {

    val state = MutableStateFlow<ProfileSwitcherViewState>(ProfileSwitcherViewState.Loading)
    /**
     * No replay: events emitted while nothing collects are lost.
     */
    val event = MutableSharedFlow<Event>()

    // The account's constraints from the last read, handed to the form when a profile is edited.
    private var constraints: Constraints? = null

    fun onBackPressed() {
        // `update` may rerun the lambda if the state changes concurrently, so switchMode must not
        // have side effects. Back leaves Edit mode for Select; otherwise it closes the screen.
        val current = state.value
        // Loading also counts as not Edit, so back during loading closes the screen.
        if (current !is ProfileSwitcherViewState.Profiles || current.mode != ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit) {
            viewModelScope.launch { event.emit(Event.ToPreviousScreen) }
            return
        }
        state.update { oldState ->
            viewStateMaker.switchMode(
                oldState,
                ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select
            )
        }
    }

    fun screenResumed(profileSwitcherMode: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode) {
        val analyticsEventTracker = profileCallbacks.analyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        // Default extras are copied into an insertion-ordered map first, so screen_name is added
        // after them and replaces any default with that key.
        extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        extras["screen_name"] = "profiles"
        analyticsEventTracker.logEvent(AnalyticsEvent.ScreenViewEvent("profiles", extras))
        // Profiles are reloaded on each resume. If the selected profile cannot be read its id is
        // null and no selection is passed on; a failed load emits Failure and leaves the state as
        // it was, Loading on a first visit.
        viewModelScope.launch {
            profileSwitcherInteractor.getProfiles().fold(
                ifLeft = { event.emit(Event.Failure(it)) },
                ifRight = { profiles ->
                    constraints = profiles.constraints
                    val selectedProfileId = selectedProfileRepository.getSelectedProfile().getOrNull()?.id
                    state.value = viewStateMaker.make(profiles, profileSwitcherMode, selectedProfileId)
                },
            )
        }
    }

    /**
     * In Select mode the profile is switched to; picking a grown-up profile from the kids zone
     * asks for the maths code first.
     */
    fun onProfileItemClicked(profile: Profile) {
        // In Edit mode a profile opens its form instead.
        val current = state.value
        // Copied into a local val so the null check can smart-cast and the launched coroutine sees
        // the value that was checked.
        val constraints = constraints
        // Before the first successful load constraints are null, so an Edit-mode click falls
        // through to switching the profile.
        if (current is ProfileSwitcherViewState.Profiles && current.mode == ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit && constraints != null) {
            // Main wins over kid: a main profile flagged as a kid still opens a Main form.
            val type = if (profile.isMain) ProfileFormType.Main else if (profile.isKid) ProfileFormType.Kid else ProfileFormType.Unrestricted
            viewModelScope.launch { event.emit(Event.NavigateToProfileForm(profileFormArguments(type, constraints, profile))) }
            return
        }
        val selectedProfile = SelectedProfile(profile.id.id, profile.name, profile.color.start, profile.color.end, profile.isKid)
        when (switchProfileInteractor.switchProfile(selectedProfile)) {
            // The dialog keeps the target profile for onCorrectPinEntered; if the state is not
            // Profiles it is left as it is and no dialog shows.
            SwitchProfileInteractor.Result.ExitKids -> state.update { oldState ->
                (oldState as? ProfileSwitcherViewState.Profiles)
                    ?.copy(mathCodeDialog = ProfileSwitcherViewState.Profiles.MathCodeDialog(selectedProfile))
                    ?: oldState
            }
            // This branch only navigates; this view model calls no activation here.
            SwitchProfileInteractor.Result.SwitchProfile -> viewModelScope.launch { event.emit(Event.ToNextScreen) }
        }
    }

    fun onManageProfilesClicked() {
        state.update { oldState ->
            viewStateMaker.switchMode(oldState, ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit)
        }
    }

    fun onAddProfileClicked() {
        // Only logs the click; nothing here navigates to the form.
        profileCallbacks.analyticsEventTracker.logProfileCreateButtonClickedEvent()
    }

    // The maths code was solved: the grown-up profile is activated and the kids zone left.
    fun onCorrectPinEntered(mathCodeDialog: ProfileSwitcherViewState.Profiles.MathCodeDialog) {
        // Order: the dialog closes, the profile is activated, then ToNextScreen is emitted.
        closeMathCodeDialog()
        activateProfileInteractor.activateProfile(mathCodeDialog.selectedProfile)
        viewModelScope.launch { event.emit(Event.ToNextScreen) }
    }

    fun onIncorrectPinEntered() {
        // A wrong answer just closes the dialog; no event is emitted and no profile is activated.
        closeMathCodeDialog()
    }

    fun onMathCodeDismissRequest() {
        profileCallbacks.analyticsEventTracker.logProfileKidsLockCancelClickedEvent()
        closeMathCodeDialog()
    }

    private fun closeMathCodeDialog() {
        state.update { oldState ->
            (oldState as? ProfileSwitcherViewState.Profiles)?.copy(mathCodeDialog = null) ?: oldState
        }
    }

    sealed class Event {

        data object ToPreviousScreen : Event()

        data object ToNextScreen : Event()

        data class Failure(
                val profileError: ProfileError
        ) : Event()

        data class NavigateToProfileForm(
                val profileFormArgs: ProfileFormFragmentArguments
        ) : Event()
    }
}
