package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.settings.SettingsDataSource
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.PlayerPosition
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.Completed
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.Loading
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.None
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.Playing

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the storefront trailer player: requests are debounced, then published through viewState,
 * and stopTrailer clears them again.
 */
internal class StorefrontTrailerViewModel(
    val storefrontId: String,
    val canPlayTrailer: StateFlow<Boolean>,
    val storefrontSettingsDataSource: SettingsDataSource,
) : ViewModel() {

    /**
     * Starts with no player and nothing playing, at the fullscreen position.
     */
    val viewState: MutableStateFlow<StorefrontTrailerViewState> = MutableStateFlow(
        StorefrontTrailerViewState(
            playerCallerParameters = null,
            playbackState = None,
            playerPosition = PlayerPosition.FULLSCREEN,
            hasPlayer = false
        )
    )

    /**
     * Id of the trailer most recently accepted by playTrailer. It is set before the one-second
     * delay ends and reset to null by stopTrailer.
     */
    var requestedTrailerId: String? = null
    /**
     * The pending delayed emit for requestedTrailerId. stopTrailer cancels it.
     */
    var debounceTrailerJob: Job? = null
    /**
     * Collector started by onTvTopBannerFocusChanged. Each call replaces it.
     */
    private var focusTrailerJob: Job? = null

    fun onTvTopBannerFocusChanged(
        focused: Boolean,
        accessibilityEnabled: Boolean,
        topBanner: Swimlane.TopBanner,
    ) {
        // Without this cancel, an older collector for a previously focused banner would keep
        // calling playTrailer whenever canPlayVideo changes.
        focusTrailerJob?.cancel()
        focusTrailerJob = viewModelScope.launch {
            // Every emission re-evaluates the rule. A false result passes null, and a null id
            // always stops the current trailer.
            CanPlayVideoAdapter.canPlayVideo
                .map { canPlayVideo -> canPlayVideo && focused && !accessibilityEnabled }
                .collect { allowed ->
                    playTrailer(if (allowed) topBanner.teaser.trailerId else null, PlayerPosition.FULLSCREEN)
                }
        }
    }

    /**
     * Off TV the top banner plays its trailer while it is shown: on medium and expanded screens
     * only, and not while touch exploration is on; hiding it stops the trailer it asked for.
     */
    fun onTopBannerVisibilityChanged(
        factor: FormFactor,
        isSuppressed: Boolean,
        banner: Swimlane.TopBanner,
        isActive: Boolean,
    ) {
        val teaser = banner.teaser
        when (factor) {
            FormFactor.Medium, FormFactor.Expanded -> {
                if (isActive && !isSuppressed) {
                    playTrailer(teaser.trailerId, PlayerPosition.FULLSCREEN)
                } else if (requestedTrailerId == teaser.trailerId) {
                    stopTrailer()
                }
            }
            FormFactor.Compact -> {
                if (requestedTrailerId == teaser.trailerId) {
                    stopTrailer()
                }
            }
            // TV goes through onTvTopBannerFocusChanged instead. Calling this on TV throws
            // IllegalStateException.
            FormFactor.Tv -> error("Should not be called on TV")
        }
    }

    fun playTrailer(
        videoId: String?,
        position: PlayerPosition,
    ) {
        // Copied before stopTrailer clears the field, so the stop check compares against
        // the earlier request.
        val requestedTrailerId = requestedTrailerId
        // Stops on a different id, on null, or on the same id at a new position. For example, "a"
        // requested at FULLSCREEN and then at another position is stopped and then requested again
        // below.
        if (videoId != requestedTrailerId || videoId == null || viewState.value.playerPosition != position) {
            stopTrailer()
        }
        // After a stop the field is null, so any non-null id restarts the debounce. With the same
        // id and position, nothing happens and the pending or running trailer is kept.
        if (videoId != this.requestedTrailerId && videoId != null) {
            this.requestedTrailerId = videoId
            // Debounce so quickly moving between items doesn't start every trailer
            debounceTrailerJob = viewModelScope.launch {
                // A stopTrailer call within this second cancels the job before anything is
                // emitted.
                delay(1000L)
                val videoPlayerCallerParameters = LfvpVideoPlayerCallerParameters(
                    LfvpVideoPlayerCallerParameters.Asset.ById(videoId),
                    storefrontId,
                    startMuted = !storefrontSettingsDataSource.trailerSoundEnabled
                )
                val trailerViewState = StorefrontTrailerViewState(
                    playerCallerParameters = videoPlayerCallerParameters,
                    playbackState = Loading,
                    playerPosition = position,
                    hasPlayer = true
                )
                viewState.emit(trailerViewState)
            }
        }
    }

    fun stopTrailer() {
        // Cancelling first keeps a pending emit from later publishing parameters for a request
        // that has been dropped.
        debounceTrailerJob?.cancel()
        requestedTrailerId = null
        viewState.update {
            // Loading and Playing fall back to None, while None and Completed are kept.
            // playerPosition and hasPlayer pass through copy unchanged.
            val playbackState = when (it.playbackState) {
                None,
                Completed -> it.playbackState
                Loading,
                is Playing -> None
            }
            it.copy(playerCallerParameters = null, playbackState = playbackState)
        }
    }
}
