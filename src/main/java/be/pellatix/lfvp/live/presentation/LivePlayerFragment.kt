/*
 * Shows a live channel player: on devices other than TV it locks the screen to landscape, then
 * builds the player view through the live context's provider and wraps it in a Compose view. The
 * fragment-scoped view model keeps the player's saved state between view recreations. Player state
 * is stored when the view is destroyed and passed back to the player when the next view is built.
 * Back presses, handled only between onResume and onPause, and the close button both reach the
 * view model's back-or-close handling; the other player listener callbacks do nothing.
 */
package be.pellatix.lfvp.live.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DefaultOrientationHelper
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.OrientationMode
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.di.LiveContext
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.launch
import net.pellatix.popcorn.exception.PopcornException

/**
 * Fragment which handles the live channel player.
 */
class LivePlayerFragment(
    internal val liveContext: LiveContext,
) : Fragment(), LfvpVideoPlayerView.Listener {
    /**
     * The custom factory passes liveContext and the PLAYER screen mode to the view model. Because
     * viewModels scopes it to the fragment, the view model outlives view recreation, and with it
     * playerViewSavedState.
     */
    internal val viewModel: LiveViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and always returns the LiveViewModel, which needs the
             * unchecked cast.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                createViewModel(liveContext, requireContext(), LiveViewModel.ScreenMode.PLAYER) as T
        }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call.
     */
    internal var videoPlayerView: LfvpPopcornVideoPlayerView? = null
    internal val liveMarketingOverlayPresenter by lazy { liveContext.marketingOverlayPresenter }
    /** The TV channel picker over the player: the live page's channels, a pick plays it. */
    internal val liveChannelSwimlanePlugin = LiveChannelSwimlanePlayerUiPlugin { channel -> viewModel.onChannelClicked(channel.domain) }
    private val backPressHandler = LivePlayerBackPressHandler(this)
    private val orientationHelper by lazy { DefaultOrientationHelper() }

    // TV when the device says so, otherwise a tablet from 600dp smallest width, otherwise a phone.
    private val formFactor: FormFactorType
        get() {
            // This getter calls requireContext, so reading formFactor throws when the fragment is
            // not attached. Example: is_tv false with smallestScreenWidthDp 600 gives
            // TABLET_SW600, while 599 gives PHONE.
            val context = requireContext()
            return when {
                context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (formFactor != FormFactorType.TV) {
            // Lock the screen to landscape.
            orientationHelper.setRequestedOrientation(requireActivity(), OrientationMode.FIXED_LANDSCAPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model's state, stored by the previous onDestroyView, goes to the new player
        // view; on the first creation it may be null.
        val playerView = liveContext.videoPlayerViewProvider.createLfvpVideoPlayerView(
            requireContext(),
            viewLifecycleOwner.lifecycle,
            viewModel.playerViewSavedState
        )
        videoPlayerView = playerView
        playerView.apply {
            addListener(this@LivePlayerFragment)
            view.clipChildren = false
            setUiConfig(LfvpVideoPlayerView.UiConfig(true, false, false, false))
            setButtonConfig(LfvpVideoPlayerView.ButtonConfig(showMuteButton = false))
            setControlMode(
                if (formFactor == FormFactorType.PHONE) {
                    LfvpVideoPlayerView.ControlMode.COMPACT
                } else {
                    LfvpVideoPlayerView.ControlMode.NORMAL
                },
            )

            // The root content view and every view beneath it are registered as friendly views. If
            // the fragment has no activity, nothing is registered.
            val friendlyViews = activity?.findViewById<ViewGroup>(android.R.id.content)?.allViews ?: emptySequence()
            friendlyViews.forEach { view ->
                registerFriendlyViews(view)
            }
        }

        // On TV, up and down focus are blocked and the channel swimlane plugin is added. Phones
        // and tablets get a plain ComposeView without it.
        return if (formFactor == FormFactorType.TV) {
            FocusBlockingComposeView(requireContext(), intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@LivePlayerFragment) {
                    LfvpProviders(this@LivePlayerFragment, playerView, liveChannelSwimlanePlugin)
                }
            }
        } else {
            ComposeView(requireContext()).apply {
                setContent(this@LivePlayerFragment) {
                    LfvpProviders(this@LivePlayerFragment, playerView)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // State is saved before cleanup and before the reference is cleared; otherwise nothing
        // would be left to save. The cleanup flag is false only while the activity is changing
        // configurations, and true when there is no activity.
        viewModel.playerViewSavedState = videoPlayerView?.saveState()
        videoPlayerView?.removeListener(this)
        videoPlayerView?.cleanup(activity?.isChangingConfigurations != true)
        videoPlayerView = null
    }

    /**
     * The player listener callbacks from here down to onAdBreakEnded are intentionally empty.
     */
    override fun onCurrentMarkerChanged(currentMarker: Marker?) {}

    override fun onLfvpVideoChanged(video: LfvpVideo?) {}

    override fun onLfvpError(lfvpError: LfvpError) {}

    override fun onMuteButtonClicked() {}

    override fun onPlaybackException(e: PopcornException) {}

    override fun onVideoPlayerNotReusable() {}

    override fun onVideoStateChanged(videoState: LfvpVideoPlayerView.VideoState) {}

    override fun onVideoPlayerReleasedForReuse() {}

    override fun onRenderedFirstFrame() {}

    override fun onFullscreenChanged(isFullscreen: Boolean) {}

    override fun onCapabilitiesChanged(canSeekToStart: Boolean, canSeekToLive: Boolean) {}

    override fun onAdBreakStarted() {}
    override fun onAdBreakEnded() {}

    override fun onCloseClicked() {
        // Comes out true only if the user has interacted with the player controls. Any missing
        // link in the chain gives false.
        val showControls = videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value ?: false
        viewModel.onBackOrCloseClicked(showControls, removeChannelOnBack = true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The error response subscription is registered with an empty handler.
        subscribeOnErrorResponse("be.pellatix.lfvp.live.presentation.LivePlayerFragment_UNIQUE_ERROR_TAG", { })
        // The actions are collected while the view exists; collection stops when it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectActions() }
        // The two collectors run in separate coroutines, so one does not wait on the other.
        viewLifecycleOwner.lifecycleScope.launch { collectViewState() }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback on each pause and adding it again on resume keeps only one
        // registration. Back is thus handled here only while the fragment is resumed.
        backPressHandler.remove()
    }

    override fun onResume() {
        super.onResume()
        // Null when the argument is absent; it is passed to the view model as it is.
        val channelSeoKey = arguments?.getString("channelSeoKeyArg")
        viewModel.onScreenShown(channelSeoKey = channelSeoKey)
        requireActivity().onBackPressedDispatcher.addCallback(backPressHandler)
    }
}
