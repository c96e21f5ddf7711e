/*
 * Hosts a PopcornVideoPlayerViewWithControls in a fragment and feeds it video, page, user and
 * playback settings read from the arguments bundle. onCreate restores the saved position and
 * playing flag. onViewCreated then finds the view, sets its fullscreen state, registers lifecycle
 * observers and tells a Listener context it is ready. After that it either reattaches the player
 * returned by enablePlayerRestoration or starts playback from the arguments. A
 * FullscreenOrientationListener lives from onAttach to onDetach, and configuration changes and
 * fullscreen toggles keep the view and system UI in step.
 */
package net.pellatix.popcorn

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.hideSystemUI
import net.pellatix.popcorn.extension.isLandscape
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.listener.FullscreenOrientationListener
import net.pellatix.popcorn.listener.VideoPlayerViewLifecycleListener
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerExceptionTranslator
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.util.enablePlayerRestoration
import net.pellatix.popcorn.view.FullscreenAware
import net.pellatix.popcorn.view.KeyEventAware

/**
 * A video player fragment.
 *
 * The hosting context which needs access to the video player must implement [VideoPlayerFragment.Listener].
 */
open class VideoPlayerFragment : Fragment(),
    PopcornVideoPlayerViewWithControls.Listener,
    KeyEventAware, FullscreenAware {

    /**
     * Assigned in onCreate, so onVideoPlayerNotReusable must not run before onCreate or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerExceptionTranslator: PlayerExceptionTranslator
    /**
     * Lazy, so the flag is read once, on first use in onAttach; a missing bundle or key both count
     * as true.
     */
    open val enableOrientationHelper by lazy { arguments?.getBoolean(ENABLE_ORIENTATION_HELPER_EXTRA, true) ?: true }
    /**
     * Id looked up in onViewCreated; a subclass with a different layout can override it.
     */
    open val playerId = R.id.vpPlayer

    /**
     * Null until onViewCreated; every use goes through a safe call, so earlier calls do nothing.
     */
    @VisibleForTesting
    var playerView: PopcornVideoPlayerViewWithControls? = null
        private set

    /**
     * Reread from the arguments on each access; a missing or null entry falls back to
     * PageInformation.UNKNOWN.
     */
    open val pageInformation: PageInformation
        get() = arguments?.getParcelable(PAGE_EXTRA) ?: PageInformation.UNKNOWN

    /**
     * A null entry, as stored when a factory gets no user, falls back to the anonymous user.
     */
    open val userInformation: UserInformation
        get() = arguments?.getParcelable(USER_EXTRA) ?: UserInformation.getANONYMOUS()

    /**
     * Passed to the view unchanged, including null when the factory got none.
     */
    open val playbackConfiguration: PlaybackConfiguration?
        get() = arguments?.getParcelable(USER_CONFIGURATION_EXTRA)

    /**
     * Non-null only between onAttach, when the context is an Activity and the helper is enabled,
     * and onDetach.
     */
    open var fullscreenOrientationListener: FullscreenOrientationListener? = null
    /**
     * Set in onViewCreated to the VideoPlayerViewLifecycleListener wrapping the player view.
     */
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * Fullscreen is judged purely by the activity being landscape; false when detached.
     */
    open fun figureOutFullScreen() = activity?.isLandscape ?: false

    /**
     * Forwards the key event to the player view.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Returns false when there is no view, so the event counts as unhandled.
        return playerView?.dispatchKeyEvent(event) ?: false
    }

    /**
     * Returns null rather than Unit when the fragment is not attached to an activity.
     */
    open fun hideSystemUi(hide: Boolean = false) = activity?.hideSystemUI(hide)

    override fun isFullScreen(): Boolean {
        return playerView?.isFullScreen ?: false
    }

    /**
     * Loads the video
     */
    open suspend fun load(videoLoadParameters: VideoLoadParameters, isRetry: Boolean) {
        // View calls run on Main; only the offline check is moved to IO, and its result decides
        // the branch back on Main.
        withContext(Dispatchers.Main) {
            if (!withContext(Dispatchers.IO) { Popcorn.playerFactory.canPlayOffline(videoLoadParameters.assetId) }) {
                playerView?.load(
                    videoLoadParameters = videoLoadParameters,
                    pageInformation = pageInformation,
                    userInformation = userInformation,
                    playbackConfiguration = playbackConfiguration,
                )
            } else {
                // Assets the player factory reports as playable offline skip the streaming load
                // entirely.
                loadOffline(videoLoadParameters)
            }
        }
    }

    open suspend fun loadOffline(videoLoadParameters: VideoLoadParameters) {
        // The start position comes from the load parameters, which playVideoFromArguments has
        // already replaced with any saved position.
        playerView?.playOffline(videoLoadParameters.assetId, pageInformation, userInformation, videoLoadParameters.startPosition)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is enabled at once, so orientation tracking starts before any view exists.
        if (context is Activity && enableOrientationHelper) {
            fullscreenOrientationListener = FullscreenOrientationListener(context).also { it.enable() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Ignored while hidden or paused; onResume recomputes the state via figureOutFullScreen.
        // Example: rotating to landscape sets isFullScreen true and hides the system UI, and back
        // to portrait reverses both.
        if (isVisible && isResumed) {
            val isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            playerView?.isFullScreen = isFullScreen
            hideSystemUi(isFullScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs resources, which are available once attached.
        playerExceptionTranslator = DefaultPlayerExceptionTranslator(DefaultPlayerErrorMessageProvider(resources))
        // Null on first creation, so the start position in the arguments is used; after recreation
        // a saved 42.5 replaces it.
        savedPosition = savedInstanceState?.getDouble(STATE_SAVED_POSITION)
        // Defaults to true when there is no saved state.
        wasPlayingOnPause = savedInstanceState?.getBoolean(STATE_WAS_PLAYING) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.video_player_fragment, container, false)
    }

    private var savedPosition: Double? = null

    override fun onDestroy() {
        // A null activity counts as not changing configurations, so the player is destroyed;
        // during rotation it is kept.
        if (activity?.isChangingConfigurations == null || !activity!!.isChangingConfigurations) {
            playerView?.destroy()
        }
        // Clears any orientation request on the activity, including one made by the fullscreen
        // toggle.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleObserver?.let { activity?.lifecycle?.removeObserver(it) }
        super.onDestroyView()
    }

    override fun onDetach() {
        // Disabled and dropped so the listener does not outlive the attachment.
        fullscreenOrientationListener?.disable()
        fullscreenOrientationListener = null

        super.onDetach()
    }

    override fun onFullscreenToggleClicked(toFullscreen: Boolean) {
        // Does nothing when the orientation helper is disabled, since the listener is then null.
        if (toFullscreen) {
            fullscreenOrientationListener?.lockLandscape()
        } else {
            fullscreenOrientationListener?.lockPortrait()
        }
    }

    /**
     * The playing state of the player when onPause was called.
     */
    private var wasPlayingOnPause: Boolean? = true

    /**
     * Records whether playback was running; no view or player counts as not playing.
     */
    override fun onPause() {
        super.onPause()
        wasPlayingOnPause = playerView?.player?.isPlaying ?: false
    }

    override fun onPopcornException(exception: PopcornException) {
        super.onPopcornException(exception)
        Popcorn.logTree.e(TAG, "Playback failed with the following exception:", exception)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi(figureOutFullScreen())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is written as false, so the saved bundle always holds a plain boolean.
        outState.putBoolean(STATE_WAS_PLAYING, wasPlayingOnPause ?: false)
        // With no player the position is saved as 0.0, which onCreate later reads back as a real
        // saved position.
        val position = playerView?.player?.streamPosition ?: 0.0
        outState.putDouble(STATE_SAVED_POSITION, position)
    }

    override fun onStop() {
        // Pauses only for a plain backgrounding; a null activity also pauses because the checks
        // compare against true.
        if (activity?.isChangingConfigurations != true &&
                activity?.isFinishing != true
        ) {
            playerView?.pause()
        }
        super.onStop()
    }

    /**
     * Destroys the view's player, notifies a Listener context, then shows a PlayerNotReusable
     * error through the translator built in onCreate.
     */
    override fun onVideoPlayerNotReusable(player: Player) {
        super.onVideoPlayerNotReusable(player)
        Popcorn.logTree.v(TAG, "Player was not reusable, destroying player")
        playerView?.destroy()

        if (context is Listener) {
            (context as Listener).onVideoPlayerNotReusable()
        }

        val exception = PopcornException(
            Owner.GENERAL,
            Code.Playback.PlayerNotReusable
        )

        playerView?.showError(true, false, playerExceptionTranslator.getPlayerExceptionTranslation(exception))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Computed before the view lookup so the view starts in the state matching the current
        // orientation.
        val fullScreen = figureOutFullScreen()
        playerView = view.findViewById<PopcornVideoPlayerViewWithControls>(playerId)
        playerView?.isFullScreen = fullScreen
        playerView?.addListener(this)

        if (fullScreen) {
            hideSystemUi(true)
        }

        // The not-null assertion throws if the layout lacks a view with playerId.
        lifecycleObserver = VideoPlayerViewLifecycleListener(playerView!!).also { observer ->
            viewLifecycleOwner.lifecycle.addObserver(observer)
        }

        // The view itself also observes the view lifecycle, alongside the wrapper above.
        viewLifecycleOwner.lifecycle.addObserver(playerView!!)

        (context as? Listener)?.onVideoPlayerFragmentReady(this)

        // A restored player is reattached instead of loading again; only when none comes back is
        // playback started from the arguments.
        val restoredPlayer = enablePlayerRestoration() { playerView?.player }
        restoredPlayer?.let {
            playerView?.player = it
        } ?: run {
            playVideoFromArguments()
        }

    }

    @VisibleForTesting
    open fun playVideoFromArguments() {
        // Checks both extras; each factory sets only one, so normally one path runs. A saved
        // position overrides the start position.
        arguments?.getParcelable<VideoLoadParameters>(VIDEO_LOAD_PARAMS_EXTRA)?.let { loadParams ->
            val loadParams = loadParams.copy(
                startPosition = savedPosition ?: loadParams.startPosition
            )

            // Runs on the fragment lifecycle scope, so the load is cancelled when the fragment is
            // destroyed; always a first attempt.
            lifecycle.coroutineScope.launch { load(loadParams, false) }
        }

        // Uses clone to swap in the start position without changing the parcelled video.
        arguments?.getParcelable<Player.Video>(VIDEO_EXTRA)?.let { video ->

            playerView?.loadConfiguration(
                video.clone(startPosition = savedPosition ?: video.startPosition),
                pageInformation,
                userInformation,
                playbackConfiguration
            )
        }
    }

    /**
     * Listener for when the [VideoPlayerFragment] is ready.
     */
    interface Listener {
        /**
         * Called when the video player fragment is ready to be used.
         */
        fun onVideoPlayerFragmentReady(videoPlayerFragment: VideoPlayerFragment)

        /**
         * Called after the player has been destroyed because it could not be reused.
         */
        fun onVideoPlayerNotReusable()
    }

    companion object {
        private const val TAG = "VideoPlayerFragment"
        /**
         * Argument bundle keys shared by the factories and the getters that read them back.
         */
        const val PAGE_EXTRA = "PAGE_EXTRA"
        const val VIDEO_EXTRA = "VIDEO_EXTRA"
        const val USER_EXTRA = "USER_EXTRA"
        const val VIDEO_LOAD_PARAMS_EXTRA = "VIDEO_LOAD_PARAMS"
        const val USER_CONFIGURATION_EXTRA = "USER_CONFIG_EXTRA"
        const val ENABLE_ORIENTATION_HELPER_EXTRA = "ENABLE_ORIENTATION_HELPER_EXTRA"

        // Save instance state constants
        /**
         * The last measured player position.
         */
        const val STATE_SAVED_POSITION = "SAVED_POSITION"

        /**
         * Saves the playing state of the player.
         */
        const val STATE_WAS_PLAYING = "SAVED_PLAYING_STATE"

        /**
         * Create a [VideoPlayerFragment] instance with a [USER_EXTRA] and a [PAGE_EXTRA]
         *
         * @param video a [Video] to load
         * @param pageInformation an optional [PageInformation] for reporting
         * @param userInformation an optional [UserInformation] for reporting and playback
         * @param enableOrientationHelper should the listener change the orientation full and minimized?
         */
        @JvmStatic
        fun newInstance(
            video: net.pellatix.popcorn.player.Player.Video,
            pageInformation: net.pellatix.popcorn.info.PageInformation? = null,
            userInformation: net.pellatix.popcorn.info.UserInformation? = null,
            playbackConfiguration: net.pellatix.popcorn.info.PlaybackConfiguration? = null,
            enableOrientationHelper: Boolean = true
        ): VideoPlayerFragment {
            // Throws IllegalArgumentException for a video with no streams.
            require(video.streams.isNotEmpty()) { "streams cannot be empty" }

            // Null page, user or configuration values are stored as null and resolved to defaults
            // by the getters.
            return VideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIDEO_EXTRA, video)
                    putParcelable(PAGE_EXTRA, pageInformation)
                    putParcelable(USER_EXTRA, userInformation)
                    putParcelable(USER_CONFIGURATION_EXTRA, playbackConfiguration)
                    putBoolean(ENABLE_ORIENTATION_HELPER_EXTRA, enableOrientationHelper)
                }
            }
        }

        /**
         * Create a [VideoPlayerFragment] instance with a [VideoLoadParameters].
         *
         * @param loadParams a [VideoLoadParameters] 
         * @param pageInformation an optional [PageInformation] for reporting
         * @param userInformation an optional [UserInformation] for reporting and playback
         * @param enableOrientationHelper should the listener change the orientation full and minimized?
         */
        @JvmStatic
        fun newInstance(
            loadParams: VideoLoadParameters,
            pageInformation: PageInformation? = null,
            userInformation: UserInformation? = null,
            playbackConfiguration: PlaybackConfiguration? = null,
            enableOrientationHelper: Boolean = true
        ): VideoPlayerFragment {
            // Unlike the video factory, this one does no validation; the parameters are parcelled
            // as given.
            return VideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIDEO_LOAD_PARAMS_EXTRA, loadParams)
                    putParcelable(PAGE_EXTRA, pageInformation)
                    putParcelable(USER_EXTRA, userInformation)
                    putParcelable(USER_CONFIGURATION_EXTRA, playbackConfiguration)
                    putBoolean(ENABLE_ORIENTATION_HELPER_EXTRA, enableOrientationHelper)
                }
            }
        }
    }
}
