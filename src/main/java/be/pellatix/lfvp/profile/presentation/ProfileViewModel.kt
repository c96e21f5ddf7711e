package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.concurrent.CloseBarrier
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import coil3.ComponentRegistry
import com.google.android.gms.internal.gtm.zzal
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ProfileViewModel(
    val profileOverviewListInteractor: zzal,
    val viewStateMapper: TvUpsellNavigator,
    val profileCallbacks: CloseBarrier,
    val switchProfileInteractor: SwitchProfileInteractor,
    val activateProfileInteractor: ActivateProfileInteractor,
) : ViewModel() {

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, so a later
     * collector never receives an earlier Failure or NavigateToUrl.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event

    /**
     * Starts as Loading, so collectors always get a value before any data arrives.
     */
    private val _state = MutableStateFlow<ProfileOverviewListViewState>(
        ProfileOverviewListViewState.Loading
    )
    val state: StateFlow<ProfileOverviewListViewState> = _state

    fun onProfileOverviewScreenCreated() {
        // Tracks the profile screen view together with the default analytics extras
        val analyticsEventTracker = profileCallbacks.blockers as AnalyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        // Defaults go in first so the screen_name set below overrides any default with the same
        // key.
        extras.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        extras["screen_name"] = "profile"
        analyticsEventTracker.trackScreenView("profile", extras)
    }

    fun onScreenResumed() {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            this@ProfileViewModel.onScreenResumedInternal()
        }
    }

    /**
     * Sealed, so a when over Event must handle every subtype.
     */
    sealed class Event {
        data class Failure(val profileError: ProfileError) : Event()
        data class NavigateToUrl(val url: String) : Event()
    }
}
