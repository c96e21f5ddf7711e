/*
 * Drives the live screen. A factory decides from resources whether the device is a phone, and the
 * view model loads the live page, keeps the channel list and the selected channel, and publishes
 * the screen as one state flow. One-off events such as errors, navigation, marketing overlays and
 * hiding controls go out through a shared flow. The channel to play reaches the player through a
 * separate flow of player parameters. Selection, casting and fullscreen each rewrite the single
 * view state by copying it, so every change keeps the other fields. Until onScreenShown has loaded
 * a page the channel list is empty, so a cast session started earlier casts nothing.
 */
package be.pellatix.lfvp.live.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garnolin.streamz.R
import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.common.OrientationMode
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.di.LiveContext
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.interactor.FullscreenAndOrientationInteractor
import be.pellatix.lfvp.live.interactor.HandleBackOrCloseClickedInteractor
import be.pellatix.lfvp.live.network.map
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds the view model of a live screen; a phone is neither a TV nor 600dp wide.
 */
internal fun createViewModel(liveContext: LiveContext, context: Context, screenMode: LiveViewModel.ScreenMode): LiveViewModel {
    val resources = context.resources
    // A TV is never a phone. Elsewhere the smallest width decides: 411dp gives a phone and 800dp
    // does not. The value is computed once here and captured by the interactor's lambda, not read
    // again on each call.
    val isPhone = !resources.getBoolean(R.bool.is_tv) && resources.configuration.smallestScreenWidthDp < 600
    return LiveViewModel(
        liveContext,
        screenMode,
        resources.getBoolean(R.bool.is_tv),
        FullscreenAndOrientationInteractor { isPhone },
        HandleBackOrCloseClickedInteractor(),
    )
}

/**
 * The live channels of the live page: the selected channel plays in the player, the others are
 * listed with their current broadcast. On TV the overview opens a channel in the live player.
 */
internal class LiveViewModel(
    private val liveContext: LiveContext,
    private val screenMode: ScreenMode,
    private val isTv: Boolean,
    val fullscreenAndOrientationInteractor: FullscreenAndOrientationInteractor,
    private val handleBackOrCloseClickedInteractor: HandleBackOrCloseClickedInteractor,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
) : ViewModel() {

    /**
     * Together with isTv this decides whether a clicked channel plays in place or opens the live
     * player.
     */
    enum class ScreenMode { STOREFRONT, PLAYER }

    /** Kept here, so a recreated view restores the player. */
    var playerViewSavedState: LfvpPopcornVideoPlayerView.SavedState? = null

    /**
     * The state starts as loading, with no channels and the player hidden. updateChannels clears
     * loading, and the error paths of onScreenShown clear it without adding channels.
     */
    val _viewState = MutableStateFlow(
        LiveStorefrontViewState(
            loadingChannels = true,
            channels = emptyList(),
            playerVisible = false,
            castReceiverName = null,
            orientation = OrientationMode.ALLOW_LANDSCAPE,
            fullscreen = false,
            channelPickerVisible = true,
        ),
    )
    val viewState: StateFlow<LiveStorefrontViewState> = _viewState

    /**
     * There is no replay, so an action emitted while nothing collects is lost. With a collector,
     * one action can wait in the buffer, so tryEmit from the click handlers succeeds without
     * suspending unless that slot is still full.
     */
    private val _actions = MutableSharedFlow<LiveAction>(extraBufferCapacity = 1)
    val actions: SharedFlow<LiveAction> = _actions

    /**
     * This is null until a channel plays locally. Each local playChannel replaces it with the new
     * channel's asset.
     */
    private val _videoPlayerCallerParameters = MutableStateFlow<LfvpVideoPlayerCallerParameters?>(null)
    val videoPlayerCallerParameters: StateFlow<LfvpVideoPlayerCallerParameters?> = _videoPlayerCallerParameters

    /**
     * This holds the list of the last successfully mapped page and is replaced on each successful
     * load.
     */
    private var channels: List<LinearChannel> = emptyList()
    /**
     * The key survives reloads, so a later onScreenShown without an argument selects the same
     * channel again, unless back handling cleared it.
     */
    private var selectedSeoKey: String? = null

    /**
     * Broadcast bounds are formatted as 24-hour hours and minutes in the default locale, for
     * example 20:30.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Loads the live page on every showing; the channel of the argument is selected, or else the
     * one selected before, or else the first. The storefront on TV plays no channel itself.
     */
    fun onScreenShown(channelSeoKey: String?) {
        viewModelScope.launch {
            // getLivePage and then map each yield an Either. A failure at either step stops
            // loading and emits HandleError, while success replaces the stored channel list.
            liveContext.api.getLivePage().fold(
                { error ->
                    _viewState.value = _viewState.value.copy(loadingChannels = false)
                    _actions.emit(LiveAction.HandleError(error))
                },
                { response ->
                    response.map().fold(
                        { error ->
                            _viewState.value = _viewState.value.copy(loadingChannels = false)
                            _actions.emit(LiveAction.HandleError(error))
                        },
                        { page ->
                            channels = page.linearChannels
                            // An explicit seo key wins over the remembered one, and if neither
                            // matches the first channel is taken. For example, with a null
                            // argument and "b" remembered, channel b is picked if it is still
                            // present, else index 0.
                            val selected = channels.firstOrNull { it.seoKey == (channelSeoKey ?: selectedSeoKey) } ?: channels.first()
                            // Only the TV storefront skips playback and just rebuilds the list.
                            // Phones, tablets and the TV player screen start the selected channel.
                            if (screenMode == ScreenMode.PLAYER || !isTv) playChannel(selected) else updateChannels()
                            // An overlay from the page is passed on as an action after the
                            // channels are in the state. A page without one emits nothing more.
                            page.marketingOverlay?.let { _actions.emit(LiveAction.ShowMarketingOverlay(it)) }
                        },
                    )
                },
            )
        }
    }

    /** Plays the channel in this screen's player, or on the cast device while casting. */
    fun playChannel(channel: LinearChannel) {
        // The key is stored and the list rebuilt before the cast check, so the picked channel
        // shows as selected on both paths.
        selectedSeoKey = channel.seoKey
        updateChannels()
        // While a receiver name is set, the channel goes to the cast device and the local player
        // parameters stay as they were.
        if (_viewState.value.castReceiverName != null) return castChannel(channel)
        _videoPlayerCallerParameters.value = LfvpVideoPlayerCallerParameters(
            LfvpVideoPlayerCallerParameters.Asset.Playable(channel.channelId, channel.playerToken, false),
            "live",
            imageUrl = channel.backgroundImageUrl,
        )
        // The callback hears of the play only on this local path; the cast path has already
        // returned.
        liveContext.callbacks.onLiveChannelPlayed(channel)
    }

    /** The overview on TV opens the live player; elsewhere the channel plays here. */
    fun onChannelClicked(channel: LinearChannel) {
        // Only the TV storefront navigates, passing the channel's seo key. Every other combination
        // plays the channel in place.
        if (isTv && screenMode == ScreenMode.STOREFRONT) {
            _actions.tryEmit(LiveAction.NavigateToLivePlayer(channel.seoKey))
        } else {
            playChannel(channel)
        }
    }

    /**
     * The toggle asks for the opposite of the current flag, so false asks for true. The interactor
     * then decides orientation and picker visibility, or changes nothing.
     */
    fun onFullscreenToggleClicked(isShowingControls: Boolean, isLandscape: Boolean) {
        applyFullscreen(!_viewState.value.fullscreen)
    }

    fun onBackOrCloseClicked(isShowingControls: Boolean, isLandscape: Boolean = false, removeChannelOnBack: Boolean = false) {
        // The interactor weighs fullscreen, visible controls and whether this is the player
        // screen, and answers with exactly one of three steps.
        when (handleBackOrCloseClickedInteractor(_viewState.value.fullscreen, isShowingControls, screenMode == ScreenMode.PLAYER)) {
            HandleBackOrCloseClickedInteractor.Result.ExitFullscreen -> applyFullscreen(false)
            HandleBackOrCloseClickedInteractor.Result.HideControls -> _actions.tryEmit(LiveAction.HideControls)
            HandleBackOrCloseClickedInteractor.Result.NavigateUp -> {
                // Forgetting the channel makes the next showing select its argument's channel or
                // the first one.
                if (removeChannelOnBack) selectedSeoKey = null
                _actions.tryEmit(LiveAction.NavigateUp)
            }
        }
    }

    /** While casting the player is hidden and the receiver's name shows; fullscreen ends. */
    fun onCastSessionStarted(isShowingControls: Boolean, isLandscape: Boolean) {
        // Fullscreen ends first, so the copy below starts from the non-fullscreen state.
        if (_viewState.value.fullscreen) applyFullscreen(false)
        // The name comes from the first cast sender with an active session. With none it is null,
        // and a later updateChannels then shows the player again.
        val receiverName = net.pellatix.popcorn.Popcorn.castSenders.firstNotNullOfOrNull { it.activeCastSession }?.receiverName
        _viewState.value = _viewState.value.copy(playerVisible = false, castReceiverName = receiverName)
        // The selected channel, if loaded, goes to the cast device at once. With no selection or
        // no list nothing is cast.
        channels.firstOrNull { it.seoKey == selectedSeoKey }?.let(::castChannel)
    }

    /** The channel goes to the cast device as a live asset, its player token as the session. */
    private fun castChannel(channel: LinearChannel) {
        // Without a cast sender or a player token, the call returns quietly.
        val sender = liveContext.castSender ?: return
        val playerToken = channel.playerToken ?: return
        viewModelScope.launch {
            // The cast starts at position 0.0. The suspending call runs in the view model scope,
            // so it is cancelled when the view model is cleared.
            sender.cast(LfvpCastSender.CastAsset(channel.channelId, LfvpCastSender.CastAsset.CastAssetType.LIVE), playerToken, 0.0)
        }
    }

    /**
     * Shows the local player again and clears the receiver name. It does not restart playback, so
     * the player parameters keep their last channel.
     */
    fun onCastSessionEnded() {
        _viewState.value = _viewState.value.copy(playerVisible = true, castReceiverName = null)
    }

    private fun applyFullscreen(toFullscreen: Boolean) {
        // The answer either carries all three fields to copy in or asks for no change.
        when (val result = fullscreenAndOrientationInteractor(toFullscreen)) {
            is FullscreenAndOrientationInteractor.Result.UpdateViewState -> _viewState.value = _viewState.value.copy(
                fullscreen = result.fullscreen,
                orientation = result.orientation,
                channelPickerVisible = result.channelPickerVisible,
            )
            FullscreenAndOrientationInteractor.Result.DoNothing -> Unit
        }
    }

    /**
     * Rebuilds every channel row from the stored list with a single clock reading. The player
     * stays hidden while casting and on the TV storefront.
     */
    private fun updateChannels() {
        val now = currentTimeMillis()
        _viewState.value = _viewState.value.copy(
            loadingChannels = false,
            playerVisible = _viewState.value.castReceiverName == null && (screenMode == ScreenMode.PLAYER || !isTv),
            channels = channels.map { channel -> channel.toViewState(now, channel.seoKey == selectedSeoKey) },
        )
    }

    /**
     * The broadcast on air now gives the title, its time span and how far it has run.
     */
    private fun LinearChannel.toViewState(now: Long, selected: Boolean): LiveStorefrontChannelViewState {
        // A broadcast is on air when start <= now < end. A missing start becomes Long.MAX_VALUE
        // and a missing end Long.MIN_VALUE, so a broadcast lacking either never matches. The first
        // match in list order wins.
        val current = broadcasts.firstOrNull { (it.startsAt?.time ?: Long.MAX_VALUE) <= now && now < (it.endsAt?.time ?: Long.MIN_VALUE) }
        val start = current?.startsAt?.time
        val end = current?.endsAt?.time
        // Time and progress are null and 0 only when nothing is on air, since a match implies
        // start < end. For example, start 20:00, end 21:00 and now 20:15 give 15/60 = 0.25.
        return LiveStorefrontChannelViewState(
            channelSeoKey = seoKey,
            channelName = name,
            channelLogoUrl = channelLogoUrl,
            backgroundImageUrl = backgroundImageUrl,
            overlayImageUrl = overlayImageUrl,
            progressGradientStart = progressGradientStart,
            progressGradientEnd = progressGradientEnd,
            broadcastTitle = current?.name,
            broadcastTime = if (start != null && end != null) "${timeFormat.format(start)} - ${timeFormat.format(end)}" else null,
            progress = if (start != null && end != null) ((now - start).toFloat() / (end - start)).coerceIn(0f, 1f) else 0f,
            selected = selected,
            domain = this,
        )
    }
}
