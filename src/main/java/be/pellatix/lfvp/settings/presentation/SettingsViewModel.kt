/*
 * Keeps the settings screen state in one state flow, which starts as the empty TV or mobile state
 * according to isTv. onScreenShown fills that state from SettingsDataSource, and each update
 * method writes to the store before copying the new value into the state. Navigation requests go
 * through two shared flows, which the screen drains by calling the suspending navigate functions
 * while it is visible.
 */
package be.pellatix.lfvp.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import be.garnolin.streamz.R
import be.pellatix.lfvp.settings.SettingsDataSource
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.domain.SettingsAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.reflect.KClass

class SettingsViewModel(
    private val settingsDataSource: SettingsDataSource,
    private val pushInteractor: SettingsPushInteractor?,
    private val isTv: Boolean,
) : ViewModel() {

    /**
     * The subtype chosen here stays for the model's whole life, because every later update copies
     * the current state into the same subtype.
     */
    val viewState: MutableStateFlow<SettingsViewState> =
        MutableStateFlow(if (isTv) SettingsViewState.Tv.EMPTY else SettingsViewState.Mobile.EMPTY)

    private val actions = Channel<SettingsAction>(Channel.BUFFERED)
    val action: Flow<SettingsAction> = actions.receiveAsFlow()

    /**
     * With no replay, tryEmit drops a request while nobody collects, and while one request waits
     * in the single buffer slot a second one is dropped.
     */
    private val developmentOptionsRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val notificationSettingsRedirectionRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Reloads the settings from the store each time the screen is shown.
    fun onScreenShown() {
        // Values are read fresh from the store, so changes made elsewhere show up on the next
        // call.
        val playback = SettingsViewState.Playback(settingsDataSource.trailerSoundEnabled)
        val aboutAppItems = listOf(
            SettingsViewState.AboutAppItem(R.string.settings_app_version, settingsDataSource.appVersion),
        )
        // The TV state has no push or downloads sections, so only loading, playback and the about
        // items change there.
        viewState.value = when (val state = viewState.value) {
            is SettingsViewState.Tv -> state.copy(
                loading = false, hasFetchedInitialLoad = true, playback = playback, aboutAppItems = aboutAppItems,
            )
            is SettingsViewState.Mobile -> state.copy(
                loading = false,
                hasFetchedInitialLoad = true,
                playback = playback,
                aboutAppItems = aboutAppItems,
                push = pushState(),
                downloads = SettingsViewState.Mobile.Downloads(settingsDataSource.downloadsOnWifiOnly),
            )
        }
    }

    fun updateTrailerSoundSetting(enabled: Boolean) {
        // The store is written before the state, so a later onScreenShown reads back the same
        // value.
        settingsDataSource.trailerSoundEnabled = enabled
        viewState.value = when (val state = viewState.value) {
            is SettingsViewState.Tv -> state.copy(playback = SettingsViewState.Playback(enabled))
            is SettingsViewState.Mobile -> state.copy(playback = SettingsViewState.Playback(enabled))
        }
    }

    /**
     * On TV only the store changes, since the TV state has no downloads section.
     */
    fun updateDownloadsOnWifiOnly(onWifiOnly: Boolean) {
        settingsDataSource.downloadsOnWifiOnly = onWifiOnly
        val state = viewState.value
        if (state is SettingsViewState.Mobile) {
            viewState.value = state.copy(downloads = SettingsViewState.Mobile.Downloads(onWifiOnly))
        }
    }

    // Without the system's permission the user is first sent to the notification settings.
    fun updatePushNotificationsEnabled(enabled: Boolean) {
        // Without a push interactor the call changes neither the store nor the state.
        val interactor = pushInteractor ?: return
        // Only switching on needs the permission. For example, enabled true without permission
        // emits a redirection request and returns, so the state and the toggle stay off.
        if (enabled && !interactor.hasNotificationPermission()) {
            notificationSettingsRedirectionRequests.tryEmit(Unit)
            return
        }
        interactor.setPushEnabled(enabled)
        val state = viewState.value
        if (state is SettingsViewState.Mobile) {
            // The state is re-read through pushState, so it shows what the interactor reports
            // rather than the requested value.
            viewState.value = state.copy(push = pushState())
        }
    }

    // Null (no notifications section) without a push interactor, as on TV.
    private fun pushState() = pushInteractor?.let { SettingsViewState.Mobile.Push(it.isPushEnabled(), emptyList()) }

    // Suspends for as long as the caller collects; calls navigate on each request.
    suspend fun navigateToNotificationSettingsRedirection(navigate: () -> Unit) {
        notificationSettingsRedirectionRequests.collect { navigate() }
    }

    fun onDevelopmentOptionsRequested() {
        developmentOptionsRequests.tryEmit(Unit)
    }

    // Suspends for as long as the caller collects; calls navigate on each request.
    suspend fun navigateToDevelopmentOptions(navigate: () -> Unit) {
        developmentOptionsRequests.collect { navigate() }
    }

    class Factory(
        private val settingsDataSource: SettingsDataSource,
        private val pushInteractor: SettingsPushInteractor?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
            // Throws NullPointerException if the creation extras carry no application.
            val isTv = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!.resources.getBoolean(R.bool.is_tv)
            // The factory returns a SettingsViewModel whatever model class is asked for.
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(settingsDataSource, pushInteractor, isTv) as T
        }
    }
}
