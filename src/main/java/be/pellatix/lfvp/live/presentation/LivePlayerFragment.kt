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
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.di.LiveContext
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.pellatix.popcorn.exception.PopcornException

/**
 * Fragment which handles the live channel player.
 */
class LivePlayerFragment(
    private val liveContext: LiveContext,
) : Fragment(), LfvpVideoPlayerView.Listener {
    /**
     * The factory passes in liveContext and PLAYER mode and calls requireContext() on first
     * access, so the view model must not be read before the fragment is attached.
     */
    private val viewModel: LiveViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                createViewModel(liveContext, requireContext(), LiveViewModel.ScreenMode.PLAYER) as T
        }
    }
    /**
     * This is one lazy instance, so the plugin added in onCreateView is the same one removed in
     * onDestroyView.
     */
    private val liveChannelSwimlanePlugin by lazy { LiveChannelSwimlanePlayerUiPlugin(viewModel::playChannel) }
    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null
    private val liveMarketingOverlayPresenter by lazy { liveContext.marketingOverlayPresenter }
    private val backPressHandler = LivePlayerBackPressHandler(this)
    private val orientationHelper by lazy { DefaultOrientationHelper() }

    // TV when the device says so, otherwise a tablet from 600dp smallest width, otherwise a phone.
    private val formFactor: FormFactorType
        get() {
            val context = requireContext()
            return when {
                context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TV keeps its own orientation, while phones and tablets are locked to landscape.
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
        // A new player view is built for every view lifecycle and picks up the state stored in the
        // view model by the last onDestroyView.
        val playerView = liveContext.videoPlayerViewProvider.createLfvpVideoPlayerView(
            context = requireContext(),
            lifecycle = viewLifecycleOwner.lifecycle,
            playerViewSavedState = viewModel.playerViewSavedState
        )
        videoPlayerView = playerView
        playerView.apply {
            addListener(this@LivePlayerFragment)
            view.clipChildren = false
            uiConfig = LfvpVideoPlayerView.UiConfig(true, false, false, false)
            buttonConfig = LfvpVideoPlayerView.ButtonConfig(enableVolumeButton = false)
            controlMode = if (formFactor == FormFactorType.PHONE) {
                LfvpVideoPlayerView.ControlMode.COMPACT
            } else {
                LfvpVideoPlayerView.ControlMode.NORMAL
            }

            if (formFactor == FormFactorType.TV) {
                lfvpControlView.uiPlugins = lfvpControlView.uiPlugins + liveChannelSwimlanePlugin
            }

            // Every view in the activity content tree at this moment is registered with the
            // player. With no activity, none is registered.
            val friendlyViews = activity?.findViewById<ViewGroup>(android.R.id.content)?.allViews ?: emptySequence()
            friendlyViews.forEach { view ->
                registerFriendlyViews(view)
            }
        }

        // On TV the overlay sits in a view that blocks up and down focus moves.
        return if (formFactor == FormFactorType.TV) {
            FocusBlockingComposeView(requireContext(), intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                val composeView = this
                setContent {
                    MarketingOverlay(
                        hosting = this@LivePlayerFragment,
                        videoPlayerView = playerView,
                        marketingOverlayPresenter = liveMarketingOverlayPresenter,
                        focusBlockingView = composeView,
                    )
                }
            }
        } else {
            ComposeView(requireContext()).apply {
                val hostActivity = requireActivity()
                setContent {
                    MarketingOverlay(
                        activity = hostActivity,
                        hosting = this@LivePlayerFragment,
                        videoPlayerView = playerView,
                        marketingOverlayPresenter = liveMarketingOverlayPresenter,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoPlayerView?.let {
            it.lfvpControlView.uiPlugins = it.lfvpControlView.uiPlugins - liveChannelSwimlanePlugin
        }
        // The state is kept in the view model because it outlives this view, so the next
        // onCreateView can restore the player.
        viewModel.playerViewSavedState = videoPlayerView?.saveState()
    }

    override fun onCurrentMarkerChanged(currentMarker: Marker?) {}

    override fun onLfvpVideoChanged(video: LfvpVideo?) {}

    override fun onControlsVisibilityChanged(isVisible: Boolean) {}

    override fun onLfvpError(lfvpError: LfvpError) {}

    override fun onMuteButtonClicked() {}

    override fun onPlaybackException(e: PopcornException) {}

    override fun onVideoPlayerNotReusable() {}

    override fun onVideoStateChanged(videoState: LfvpVideoPlayerView.VideoState) {}

    override fun onVideoPlayerReleasedForReuse() {}

    override fun onRenderedFirstFrame() {}

    override fun onFullscreenToggleClicked(isFullscreenOn: Boolean) {}

    override fun onSeekCapabilitiesChanged(seekCapabilities: LfvpVideoPlayerView.SeekCapabilities?) {}

    override fun onAdBreakStarted() {}
    override fun onAdBreakEnded() {}

    override fun onCloseClicked() {
        // With no player view, controls count as hidden.
        val showControls = videoPlayerView?.isShowingControls ?: false
        viewModel.onBackOrCloseClicked(showControls, removeChannelOnBack = true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        subscribeOnErrorResponse("be.pellatix.lfvp.live.presentation.LivePlayerFragment_UNIQUE_ERROR_TAG", { })
        // Both flows are collected only for their side effects, and collection stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.eventFlow(context = requireContext()).collect() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiStateFlow.collect() }
    }

    /**
     * The back callback is removed on pause and added again on resume, so it is never registered
     * twice and back reaches it only while resumed.
     */
    override fun onPause() {
        super.onPause()
        backPressHandler.remove()
    }

    override fun onResume() {
        super.onResume()
        // The channel key may be null when no argument was set, and it is passed to the view model
        // on every resume.
        val channelSeoKey = arguments?.getString("channelSeoKeyArg")
        viewModel.onScreenShown(channelSeoKey = channelSeoKey)
        requireActivity().onBackPressedDispatcher.addCallback(backPressHandler)
    }
}
