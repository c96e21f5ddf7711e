/*
 * A view model that loads a video on the IO dispatcher, then publishes either playback information
 * or an error through LiveData and keeps a HeartBeater running for the loaded video. load and
 * retry cancel any earlier fetch job and launch fetchVideo, which hands its result back on the
 * main dispatcher to onVideoLoaded or handleButterException. Fetch and playback failures are
 * turned into a PopcornException, translated, marked as retryable or not, and followed by cleanup.
 * The last load inputs and the failure position are kept so retry can reload near where playback
 * stopped, and they are carried across a Parcel by saveInstanceState and restoreInstanceState.
 * onPause and onResume stop and restart the heartbeat, and a pause flag keeps a newly loaded
 * video's heartbeat from starting while paused.
 */
package net.pellatix.popcorn

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.heartbeat.HeartBeater
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerExceptionTranslator
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.tracking.Analytics

/**
 * The scope defaults to one built on ioDispatcher, and both dispatchers can be injected, so the
 * IO-to-main handoff in fetchVideo can be driven by test dispatchers.
 */
class DefaultPopcornVideoPlayerViewViewModel(
    private val videoDataSource: VideoDataSource,
    private val heartbeatDataSource: HeartbeatDataSource,
    private val analytics: Analytics,
    private val playerExceptionTranslator: PlayerExceptionTranslator,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val viewModelScope: CoroutineScope = CoroutineScope(ioDispatcher),
) : PopcornVideoPlayerViewViewModel {

    private companion object {
        private const val TAG = "PopcornVideoPlayerVM"
    }

    /**
     * A null value means no error is showing; load, retry and cleanup post null before new work or
     * results.
     */
    private val _error = MutableLiveData<PopcornVideoPlayerViewViewModel.Error?>()
    override val error: LiveData<PopcornVideoPlayerViewViewModel.Error?>
        get() = _error

    /**
     * Holds the result of the latest successful load; cleanup posts null so the view drops the
     * video.
     */
    private val _playbackInfo = MutableLiveData<PopcornVideoPlayerViewViewModel.PlaybackInformation?>()
    override val playbackInfo: LiveData<PopcornVideoPlayerViewViewModel.PlaybackInformation?>
        get() = _playbackInfo

    /**
     * At most one beater is held; onVideoLoaded and restoreInstanceState replace it, and cleanup
     * stops and drops it.
     */
    @VisibleForTesting
    internal var heartBeater: HeartBeater? = null
    /**
     * Only the latest fetch is tracked; load and retry cancel it before launching a new one.
     */
    private var loadVideoJob: Job? = null
    @VisibleForTesting
    internal var videoLoadParameters: VideoLoadParameters? = null
    @VisibleForTesting
    internal var pageInformation: PageInformation? = null
    @VisibleForTesting
    internal var userInformation: UserInformation? = null
    @VisibleForTesting
    internal var playbackConfiguration: PlaybackConfiguration? = null
    /**
     * Set by onPopcornException, cleared by load, and read by retry to choose the restart
     * position.
     */
    @VisibleForTesting
    internal var playbackFailedAtPosition: Double? = null
    @VisibleForTesting
    internal var wasPlayingAdsOnFailure: Boolean = false
    /**
     * Allows one silent license retry; load and cleanup reset it.
     */
    @VisibleForTesting
    internal var hasRetriedDrmError: Boolean = false
    /**
     * Not saved in the instance state, so it starts false after restore.
     */
    private var isPaused: Boolean = false

    /**
     * Chooses which of the paired error codes a fetch failure maps to; fetchVideo passes CONFIG.
     */
    enum class ButterRequestType {
        CONFIG,
        BROADCAST,
    }

    /**
     * PopcornException passes through unchanged; a Butter error keeps the server body code in
     * rest; a network error maps to the not-reachable code; anything else maps to request-failed.
     * For example, RequestException.Network with CONFIG becomes BUTTER /
     * ButterNotReachableForConfig.
     */
    private fun butterRequestExceptionToPlayerException(exception: Exception, butterRequestType: ButterRequestType): PopcornException {
        return when (exception) {
            is PopcornException -> exception
            is RequestException.Butter -> {
                PopcornException(
                    owner = Owner.BUTTER,
                    code = when (butterRequestType) {
                        ButterRequestType.CONFIG -> Code.Network.ButterErrorForConfig
                        ButterRequestType.BROADCAST -> Code.Network.ButterErrorForBroadcast
                    },
                    rest = exception.body.code,
                    cause = exception,
                )
            }
            is RequestException.Network -> {
                PopcornException(
                    owner = Owner.BUTTER,
                    code = when (butterRequestType) {
                        ButterRequestType.CONFIG -> Code.Network.ButterNotReachableForConfig
                        ButterRequestType.BROADCAST -> Code.Network.ButterNotReachableForBroadcast
                    },
                    cause = exception,
                )
            }
            else -> {
                PopcornException(
                    owner = Owner.BUTTER,
                    code = when (butterRequestType) {
                        ButterRequestType.CONFIG -> Code.Network.ButterRequestFailedForConfig
                        ButterRequestType.BROADCAST -> Code.Network.ButterRequestFailedForBroadcast
                    },
                    cause = exception,
                )
            }
        }
    }

    /**
     * A raw Butter error is judged by its code, and a wrapped Butter error by rest. DRM codes are
     * retryable only for license or decoder failures, and every other case returns true. For
     * example, a Code.Drm value other than those two gives false.
     */
    private fun canRetry(exception: Exception): Boolean {
        return when (exception) {
            is RequestException.Butter -> exception.code in RequestException.RETRYABLE_ERRORS
            is PopcornException -> when {
                exception.owner == Owner.BUTTER && (exception.code == Code.Network.ButterErrorForBroadcast || exception.code == Code.Network.ButterErrorForConfig) ->
                    exception.rest in RequestException.RETRYABLE_ERRORS
                exception.code is Code.Drm ->
                    exception.code == Code.Drm.ExoPlayerLicenseFailed || exception.code == Code.Drm.ExoPlayerDecoderFailed
                else -> true
            }
            else -> true
        }
    }

    private suspend fun fetchVideo(
        videoLoadParameters: VideoLoadParameters,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
        view: Analytics.View,
    ) {
        try {
            // Loads on the IO dispatcher; onVideoLoaded runs on the main dispatcher, so it is
            // ordered with cleanup and pause.
            val playerVideo = videoDataSource.loadVideo(videoLoadParameters, userInformation)
            withContext(mainDispatcher) {
                onVideoLoaded(playerVideo, pageInformation, userInformation, playbackConfiguration)
            }
        } catch (exception: Exception) {
            // Every failure, cancellation included, is reported on the main dispatcher;
            // handleButterException then drops cancellation.
            withContext(mainDispatcher) {
                handleButterException(
                    exception,
                    view,
                    ButterRequestType.CONFIG
                )
            }
        }
    }

    /**
     * Order matters: cleanup posts null to _error, and the error is posted afterwards from the
     * same thread, so the pending error value replaces that null instead of being cleared by it.
     */
    private fun handleButterException(
        exception: Exception,
        view: Analytics.View,
        butterRequestType: ButterRequestType
    ) {
        // Cancellation comes from load, retry or cleanup cancelling loadVideoJob; returning here
        // keeps a superseded fetch from showing an error or resetting state.
        if (exception is CancellationException) {
            logger.v(
                TAG,
                "An operation was cancelled, that was done intentionally and does not need to be handled as an exception."
            )
            return
        }
        val popcornException =
            butterRequestExceptionToPlayerException(exception, butterRequestType)

        analytics.onPlayerError(view, popcornException)

        val error = PopcornVideoPlayerViewViewModel.Error(
            errorMessage = playerExceptionTranslator.getPlayerExceptionTranslation(popcornException),
            canRetry = canRetry(popcornException),
            exception = popcornException,
        )

        cleanup()

        _error.postValue(error)
    }

    /**
     * Runs on the main dispatcher, so it does not race onPause or cleanup over heartBeater and
     * isPaused.
     */
    private fun onVideoLoaded(
        playerVideo: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        _playbackInfo.postValue(
            PopcornVideoPlayerViewViewModel.PlaybackInformation(
                video = playerVideo,
                pageInformation = pageInformation,
                userInformation = userInformation,
                playbackConfiguration = playbackConfiguration,
            )
        )

        // The previous beater is stopped first so two never run at once, and none runs on for a
        // new video without a heartbeat.
        heartBeater?.stop()
        heartBeater = null
        playerVideo.heartbeat?.let {
            val newHeartBeater = HeartBeater(
                heartbeatDataSource = heartbeatDataSource,
                heartbeat = it,
                logger = logger,
                scope = viewModelScope,
                currentTimeProvider = DefaultCurrentTimeProvider,
            )

            // While paused, the beater is created but not started; onResume starts it through
            // heartBeater.
            if (!isPaused) newHeartBeater.start()
            heartBeater = newHeartBeater
        }
    }

    /**
     * The stored load inputs are kept, so retry can still reload after cleanup.
     */
    override fun cleanup() {
        _error.postValue(null)
        _playbackInfo.postValue(null)
        loadVideoJob?.cancel()

        heartBeater?.stop()
        heartBeater = null

        hasRetriedDrmError = false
    }

    override fun load(
        videoLoadParameters: VideoLoadParameters,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
        view: Analytics.View
    ) {
        // Clears a previous error before the new fetch starts.
        _error.postValue(null)

        this.videoLoadParameters = videoLoadParameters
        this.pageInformation = pageInformation
        this.userInformation = userInformation
        this.playbackConfiguration = playbackConfiguration
        // A new load begins with a fresh DRM retry and no recorded failure, so retry falls back to
        // the new start position.
        hasRetriedDrmError = false
        playbackFailedAtPosition = null
        wasPlayingAdsOnFailure = false

        // The older fetch is cancelled so its result is not delivered after the new one begins.
        loadVideoJob?.cancel()
        loadVideoJob = viewModelScope.launch(ioDispatcher) {
            fetchVideo(videoLoadParameters, pageInformation, userInformation, playbackConfiguration, view)
        }
    }

    /**
     * The beater is stopped but kept, so onResume can restart the same one.
     */
    override fun onPause() {
        isPaused = true
        heartBeater?.stop()
    }

    override fun onPlayerDestroyed(view: Analytics.View, player: Player) {
        analytics.onDestroyPlayer(view, player)
    }

    /**
     * Has no position, no ads flag and no retry callback, so it always takes the error path in
     * onPopcornException.
     */
    override fun onPlayerNotReusable(view: Analytics.View) {
        onPopcornException(
            PopcornException(
                owner = Owner.GENERAL,
                code = Code.Playback.PlayerNotReusable,
            ),
            view,
            null,
            false,
            null
        )
    }

    /**
     * The position and ads flag are recorded before branching, so retry can use them on either
     * path.
     */
    override fun onPopcornException(
        exception: PopcornException,
        view: Analytics.View,
        playerPosition: Double?,
        isPlayingAds: Boolean?,
        retryCallback: (() -> Unit)?
    ) {
        playbackFailedAtPosition = playerPosition
        wasPlayingAdsOnFailure = isPlayingAds == true

        // A first license failure with a callback is retried silently once. A second one shows an
        // error, which canRetry marks retryable. Example: failure one calls retryCallback and sets
        // the flag; failure two posts an error, and cleanup resets the flag.
        if (exception.code == Code.Drm.ExoPlayerLicenseFailed && !hasRetriedDrmError && retryCallback != null) {
            Popcorn.logTree.i(
                TAG,
                "A DRM license failure occurred. We'll fetch a new butter response and try again."
            )
            hasRetriedDrmError = true
            retryCallback()
        } else {
            val error = PopcornVideoPlayerViewViewModel.Error(
                errorMessage = playerExceptionTranslator.getPlayerExceptionTranslation(exception),
                canRetry = canRetry(exception),
                exception = exception
            )

            // Posting after cleanup keeps the error from being overwritten by cleanup's null.
            cleanup()

            _error.postValue(error)
        }
    }

    override fun onResume() {
        isPaused = false
        heartBeater?.start()
    }

    /**
     * A state of any other type is ignored. The restored beater is not started here; onResume
     * starts it.
     */
    override fun restoreInstanceState(state: Parcelable) {
        if (state is PopcornVideoPlayerViewViewModelSavedState) {
            videoLoadParameters = state.videoLoadParameters
            pageInformation = state.pageInformation
            userInformation = state.userInformation
            playbackConfiguration = state.playbackConfiguration
            playbackFailedAtPosition = state.playbackFailedAtPosition
            wasPlayingAdsOnFailure = state.wasPlayingAdsOnFailure
            hasRetriedDrmError = state.hasRetriedDrmError

            state.heartBeat?.let {
                heartBeater = HeartBeater(
                    heartbeatDataSource = heartbeatDataSource,
                    heartbeat = it,
                    logger = logger,
                    scope = viewModelScope,
                    currentTimeProvider = DefaultCurrentTimeProvider,
                )
            }
        }
    }

    override fun retry(view: Analytics.View, newVideoLoadParameters: VideoLoadParameters?) {
        // Example: a failure at 42.0 outside ads gives 42.001, and inside ads gives 42.0. With no
        // recorded failure it uses the stored start position, and without one it uses 0.0.
        val playerPositionOnError: Double = playbackFailedAtPosition?.let { it + if (wasPlayingAdsOnFailure) 0.0 else 0.001 }
            ?: videoLoadParameters?.startPosition
            ?: 0.0
        // New parameters replace the stored ones only for this request, with the start position
        // computed above; the stored videoLoadParameters field is not updated.
        val loadParameters = (newVideoLoadParameters ?: videoLoadParameters)?.copy(startPosition = playerPositionOnError)

        // No stored or passed parameters means nothing was loaded or restored, so there is nothing
        // to retry.
        if (loadParameters != null) {
            val pageInformation = this.pageInformation
            if (pageInformation == null) {
                logger.w(TAG, "Cannot retry, no page information")
                return
            }
            val userInformation = this.userInformation
            if (userInformation == null) {
                logger.w(TAG, "Cannot retry, no user information")
                return
            }

            // May be null; unlike the page and user information, it is not required for a retry.
            val playbackConfiguration = this.playbackConfiguration

            _error.postValue(null)

            loadVideoJob?.cancel()
            loadVideoJob = viewModelScope.launch(ioDispatcher) {
                fetchVideo(loadParameters, pageInformation, userInformation, playbackConfiguration, view)
            }
        } else {
            logger.w(TAG, "Cannot retry, no butter params")
        }
    }

    /**
     * Saves the current beater's heartbeat rather than the beater, so restore can build a new one;
     * loadVideoJob and isPaused are not saved.
     */
    override fun saveInstanceState(): Parcelable {
        return PopcornVideoPlayerViewViewModelSavedState(
            videoLoadParameters,
            pageInformation,
            userInformation,
            playbackConfiguration,
            playbackFailedAtPosition,
            wasPlayingAdsOnFailure,
            hasRetriedDrmError,
            heartBeater?.heartbeat,
        )
    }

    /**
     * Parcelable snapshot of everything retry and the heartbeat need after the view is recreated.
     */
    data class PopcornVideoPlayerViewViewModelSavedState(
        val videoLoadParameters: VideoLoadParameters?,
        val pageInformation: PageInformation?,
        val userInformation: UserInformation?,
        val playbackConfiguration: PlaybackConfiguration?,
        val playbackFailedAtPosition: Double?,
        val wasPlayingAdsOnFailure: Boolean,
        val hasRetriedDrmError: Boolean,
        val heartBeat: Player.Heartbeat?,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(videoLoadParameters, flags)
            parcel.writeParcelable(pageInformation, flags)
            parcel.writeParcelable(userInformation, flags)
            parcel.writeParcelable(playbackConfiguration, flags)

            // An int marker comes before the double because a Parcel has no nullable double;
            // createFromParcel reads the marker first.
            if (playbackFailedAtPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(playbackFailedAtPosition)
            }

            // Booleans are written as ints 1 or 0 and read back as not equal to zero.
            parcel.writeInt(if(wasPlayingAdsOnFailure) 1 else 0)
            parcel.writeInt(if(hasRetriedDrmError) 1 else 0)

            parcel.writeParcelable(heartBeat, flags)
        }

        companion object CREATOR : Parcelable.Creator<PopcornVideoPlayerViewViewModelSavedState> {
            /**
             * Fields must be read in exactly the order writeToParcel writes them, or every later
             * value is misread.
             */
            override fun createFromParcel(parcel: Parcel): PopcornVideoPlayerViewViewModelSavedState {
                return PopcornVideoPlayerViewViewModelSavedState(
                    parcel.readParcelable<VideoLoadParameters>(this::class.java.classLoader),
                    parcel.readParcelable<PageInformation>(this::class.java.classLoader),
                    parcel.readParcelable<UserInformation>(this::class.java.classLoader),
                    parcel.readParcelable<PlaybackConfiguration>(this::class.java.classLoader),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<Player.Heartbeat>(this::class.java.classLoader),
                )
            }

            /**
             * Required by Parcelable.Creator for typed arrays of this state.
             */
            override fun newArray(size: Int): Array<PopcornVideoPlayerViewViewModelSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
