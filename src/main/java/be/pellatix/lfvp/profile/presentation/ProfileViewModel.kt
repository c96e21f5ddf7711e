/*
 * Drives the profile overview screen and exposes two flows. `state` holds Loading until a load
 * succeeds, then the mapped Items, which also carry the maths code and wrong code dialogs. `event`
 * carries one-shot outcomes: a failure, a url to open or a finished profile switch. A click goes
 * through `switchProfileInteractor`. Leaving the kids zone opens the maths code: a correct answer
 * activates the profile, a wrong one shows the wrong code dialog, and Try again reopens the maths
 * code for the same profile. Analytics events start from the tracker's default extras before
 * screen-specific keys are added.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewViewStateMapper
import garnolin.lfvp.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProfileViewModel(
    val profileOverviewListInteractor: ProfileOverviewListInteractor,
    val viewStateMapper: ProfileOverviewViewStateMapper,
    val profileCallbacks: ProfileCallbacks,
    val switchProfileInteractor: SwitchProfileInteractor,
    val activateProfileInteractor: ActivateProfileInteractor,
) : ViewModel() {

    /**
     * A `MutableSharedFlow` built with no replay or buffer drops an event emitted while nothing
     * collects, so the screen must be collecting before actions fire.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event

    /**
     * Each dialog handler below leaves Loading as it is, so dialogs only change once items are
     * shown.
     */
    private val _state = MutableStateFlow<ProfileOverviewListViewState>(
        ProfileOverviewListViewState.Loading
    )
    val state: StateFlow<ProfileOverviewListViewState> = _state

    fun onProfileOverviewScreenCreated() {
        // Tracks the profile screen view together with the default analytics extras
        val extras = defaultExtras()
        extras["screen_name"] = "profile"
        profileCallbacks.analyticsEventTracker.logEvent(AnalyticsEvent.ScreenViewEvent("profile", extras))
    }

    // Defaults go in first so a key set afterwards overrides any default with the same key.
    private fun defaultExtras(): LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
        @Suppress("UNCHECKED_CAST")
        putAll(profileCallbacks.analyticsEventTracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
    }

    fun onScreenResumed() {
        // Runs in `viewModelScope`, so a load still running is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            onScreenResumedInternal()
        }
    }

    // The overview is read again on every resume, so a profile made or edited elsewhere shows up.
    private suspend fun onScreenResumedInternal() {
        // A failed load only emits `Failure` and keeps the current state, so the screen stays on
        // Loading or on the last items; a success replaces the whole state with what the mapper
        // builds.
        profileOverviewListInteractor.getItems().fold(
            ifLeft = { _event.emit(Event.Failure(it)) },
            ifRight = { items -> _state.value = viewStateMapper.map(items) },
        )
    }

    /**
     * Picking a grown-up profile from the kids zone asks for the maths code first; any other pick
     * switches at once.
     */
    fun onProfileClicked(profile: Profile) {
        // Both colour ends and the kid flag are copied, so the dialog and the activation use this
        // snapshot rather than the `Profile`.
        val selectedProfile = SelectedProfile(profile.id.id, profile.name, profile.color.start, profile.color.end, profile.isKid)
        when (switchProfileInteractor.switchProfile(selectedProfile)) {
            SwitchProfileInteractor.Result.ExitKids -> _state.update { viewStateMapper.showMathCodeDialog(selectedProfile, it) }
            // `emit` suspends while this method does not, so it is launched in `viewModelScope`.
            SwitchProfileInteractor.Result.SwitchProfile -> viewModelScope.launch { _event.emit(Event.ProfileSwitched) }
        }
    }

    // The maths code was solved: the grown-up profile is activated and the kids zone left.
    fun onCorrectPinEntered(dialog: ProfileOverviewListViewState.Items.MathCodeDialog) {
        // The maths dialog is closed before activation, so it is gone even when Loading keeps the
        // state unchanged.
        onMathCodeDismissRequest(dialog)
        activateProfileInteractor.activateProfile(dialog.selectedProfile)
        viewModelScope.launch { _event.emit(Event.ProfileSwitched) }
    }

    fun onWrongPinEntered(dialog: ProfileOverviewListViewState.Items.MathCodeDialog) {
        // The maths dialog is swapped for the wrong code dialog in one update, carrying the same
        // selected profile so Try again can reopen the code for it.
        _state.update { state ->
            when (state) {
                is ProfileOverviewListViewState.Items -> state.copy(
                    mathCodeDialog = null,
                    wrongCodeDialogViewState = ProfileOverviewListViewState.Items.WrongCodeDialogViewState(dialog.selectedProfile),
                )
                ProfileOverviewListViewState.Loading -> state
            }
        }
    }

    // Try again opens a new maths code; the kidslock_retry event is logged after the dialog state is set.
    fun onWrongCodeTryAgainClicked(profile: SelectedProfile) {
        _state.update { viewStateMapper.showMathCodeDialog(profile, it) }
        val extras = defaultExtras()
        extras["screen_name"] = "kidslock"
        profileCallbacks.analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("kidslock_retry", extras))
    }

    /**
     * Only the wrong code dialog is closed; the list and any maths dialog stay as they are.
     */
    fun onWrongCodeCancelClicked() {
        _state.update { state ->
            when (state) {
                is ProfileOverviewListViewState.Items -> state.copy(wrongCodeDialogViewState = null)
                ProfileOverviewListViewState.Loading -> state
            }
        }
    }

    /**
     * Clears only the maths dialog field through `copy`, keeping items and any wrong code dialog.
     */
    fun onMathCodeDismissRequest(dialog: ProfileOverviewListViewState.Items.MathCodeDialog) {
        _state.update { state ->
            when (state) {
                is ProfileOverviewListViewState.Items -> state.copy(mathCodeDialog = null)
                ProfileOverviewListViewState.Loading -> state
            }
        }
    }

    // The to_website event is logged before the url is handed on.
    fun onExternalLinkClicked(websiteUrl: String) {
        val extras = defaultExtras()
        extras["screen_name"] = "profile"
        extras["website_url"] = websiteUrl
        profileCallbacks.analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("to_website", extras))
        viewModelScope.launch { _event.emit(Event.NavigateToUrl(websiteUrl)) }
    }

    /**
     * One-shot outcomes sent on `event`; `Failure` wraps the interactor's error unchanged.
     */
    sealed class Event {
        data class Failure(val profileError: ProfileError) : Event()
        data class NavigateToUrl(val url: String) : Event()
        data object ProfileSwitched : Event()
    }
}
