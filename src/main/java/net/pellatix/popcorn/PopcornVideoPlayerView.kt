/*
 * Wraps a video player view around a view model that does the loading, error handling, retries,
 * pause and resume handling and state saving. While the view is attached to a window, it observes
 * the view model's error and playback information. A non-null playback info is passed to
 * loadConfiguration. A null one tears down the current player after the view model is told. Both
 * cleanup and destroy send null through that same handler. Saved state packs the parent's state
 * and the view model's state into one Parcelable.
 */
package net.pellatix.popcorn

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerExceptionTranslator
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * A [BaseVideoPlayerView] which uses a [PopcornVideoPlayerViewViewModel]
 * to load the video and to follow the player's state.
 * Pause and resume events of the observed lifecycle are forwarded to the view model.
 */
open class PopcornVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerStyle,
    playerExceptionTranslator: PlayerExceptionTranslator = DefaultPlayerExceptionTranslator(
        DefaultPlayerErrorMessageProvider(context.resources)
    ),
    private val viewModel: PopcornVideoPlayerViewViewModel = DefaultPopcornVideoPlayerViewViewModel(
        videoDataSource = Popcorn.videoDataSource,
        heartbeatDataSource = Popcorn.heartBeatDataSource,
        analytics = Popcorn.analytics,
        playerExceptionTranslator = playerExceptionTranslator,
        logger = Popcorn.logTree
    )
) : BaseVideoPlayerView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * The current error, if any.
     *
     * See [PopcornVideoPlayerViewViewModel.Error]
     */
    val error: PopcornVideoPlayerViewViewModel.Error? get() = viewModel.error.value

    /**
     * Observers are kept in fields so that onDetachedFromWindow can remove the same instances.
     * Creating a new Observer there would not match the registered one, and the old one would stay
     * registered.
     */
    private val errorObserver = Observer(::onErrorChanged)
    private val playbackInfoObserver = Observer(::onViewModelPlaybackInfoChanged)

    /**
     * Loads the metadata of the provided video into this view.
     *
     * @param videoLoadParameters: See [VideoLoadParameters]
     * @param pageInformation: See [PageInformation]
     * @param userInformation: See [UserInformation]
     * @param playbackConfiguration: See [PlaybackConfiguration]
     */
    fun load(
        videoLoadParameters: VideoLoadParameters,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        viewModel.load(videoLoadParameters, pageInformation, userInformation, playbackConfiguration, this)
    }

    /**
     * Will cleanup the [PopcornVideoPlayerViewViewModel]'s internal resources
     * and destroy the current [Player], if any.
     */
    open fun cleanup() {
        viewModel.cleanup()
        // This is called directly instead of waiting for the LiveData. That way the player is
        // released even while the view is detached and not observing.
        onViewModelPlaybackInfoChanged(null)
    }

    /**
     * Destroys the player and cleans up the [viewModel]'s resources.
     */
    override fun destroy() {
        // cleanup runs before super.destroy, so the view model gets onPlayerDestroyed before the
        // base class handles destruction.
        cleanup()
        super.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so these registrations stay active until
        // onDetachedFromWindow. LiveData delivers any value it already holds on registration, so
        // an existing error or playback info is applied right away.
        viewModel.error.observeForever(errorObserver)
        viewModel.playbackInfo.observeForever(playbackInfoObserver)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.error.removeObserver(errorObserver)
        viewModel.playbackInfo.removeObserver(playbackInfoObserver)
    }

    /**
     * Only non-null errors are logged. A null value means the error was cleared and does nothing
     * here.
     */
    open fun onErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        if (error != null) Popcorn.logTree.e(
            "ButteredVideoPlayerView", "Playback failed with error", error.exception
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        viewModel.onPause()
    }

    override fun onPlayerNotReusable(player: Player) {
        super.onPlayerNotReusable(player)
        // The base class handles the event first, then the view model is told, with this view as
        // its Analytics.View.
        viewModel.onPlayerNotReusable(this)
    }

    override fun onPlayerReleasedForReuse() {
        super.onPlayerReleasedForReuse()
        // Only the view model is cleaned up here. Unlike cleanup(), no null is pushed through the
        // playback handler, so the player is not destroyed by this call.
        viewModel.cleanup()
    }

    /**
     * Stream position and ad state come from the current player and are null when there is none.
     * The retry lambda calls retry() with no new load parameters. Here the view model is told
     * before super, while onVideoPlayerViewException does it the other way round.
     */
    override fun onPopcornException(exception: PopcornException) {
        viewModel.onPopcornException(
            exception,
            this,
            player?.streamPosition,
            player?.isPlayingAds,
        ) { retry() }
        super.onPopcornException(exception)
    }

    /**
     * Any state of another type, including null, is ignored, and super is not called in that case.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? PopcornVideoPlayerViewState)?.let {
            super.onRestoreInstanceState(it.parentState)
            viewModel.restoreInstanceState(it.vmState)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModel.onResume()
    }

    override fun onSaveInstanceState(): Parcelable =
        PopcornVideoPlayerViewState(super.onSaveInstanceState(), viewModel.saveInstanceState())

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onVideoPlayerViewException(exception: PopcornException) {
        super.onVideoPlayerViewException(exception)
        viewModel.onPopcornException(
            exception,
            this,
            player?.streamPosition,
            player?.isPlayingAds,
        ) { retry() }
    }

    /**
     * Asks the view model to retry playback.
     * If [newVideoLoadParameters] is supplied, it is passed on as the new video to load.
     *
     * @param newVideoLoadParameters: See [VideoLoadParameters]
     */
    open fun retry(newVideoLoadParameters: VideoLoadParameters? = null) {
        viewModel.retry(this, newVideoLoadParameters)
    }

    /**
     * With null, the player property is cleared first and the view model is told before destroy()
     * runs. If there is no player, nothing happens.
     */
    private fun onViewModelPlaybackInfoChanged(playbackInfo: PopcornVideoPlayerViewViewModel.PlaybackInformation?) {
        if (playbackInfo == null) {
            player?.let {
                player = null
                viewModel.onPlayerDestroyed(this, it)
                it.destroy()
            }
            return
        }
        loadConfiguration(
            config = playbackInfo.video,
            pageInformation = playbackInfo.pageInformation,
            userInformation = playbackInfo.userInformation,
            playbackConfiguration = playbackInfo.playbackConfiguration
        )
    }

    data class PopcornVideoPlayerViewState(
        val parentState: Parcelable?,
        val vmState: Parcelable
    ) : Parcelable {
        /**
         * Fields are read in the same order writeToParcel writes them, parent state first. The
         * view-model state must be present, so the !! throws if it was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Parcelable>(PopcornVideoPlayerViewState::class.java.classLoader),
            parcel.readParcelable<Parcelable>(PopcornVideoPlayerViewState::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(parentState, flags)
            parcel.writeParcelable(vmState, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * needs in order to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<PopcornVideoPlayerViewState> {
            override fun createFromParcel(parcel: Parcel): PopcornVideoPlayerViewState {
                return PopcornVideoPlayerViewState(parcel)
            }

            override fun newArray(size: Int): Array<PopcornVideoPlayerViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
