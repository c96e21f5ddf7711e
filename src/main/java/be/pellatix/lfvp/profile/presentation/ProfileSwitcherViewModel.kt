package be.pellatix.lfvp.profile.presentation

import androidx.activity.compose.OnBackInstance
import androidx.compose.animation.TargetData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.concurrent.CloseBarrier

import be.pellatix.lfvp.detail.network.ConstraintsToProfileFormFragmentArgumentsConstraintsMapper
import be.pellatix.lfvp.libs.player.network.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileToProfileFormFragmentArgumentsProfileMapper
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ActivateProfileInteractor

import coil3.ComponentRegistry

import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileSwitcherViewModel(
    private val profileSwitcherInteractor: OnBackInstance,
    private val viewStateMaker: TargetData,
    private val switchProfileInteractor: SwitchProfileInteractor,
    private val activateProfileInteractor: ActivateProfileInteractor,
    private val selectedProfileRepository: LocalSelectedProfileRepository,
    private val constraintsToProfileFormFragmentArgumentsConstraintsMapper: ConstraintsToProfileFormFragmentArgumentsConstraintsMapper,
    private val profileInfoToProfileFormArgumentsProfileMapper: ProfileToProfileFormFragmentArgumentsProfileMapper,
    private val profileToProfileFormFragmentArgumentsProfileMapper: ProfileToProfileFormFragmentArgumentsProfileMapper,
    private val profileCallbacks: CloseBarrier
) : ViewModel() {

    private val state = MutableStateFlow<ProfileSwitcherViewState>(ProfileSwitcherViewState.Loading)
    /**
     * Default replay of 0 and no buffer: an event emitted with no collector is lost.
     */
    private val event = MutableSharedFlow<Event>()

    fun onBackPressed() {
        // `update` may rerun the lambda if the state changes concurrently, so switchMode must not
        // have side effects. Back always switches to Select, whatever the current mode.
        state.update { oldState ->
            viewStateMaker.switchMode(
                oldState,
                ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select
            )
        }
    }

    /**
     * Logs a screen view on every resume before starting the fetch, so the event is logged even if
     * fetching fails.
     */
    fun screenResumed(profileSwitcherMode: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode) {
        val analyticsEventTracker = profileCallbacks.blockers as AnalyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        // Defaults are copied first, so the screen_name set after them overrides any default with
        // the same key.
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras["screen_name"] = "profiles"
        analyticsEventTracker.logEvent(AnalyticsEvent.ScreenViewEvent("profiles", extras))
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            profileSwitcherInteractor.fetchProfiles(
                mode = profileSwitcherMode,
                initialLoading = true
            )
        }
    }

    sealed class Event {

        data class Failure(
                val profileError: ProfileError
        ) : Event()

        data class NavigateToProfileForm(
                val profileFormArgs: ProfileFormFragmentArguments
        ) : Event()
    }
}
