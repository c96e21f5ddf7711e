/*
 * Loads a video for a set of caller parameters and reports the result through flows:
 * lfvpVideoState carries Loading and the final state, playerAction carries one-off actions such as
 * errors, and three state flows hold per-video extras. load and retry share loadingJob and
 * videoPlayerCallerParams, so a new request cancels the previous one. onPlayNextEpisodeClicked
 * reads the last published video state, logs an analytics event, stores the playback position and
 * then calls load with parameters for the next episode.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.interactor.DefaultRememberUserPreferenceInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.LoadLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.presentation.DefaultChaptersViewStateMaker
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ChaptersViewState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.pellatix.popcorn.player.Player
import timber.log.Timber

internal class LfvpVideoPlayerViewViewModel(
    private val loadLfvpVideoInteractor: LoadLfvpVideoInteractor,
    private val videoPlayerViewCallbacks: LfvpVideoPlayerViewCallbacks,
    private val rememberUserPreferenceInteractor: DefaultRememberUserPreferenceInteractor,
    val chaptersViewStateMaker: DefaultChaptersViewStateMaker,
) : ViewModel() {

    /**
     * Snapshot that groups the current video state, the caller parameters and the values of the
     * three state flows into one object.
     */
    data class SavedState(
        val currentLfvpVideoState: LfvpVideoState,
        val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters?,
        val seekThumbnails: List<PlayerState.SeekThumbnail>,
        val subtitle: Player.Video.Subtitle?,
        val chaptersViewState: ChaptersViewState,
    )

    /**
     * Both load and retry cancel this job before launching a new one, so an earlier load stops at
     * its next suspension point instead of racing the newer request.
     */
    var loadingJob: Job? = null
    /**
     * Stays null until load is first called; while it is null, retry does nothing and a
     * next-episode request fails with an error action.
     */
    var videoPlayerCallerParams: LfvpVideoPlayerCallerParameters? = null
    /**
     * Mirrors the last state emitted on lfvpVideoState, because a shared flow has no current value
     * that can be read back.
     */
    var currentLfvpVideoState: LfvpVideoState = LfvpVideoState.NoVideo

    /**
     * Built with default arguments, so it replays nothing and a collector that subscribes after an
     * emission misses it.
     */
    val lfvpVideoState = MutableSharedFlow<LfvpVideoState>()

    /**
     * Flow for one-time actions to trigger in the player.
     */
    val playerAction = MutableSharedFlow<LfvpVideoPlayerViewAction>()
    /**
     * load resets this and the two flows below, so values from the previous video do not carry
     * over to the new one.
     */
    val seekThumbnails = MutableStateFlow<List<PlayerState.SeekThumbnail>>(emptyList())
    val subtitle = MutableStateFlow<Player.Video.Subtitle?>(null)
    val chaptersViewState = MutableStateFlow<ChaptersViewState>(ChaptersViewState.Empty)

    fun load(videoPlayerCallerParams: LfvpVideoPlayerCallerParameters) {
        loadingJob?.cancel()
        this.videoPlayerCallerParams = videoPlayerCallerParams
        seekThumbnails.value = emptyList()
        subtitle.value = null
        chaptersViewState.value = ChaptersViewState.Empty
        loadingJob = viewModelScope.launch {
            loadVideoWithCallerParams(videoPlayerCallerParams, false)
        }
    }

    /**
     * Reuses the stored parameters and marks the resulting Video state as a retry; unlike load, it
     * leaves the thumbnails, subtitle and chapters as they are.
     */
    fun retry() {
        this.videoPlayerCallerParams?.let { params ->
            loadingJob?.cancel()
            loadingJob = viewModelScope.launch {
                loadVideoWithCallerParams(params, true)
            }
        }
    }

    /**
     * Always emits Loading first and then exactly one final state; on failure the error action is
     * emitted before the NoVideo state.
     */
    private suspend fun loadVideoWithCallerParams(videoPlayerCallerParams: LfvpVideoPlayerCallerParameters, isRetryAttempt: Boolean) {
        currentLfvpVideoState = LfvpVideoState.Loading
        lfvpVideoState.emit(LfvpVideoState.Loading)
        val loadedVideoResult = loadLfvpVideoInteractor.loadLfvpVideo(videoPlayerCallerParams)
        loadedVideoResult.onLeft { error ->
            // Prefix the error with the source location when it is available, else with a timestamp
            val element = Thread.currentThread().stackTrace.getOrNull(2)
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $error"
            } else {
                "$error - ${System.currentTimeMillis()}"
            }
            // Wrapping the text in an Exception gives Timber a throwable to log along with the
            // message.
            Timber.e(Exception(message))
            playerAction.emit(LfvpVideoPlayerViewAction.ShowErrorAction(error))
        }
        currentLfvpVideoState = loadedVideoResult.fold({ LfvpVideoState.NoVideo }, { LfvpVideoState.Video(it, isRetryAttempt) })
        lfvpVideoState.emit(currentLfvpVideoState)
    }

    fun onPlayNextEpisodeClicked(position: Double?, duration: Double?, type: String?) {
        viewModelScope.launch {
            // The checks run in order and the first failing one raises; for example, with a
            // current video but no next playable, the error names the missing next playable.
            either {
                val currentVideo = currentLfvpVideoState.let { state ->
                    (state as? LfvpVideoState.Video)?.video ?: raise(LfvpError.Generic("Cannot play next episode: no current video"))
                }
                val callerParams = videoPlayerCallerParams ?: raise(LfvpError.Generic("Cannot play next episode: no current caller parameters"))
                val nextPlayable = currentVideo.playable?.nextPlayable ?: raise(LfvpError.Generic("Cannot play next episode: no next playable"))
                val nextAssetId = nextPlayable.id ?: raise(LfvpError.Generic("Cannot play next episode: next playable has no id"))

                // Keeps every other caller field and only points the asset at the next episode's
                // id and image.
                callerParams.copy(
                    asset = LfvpVideoPlayerCallerParameters.Asset.ById(nextAssetId),
                    imageUrl = nextPlayable.imageUrl,
                )
            }.fold(
                {
                    // Prefix the error with the source location when it is available, else with a timestamp
                    val element = Thread.currentThread().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $it"
                    } else {
                        "$it - ${System.currentTimeMillis()}"
                    }
                    Timber.e(Exception(message))
                    playerAction.emit(LfvpVideoPlayerViewAction.ShowErrorAction(it))
                },
                {
                    val currentVideo = (currentLfvpVideoState as? LfvpVideoState.Video)?.video
                    val idFromPlayable = currentVideo?.playable?.id

                    // Uses the playable's id when it exists and otherwise the id of an offline
                    // video; for any other video without a playable id, this stays null.
                    val fromAssetId = idFromPlayable ?: (currentVideo as? LfvpVideo.Offline)?.assetId

                    val analyticsEventTracker: AnalyticsEventTracker = videoPlayerViewCallbacks.analyticsEventTracker
                    val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                    val params = LinkedHashMap<String, Any?>()
                    // Default extras go in first, so the screen_name set next overwrites any extra
                    // with the same key.
                    params.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
                    params["screen_name"] = "player"
                    val analyticsEvent = AnalyticsEvent.GenericEvent(
                        name = "player_next_episode_button_clicked",
                        extras = params,
                    )
                    analyticsEventTracker.logEvent(analyticsEvent)

                    // The position is only stored when all of its values are known
                    either<Unit, Unit> {
                        // ensureNotNull stops at the first null and skips the callback; the result
                        // is discarded, so a missing value never blocks the next load. Position
                        // and duration are truncated, so 125.9 becomes 125.
                        videoPlayerViewCallbacks.updatePlayerPosition(
                            assetId = ensureNotNull(fromAssetId) { Unit },
                            position = ensureNotNull(position?.toInt()) { Unit },
                            duration = ensureNotNull(duration?.toInt()) { Unit },
                            pageType = ensureNotNull(type) { Unit },
                        )
                    }
                    // Runs after the position update, so the stored position belongs to the
                    // episode being left; load then cancels any running load and resets the
                    // per-video flows.
                    load(it)
                },
            )
        }
    }
}
