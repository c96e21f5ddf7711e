/*
 * Holds the state and one-shot commands for a video player screen, fed by player events that the
 * screen reports through the on* methods. Each event either rewrites the single state flow,
 * directly or through the view-state maker, or emits a PlayerAction on a shared flow that the
 * screen collects. After each video starts, a recommendation is fetched and kept. It is shown when
 * the end-credits marker or the end of content is reached, unless an ad break is running or a next
 * playable exists. The ad-break flag is shared between the ad callbacks and the end-of-content
 * logic, so ad start and end must be reported in order.
 */
package be.pellatix.lfvp.videoplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.videoplayer.VideoPlayerCallbacks
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.domain.PlayerAction
import be.pellatix.lfvp.videoplayer.interactor.DefaultCastAssetInteractor
import be.pellatix.lfvp.videoplayer.interactor.EndOfContentReachedInteractor
import be.pellatix.lfvp.videoplayer.presentation.DefaultLfvpVideoPlayerViewStateMaker
import be.pellatix.lfvp.videoplayer.recommendations.interactors.FetchRecommendationInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.ToggleRecommendationMyListInteractor
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A nullable cast interactor means casting is optional; without one, cast-session events do
 * nothing.
 */
internal class LfvpVideoPlayerFragmentViewModel(
    parameters: LfvpVideoPlayerCallerParameters,
    private val fetchRecommendationInteractor: FetchRecommendationInteractor,
        private val castAssetInteractor: DefaultCastAssetInteractor?,
    private val toggleRecommendationMyListInteractor: ToggleRecommendationMyListInteractor,
    private val videoPlayerCallbacks: VideoPlayerCallbacks,
    private val viewStateMaker: DefaultLfvpVideoPlayerViewStateMaker,
) : ViewModel() {
    /**
     * Kept in the ViewModel so the player view's saved state outlives recreation of the view; it
     * is written only by saveVideoPlayerViewState.
     */
    var playerViewSavedState: LfvpPopcornVideoPlayerView.SavedState? = null
        private set
    /**
     * While true, onPlayerReachedCreditsOrEnd returns at once, so no recommendation or close can
     * interrupt an ad.
     */
    private var playerIsInAdBreak = false
    /**
     * Written only by the coroutine in onVideoStarted, after its delay and fetch. Until then it
     * still holds the previous video's recommendation, and it becomes null when the fetch returns
     * null.
     */
    private var lastLoadedRecommendation: Recommendation? = null
    private var recommendationJob: Job? = null

    /**
     * Built with no replay and no buffer, so emit suspends until collectors take the action, and
     * an action emitted with no collector is lost.
     */
    val playerAction = MutableSharedFlow<PlayerAction>()

    /**
     * The initial state comes from the caller parameters: asset id, image URL and start position.
     */
    private val _state = MutableStateFlow(
        createInitialState(
            playable = PlayableAsset(
                parameters.asset.id,
                parameters.imageUrl,
                parameters.startPositionSeconds,
            ),
        ),
    )
    val state = _state.asStateFlow()

    fun onCastSessionStarted(
        video: LfvpVideo,
        currentPositionSeconds: Double,
        currentSessionId: String?,
    ) {
        viewModelScope.launch {
            // Returning from the launched coroutine, not the function, makes a missing interactor
            // a silent no-op.
            val interactor = castAssetInteractor ?: return@launch
            val action = when (video) {
                is LfvpVideo.Offline ->
                    interactor.castOfflineVideo(video, currentPositionSeconds, currentSessionId)

                is LfvpVideo.Online ->
                    interactor.castOnlineVideo(video, currentPositionSeconds, currentSessionId)
            }
            // The interactor may produce no action, and then nothing is emitted.
            action?.let { playerAction.emit(it) }
        }
    }

    fun onAdBreakStarted() {
        playerIsInAdBreak = true
        // An ad break hides any recommendation and gives the player the full screen again.
        _state.update { it.copy(recoInPlayer = null, isPlayerFullscreen = true) }
    }

    fun onAdBreakEnded(
        video: LfvpVideo?,
        currentPositionWithinLastMarker: Boolean,
        isHeadSeeking: Boolean,
    ) {
        // The flag must be cleared before the call below, or onPlayerReachedCreditsOrEnd would
        // return early. This re-runs the end handling that was suppressed during an ad that ended
        // inside the last marker.
        playerIsInAdBreak = false
        if (currentPositionWithinLastMarker) {
            onPlayerReachedCreditsOrEnd(
                video = video,
                isHeadSeeking = isHeadSeeking,
                endOfContentReachedButNoRecommendation = false,
            )
        }
    }

    fun onCurrentMarkerChanged(
        marker: Marker?,
        video: LfvpVideo?,
        currentPositionWithinLastMarker: Boolean,
    ) {
        // A null marker or any other marker is ignored. Whether the position is inside the last
        // marker is passed on as the head-seeking flag.
        if (marker?.isEndCredits == true) {
            onPlayerReachedCreditsOrEnd(
                video = video,
                isHeadSeeking = currentPositionWithinLastMarker,
                endOfContentReachedButNoRecommendation = false,
            )
        }
    }

    fun onPlayerReachedCreditsOrEnd(
        video: LfvpVideo?,
        isHeadSeeking: Boolean,
        endOfContentReachedButNoRecommendation: Boolean,
    ) {
        // Trace: with no next playable and a loaded recommendation, the result is
        // ShowRecommendation. With no recommendation and the end-of-content flag true, it is
        // ClosePlayer. Otherwise nothing happens. A null playable with a loaded recommendation
        // falls through to the flag check.
        if (playerIsInAdBreak || video == null) return
        val lastLoadedRecommendation = this.lastLoadedRecommendation
        val playable = video.playable
        // A following playable takes over, so nothing is shown or closed then
        val result: EndOfContentReachedInteractor.Result? = when {
            playable?.nextPlayable != null -> null
            playable != null && lastLoadedRecommendation != null ->
                EndOfContentReachedInteractor.Result.ShowRecommendation(playable.id, lastLoadedRecommendation)
            endOfContentReachedButNoRecommendation -> EndOfContentReachedInteractor.Result.ClosePlayer
            else -> null
        }
        when (result) {
            EndOfContentReachedInteractor.Result.ClosePlayer -> {
                viewModelScope.launch { playerAction.emit(PlayerAction.ClosePlayer) }
            }

            is EndOfContentReachedInteractor.Result.ShowRecommendation -> {
                val recommendation = result.recommendation
                _state.update { viewStateMaker.showRecommendation(it, recommendation, isHeadSeeking.not()) }
                // The impression is reported every time this branch runs, so repeated credits or
                // end events each report one. The list position and list name are fixed.
                videoPlayerCallbacks.onProductImpressionInPlayer(
                    currentVideoId = result.currentVideoId,
                    productId = recommendation.playableId,
                    trackingMetaData = recommendation.trackingMetaData,
                    listPosition = 1,
                    listName = "next_best_offer",
                )
            }

            null -> Unit
        }
    }

    fun onScreenShown() {
        videoPlayerCallbacks.onPlayerScreenShown()
    }

    fun onScreenPaused() {
        _state.update { viewStateMaker.onUserInteracted(it) }
    }

    fun onUserInteracted() {
        _state.update { viewStateMaker.onUserInteracted(it) }
    }

    // Back to the current video: the recommendation goes away and the player fills the screen.
    fun onTinyPlayerClicked() {
        _state.update { it.copy(recoInPlayer = null, isPlayerFullscreen = true) }
    }

    fun onVideoPlayerNotReusable() {
        // The Exception is only logged, for its stack trace, and never thrown; the close action
        // follows regardless.
        Timber.w(Exception("Video player not reusable, closing player.".appendLocation()))
        viewModelScope.launch { playerAction.emit(PlayerAction.ClosePlayer) }
    }

    fun onVideoStarted(video: LfvpVideo?) {
        // A null video leaves any running recommendation job untouched.
        video ?: return
        recommendationJob?.cancel()
        recommendationJob = viewModelScope.launch {
            // Each call cancels the previous call's coroutine, so only the latest video's fetch
            // sets lastLoadedRecommendation.
            delay(1000)
            _state.update { it.copy(recoInPlayer = null, isPlayerFullscreen = true) }
            val recommendation = fetchRecommendationInteractor.fetchRecommendation(
                video.playable?.id,
                video.playable?.nextPlayable,
            )
            lastLoadedRecommendation = recommendation
            _state.update { it.copy(recommendation?.backgroundImageUrl) }
        }
    }

    private fun createInitialState(playable: PlayableAsset) = LfvpPlayerViewState(
        null,
        playable,
        null,
        true,
    )

    fun saveVideoPlayerViewState(savedState: LfvpPopcornVideoPlayerView.SavedState?) {
        playerViewSavedState = savedState
    }

    /**
     * Both state updates run in one coroutine. If viewModelScope is cancelled during the delay,
     * the new playable is never set.
     */
    fun transitionToPlayableFromReco(recommendation: Recommendation) {
        viewModelScope.launch {
            // prepare for new recommendation
            _state.update {
                val recoInPlayer = it.recoInPlayer
                it.copy(
                    recoInPlayer = recoInPlayer?.copy(
                        recommendationViewState = recoInPlayer.recommendationViewState.copy(),
                    ),
                )
            }
            // An intermediate state is emitted first, then the player waits before opening the chosen reco
            @Suppress("MagicNumber")
            delay(300)
            // open player for chosen reco
            _state.update {
                it.copy(
                    isPlayerFullscreen = true,
                    currentPlayableAsset = PlayableAsset(
                        recommendation.playableId,
                        recommendation.backgroundImageUrl,
                    ),
                )
            }
        }
    }

    fun openDetail(recommendation: Recommendation) {
        viewModelScope.launch {
            // Only the recommendation's detailId is passed on; the screen decides how to open it.
            playerAction.emit(PlayerAction.OpenDetail(recommendation.detailId))
        }
    }

    fun toggleMyList(recommendation: Recommendation?) {
        viewModelScope.launch {
            // The callback is handed to the interactor, which calls it with the resulting my-list
            // flag to update the shown recommendation.
            val updateMyList = { inMyList: Boolean ->
                if (recommendation != null) {
                    updateMyListValueForRecommendation(recommendation.playableId, inMyList)
                }
            }
            val isInMyList = recommendation?.isInMyList
            // A null recommendation or an unknown my-list flag is logged and nothing is toggled.
            if (recommendation == null || isInMyList == null) {
                Timber.w(Exception("Current recommendation is null, not updating mylist status".appendLocation()))
            } else if (isInMyList) {
                toggleRecommendationMyListInteractor.removeRecommendationFromMyList(recommendation, updateMyList)
            } else {
                toggleRecommendationMyListInteractor.addRecommendationToMyList(recommendation, updateMyList)
            }
        }
    }

    /**
     * The new flag is applied only if the recommendation still shown has the same playableId. For
     * example, if "A" is shown and a callback for "B" arrives, the state is returned unchanged, so
     * a late reply cannot mark the wrong item.
     */
    private fun updateMyListValueForRecommendation(id: String, inMyList: Boolean) {
        _state.update { viewState ->
            val recoInPlayer = viewState.recoInPlayer
            val currentRecommendation = recoInPlayer?.recommendationViewState
            if (recoInPlayer != null && id == currentRecommendation?.recommendation?.playableId) {
                val newRecommendation = recoInPlayer.recommendationViewState.copy(isInMyList = inMyList)
                viewState.copy(
                    recoInPlayer = recoInPlayer.copy(
                        recommendationViewState = newRecommendation,
                    ),
                )
            } else {
                viewState
            }
        }
    }

    fun switchProfile(video: LfvpVideo?) {
        viewModelScope.launch {
            // The asset id comes from the video's playable, so a null video or playable gives an
            // error action instead of a switch.
            val assetId = video?.playable?.id
            val action = if (assetId != null) {
                PlayerAction.SwitchProfile(assetId)
            } else {
                PlayerAction.ShowErrorAction(LfvpError.Generic("Switch profile requested but no asset id available"))
            }
            playerAction.emit(action)
        }
    }
}

// Prefixes the message with the calling file and line, or suffixes a timestamp when no frame is available
private fun String.appendLocation(): String {
    // Frame 0 is this function and frame 1 its direct caller, so index 1 reports the calling
    // location; getOrNull gives null on a shorter stack instead of throwing.
    val element = Throwable().stackTrace.getOrNull(1)
    // With a frame, the result reads "fileName:lineNumber - message". Without one, it reads
    // "message - epochMillis", so the entry is still distinct.
    return if (element != null) {
        "${element.fileName}:${element.lineNumber} - $this"
    } else {
        "$this - ${System.currentTimeMillis()}"
    }
}
