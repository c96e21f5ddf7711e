package be.pellatix.lfvp.videoplayer.presentation

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import be.pellatix.lfvp.settings.RecyclerViewMoveListener
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor
import be.pellatix.lfvp.videoplayer.di.VideoPlayerContext
import be.pellatix.lfvp.videoplayer.interactor.OnCloseClickedInteractor
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.listener.PlayerInBackgroundLifecycleListener
import org.koin.android.ext.android.inject

@Suppress("Unused", "LfrModuleNamingRuleViolation")
public class LfvpVideoPlayerFragment(
    private val videoPlayerContext: VideoPlayerContext,
) : Fragment(), CastSender.Listener, KeyInterceptor, LfvpVideoPlayerView.Listener {

    private val args: LfvpVideoPlayerFragmentArgs by lazy { LfvpVideoPlayerFragmentArgs.fromBundle(requireArguments()) }
    private val viewModel: LfvpVideoPlayerFragmentViewModel by viewModels()
    private val onCloseClickedInteractor: OnCloseClickedInteractor by inject()
    private val navigator by inject<LfvpNavigator<BasicScreen>>()

    private val backPressHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onCloseClicked()
        }
    }

    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null

    override fun onVideoStateChanged(state: LfvpVideoPlayerView.VideoState) {
        when (state) {
            LfvpVideoPlayerView.VideoState.STARTED -> {
                viewModel.onVideoStarted(videoPlayerView?.lfvpVideo)
            }

            LfvpVideoPlayerView.VideoState.COMPLETED -> {
                // A completed state always counts as a natural end.
                viewModel.onPlayerReachedCreditsOrEnd(
                    lfvpVideo = videoPlayerView?.lfvpVideo,
                    isTalkbackEnabled = requireContext().isTouchExplorationEnabled,
                    isNaturalEnd = true,
                )
            }

            LfvpVideoPlayerView.VideoState.IDLE,
            LfvpVideoPlayerView.VideoState.BUFFERING,
            LfvpVideoPlayerView.VideoState.READY,
            LfvpVideoPlayerView.VideoState.PAUSED,
            LfvpVideoPlayerView.VideoState.RESUMED,
                -> Unit
        }
    }

    override fun onCurrentMarkerChanged(marker: Marker?) {
        viewModel.onCurrentMarkerChanged(
            marker = marker,
            lfvpVideo = videoPlayerView?.lfvpVideo,
            isTalkbackEnabled = requireContext().isTouchExplorationEnabled,
        )
    }

    override fun onAdBreakStarted() {
        viewModel.onAdBreakStarted()
    }

    override fun onAdBreakEnded() {
        viewModel.onAdBreakEnded(
            lfvpVideo = videoPlayerView?.lfvpVideo,
            isEndCredits = videoPlayerView?.currentMarker?.isEndCredits == true,
            isTalkbackEnabled = requireContext().isTouchExplorationEnabled,
        )
    }

    override fun onCloseClicked() {
        // A missing controller or a null value counts as no user interaction.
        when (onCloseClickedInteractor.onCloseClicked(videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value == true)) {
            OnCloseClickedInteractor.Result.CLOSE_PLAYER -> findNavController().navigateUp()
            // Clearing the flag hides the controls and keeps the player open.
            OnCloseClickedInteractor.Result.HIDE_CONTROLS -> videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added in onCreate, so it spans the whole fragment lifecycle and not only
        // the view's.
        lifecycle.addObserver(
            PlayerInBackgroundLifecycleListener(
                moveWorkaround = RecyclerViewMoveListener(this),
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val playerView = videoPlayerContext.videoPlayerViewProvider.createLfvpVideoPlayerView(
            context = requireContext(),
            lifecycle = viewLifecycleOwner.lifecycle,
            savedState = viewModel.getPlayerViewSavedState(),
        )
        videoPlayerView = playerView
        playerView.apply {
            // The fragment is appended rather than replacing existing listeners. It is removed
            // again in onDestroyView.
            playerViewListeners = playerViewListeners + this@LfvpVideoPlayerFragment

            setUiConfig(
                LfvpVideoPlayerView.UiConfig(
                    shouldCenterPlayerUI = true,
                    shouldHideScrollViews = true,
                    shouldHideSeekbar = true,
                    shouldSetupLfvpControlView = true,
                ),
            )
            setButtonConfig(LfvpVideoPlayerView.ButtonConfig(skipDuration = 30))

            val isLive = lfvpVideo is LfvpVideo.Live

            // Only views already in the content tree at this moment get registered. Views added
            // later do not.
            activity?.findViewById<ViewGroup>(android.R.id.content)
                ?.allViews?.forEach(::registerFriendlyViews)
        }

        val context = requireContext()
        val formFactorType = when {
            // The TV flag is checked first, so a TV with a wide screen is still treated as TV.
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            // A smallest width of 600dp or more counts as a tablet. For example, 599 gives PHONE.
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }

        return if (formFactorType == FormFactorType.TV) {
            // Focus may not leave the player downwards or upwards
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent {
                    LfvpVideoPlayerFragmentScreen(
                        viewModel = viewModel,
                        onCloseClickedInteractor = onCloseClickedInteractor,
                        keyInterceptor = this@LfvpVideoPlayerFragment,
                        lfvpVideoPlayerView = playerView,
                        allowFocusDown = false,
                        onPlayerClickCaptured = {},
                    )
                }
            }
        } else {
            ComposeView(context).apply {
                val hostActivity = requireActivity()
                setContent {
                    LfvpVideoPlayerFragmentScreen(
                        viewModel = viewModel,
                        onCloseClickedInteractor = onCloseClickedInteractor,
                        activity = hostActivity,
                        keyInterceptor = this@LfvpVideoPlayerFragment,
                        lfvpVideoPlayerView = playerView,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Confirming or dismissing the error dialog both leave the player.
        subscribeOnErrorResponse(
            tag = "be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment_UNIQUE_ERROR_TAG",
            onPositiveClick = { findNavController().navigateUp() },
            onDismiss = { findNavController().navigateUp() },
        )
        // This scope is tied to the view, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            observeViewModel()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape means fullscreen. This is only applied while the fragment is shown and
        // resumed.
        if (isVisible && isResumed) {
            videoPlayerView?.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, position 0.0 is stored.
        outState.putDouble(SAVED_POSITION, videoPlayerView?.playerPosition ?: 0.0)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
        // Cast listeners are added on each resume and removed on pause, so only a resumed fragment
        // gets cast events.
        Popcorn.getCastSenders().forEach { it.addListener(this) }
        // The callback is added without a lifecycle owner, so the remove() in onPause is what
        // keeps back presses from being intercepted while paused.
        requireActivity().onBackPressedDispatcher.addCallback(backPressHandler)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onScreenPaused()
        Popcorn.getCastSenders().forEach { it.removeListener(this) }
        backPressHandler.remove()
    }

    override fun onStop() {
        super.onStop()
        // During a configuration change the player is left running, so playback carries on across
        // the recreation.
        if (activity?.isChangingConfigurations == true) return
        videoPlayerView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state is saved before cleanup runs and is handed back through
        // getPlayerViewSavedState() when the view is recreated. With no view, null is saved.
        viewModel.saveVideoPlayerViewState(
            videoPlayerView?.let { playerView ->
                val playerViewModel = playerView.viewModel
                LfvpPopcornVideoPlayerView.SavedState(
                    playerView.player,
                    LfvpVideoPlayerViewViewModel.SavedState(
                        playerViewModel.currentLfvpVideoState,
                        playerViewModel.videoPlayerCallerParams,
                        playerViewModel.seekThumbnails.value,
                        playerViewModel.subtitle.value,
                        playerViewModel.chaptersViewState.value,
                    ),
                )
            },
        )
        // Drop this fragment from the view's listener list before cleanup, so no callback reaches
        // a fragment whose view is gone.
        videoPlayerView?.let { it.playerViewListeners = it.playerViewListeners - this }
        // The argument is true unless the activity is changing configuration; with no activity it
        // is also true.
        videoPlayerView?.cleanup(activity?.isChangingConfigurations != true)
        // Clearing the field makes later callbacks see a null view and skip their work.
        videoPlayerView = null
    }
    private suspend fun observeViewModel() {
        // Null error events are skipped. Collection runs only while the fragment is resumed and
        // restarts on each resume.
        merge(
            flow {
                viewModel.error.collect { event ->
                    event?.let(ErrorResponseHandler::emit)
                }
            },
        ).flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .collect()
    }

    override fun onVideoPlayerNotReusable() {
        viewModel.onVideoPlayerNotReusable()
    }

    override fun onLfvpError(lfvpError: LfvpError) {
        // This uses the fragment's lifecycle scope, so reporting can still run after the view is
        // destroyed.
        lifecycle.coroutineScope.launch {
            reportLfvpError(lfvpError)
        }
    }

    override fun onCastSessionStarted() {
        // Cast starts only when a video is loaded. A missing position falls back to 0.0.
        videoPlayerView?.lfvpVideo?.let {
            viewModel.onCastSessionStarted(
                lfvpVideo = it,
                playerPosition = videoPlayerView?.playerPosition ?: 0.0,
                playerSessionId = videoPlayerView?.playerSessionId,
            )
        }
    }

    private companion object {
        const val SAVED_POSITION = "SAVED_POSITION"
    }
}
