/*
 * Runs the full-screen video player screen: it builds a player view from the injected context,
 * wraps it in Compose content and forwards player events (start, completion, markers, ad breaks,
 * cast sessions, close) to a view model. The view model outlives the view. onDestroyView stores
 * the player's saved state in it, and onCreateView passes that state to the next player view.
 * Actions emitted by the view model are collected only while the fragment is resumed, and each one
 * becomes a navigation step or an error dialog. Cast listeners and the back-press callback are
 * attached in onResume and removed in onPause, so they act only while the screen is in front.
 */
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
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.lfvp.videoplayer.di.VideoPlayerContext
import be.pellatix.lfvp.videoplayer.domain.PlayerAction
import be.pellatix.lfvp.videoplayer.interactor.DefaultCastAssetInteractor
import be.pellatix.lfvp.videoplayer.interactor.OnCloseClickedInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.FetchRecommendationInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.ToggleRecommendationMyListInteractor
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.listener.PlayerInBackgroundLifecycleListener

@Suppress("Unused", "LfrModuleNamingRuleViolation")
internal class LfvpVideoPlayerFragment(
    private val videoPlayerContext: VideoPlayerContext,
) : Fragment(), CastSender.Listener, LfvpVideoPlayerView.Listener {

    /**
     * Read lazily from the back stack entry of PlayerRoute, so the nav controller is looked up
     * only on first use, which is the view model initializer below.
     */
    internal val args by lazy { findNavController().getBackStackEntry<PlayerRoute>().toRoute<PlayerRoute>().params }
    /**
     * The factory runs only when no view model exists yet for this fragment, so args and the
     * interactors are built once and survive view recreation.
     */
    internal val viewModel: LfvpVideoPlayerFragmentViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The cast asset interactor is created only when both the cast manager and the
                // download manager are present; otherwise the view model receives null.
                val castSender = videoPlayerContext.castManager
                val downloadManager = videoPlayerContext.downloadManager
                LfvpVideoPlayerFragmentViewModel(
                    args,
                    FetchRecommendationInteractor(videoPlayerContext.lfvpApi),
                    if (castSender != null && downloadManager != null) DefaultCastAssetInteractor(castSender, downloadManager, Dispatchers.IO) else null,
                    ToggleRecommendationMyListInteractor(videoPlayerContext.lfvpApi),
                    videoPlayerContext.videoPlayerCallbacks,
                    DefaultLfvpVideoPlayerViewStateMaker,
                )
            }
        }
    }

    /**
     * Enabled from construction. It is added in onResume and removed in onPause, and it routes the
     * system back press through the same logic as the close button.
     */
    private val backPressHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onCloseClicked()
        }
    }

    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null
    /**
     * Re-read from the context on every access rather than cached, so each call sees the current
     * setting.
     */
    private val isTalkbackEnabled get() = isTouchExplorationEnabled(requireContext())

    /**
     * Only STARTED and COMPLETED reach the view model. The video is null once the player view has
     * been released.
     */
    override fun onVideoStateChanged(state: LfvpVideoPlayerView.VideoState) {
        when (state) {
            LfvpVideoPlayerView.VideoState.STARTED -> {
                viewModel.onVideoStarted(videoPlayerView?.lfvpVideo)
            }

            LfvpVideoPlayerView.VideoState.COMPLETED -> {
                viewModel.onPlayerReachedCreditsOrEnd(
                    video = videoPlayerView?.lfvpVideo,
                    isHeadSeeking = isTalkbackEnabled,
                    endOfContentReachedButNoRecommendation = true,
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

    /**
     * Passes the talkback flag as currentPositionWithinLastMarker, whereas onAdBreakEnded derives
     * that value from the current marker.
     */
    override fun onCurrentMarkerChanged(marker: Marker?) {
        viewModel.onCurrentMarkerChanged(
            marker = marker,
            video = videoPlayerView?.lfvpVideo,
            currentPositionWithinLastMarker = isTalkbackEnabled,
        )
    }

    override fun onAdBreakStarted() {
        viewModel.onAdBreakStarted()
    }

    override fun onAdBreakEnded() {
        // The value is true only when a current marker exists and is end credits; with no marker
        // it is false.
        viewModel.onAdBreakEnded(
            video = videoPlayerView?.lfvpVideo,
            currentPositionWithinLastMarker = videoPlayerView?.getCurrentMarker()?.isEndCredits == true,
            isHeadSeeking = isTalkbackEnabled,
        )
    }

    override fun onCloseClicked() {
        // Any null link in the chain counts as controls not visible.
        val controlsVisible = videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value == true
        // CLOSE_PLAYER leaves the screen. HIDE_CONTROLS only resets userInteracted to false and
        // keeps the player open.
        when (OnCloseClickedInteractor(controlsVisible).onCloseClicked(videoPlayerView?.isFullScreen == true)) {
            OnCloseClickedInteractor.Result.CLOSE_PLAYER -> findNavController().navigateUp()
            OnCloseClickedInteractor.Result.HIDE_CONTROLS -> videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle, not the view lifecycle, so the observer stays
        // registered across view recreation. When its callback fires, the player is closed.
        lifecycle.addObserver(
            PlayerInBackgroundLifecycleListener(
                playerTooLongInBackgroundCallback = { findNavController().navigateUp() },
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Receives the view lifecycle and whatever state the view model kept from the previous
        // view's onDestroyView.
        val playerView = videoPlayerContext.videoPlayerViewProvider.createLfvpVideoPlayerView(
            requireContext(),
            viewLifecycleOwner.lifecycle,
            viewModel.playerViewSavedState,
        )
        videoPlayerView = playerView
        playerView.apply {
            // Removed again in onDestroyView before cleanup.
            addListener(this@LfvpVideoPlayerFragment)

            setUiConfig(
                LfvpVideoPlayerView.UiConfig(
                    showTopBar = true,
                    enableNextVideoOverview = true,
                    enableSkipMarkers = true,
                    showAssetInformation = true,
                ),
            )
            setButtonConfig(LfvpVideoPlayerView.ButtonConfig())

            // Walks every descendant of the activity content root and registers each one. With no
            // activity, nothing is registered.
            activity?.findViewById<ViewGroup>(android.R.id.content)
                ?.allViews?.forEach { registerFriendlyViews(it) }
        }

        val context = requireContext()
        // The TV resource flag takes precedence. Otherwise a smallest width of 600dp gives
        // TABLET_SW600 and 599dp gives PHONE. Only TV changes which root view is returned.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }

        return if (formFactorType == FormFactorType.TV) {
            // Focus may not leave the player downwards or upwards
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@LfvpVideoPlayerFragment) {
                    LfvpVideoPlayerFragmentContent(this@LfvpVideoPlayerFragment, playerView)()
                }
            }
        } else {
            ComposeView(context).apply {
                setContent(this@LfvpVideoPlayerFragment) {
                    LfvpVideoPlayerFragmentContent(this@LfvpVideoPlayerFragment, playerView)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any answer to the error dialog but a profile switch leaves the player.
        subscribeOnErrorResponse(
            tag = UNIQUE_ERROR_TAG,
            onReload = { findNavController().navigateUp() },
        ) {
            switchProfile = { viewModel.switchProfile(videoPlayerView?.lfvpVideo) }
            onFeatureSpecific = { findNavController().navigateUp() }
        }
        // Launched in the view lifecycle scope, so collection is cancelled in onDestroyView. The
        // resumed-state gating inside uses the fragment lifecycle.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            observeViewModel()
        }
    }

    /**
     * Orientation is applied only while the fragment is visible and resumed: landscape sets full
     * screen and portrait clears it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isVisible && isResumed) {
            videoPlayerView?.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no player view, 0.0 is stored.
        outState.putDouble(SAVED_POSITION, videoPlayerView?.getPlayerPosition() ?: 0.0)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
        // Registers with every cast sender Popcorn exposes. The matching removal in onPause
        // prevents duplicate registration across repeated resumes.
        Popcorn.castSenders.forEach { it.addListener(this) }
        requireActivity().onBackPressedDispatcher.addCallback(backPressHandler)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onScreenPaused()
        Popcorn.castSenders.forEach { it.removeListener(this) }
        backPressHandler.remove()
    }

    override fun onStop() {
        super.onStop()
        // A stop caused by a configuration change is skipped, so the player is not put into the
        // stopped state while the activity is recreated.
        if (activity?.isChangingConfigurations == true) return
        videoPlayerView?.setActivityState(LfvpVideoPlayerView.ActivityState.STOPPED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state is saved before cleanup runs and is handed back through
        // playerViewSavedState when the view is recreated. With no view, null is saved.
        viewModel.saveVideoPlayerViewState(videoPlayerView?.saveState())
        videoPlayerView?.removeListener(this)
        // Cleanup receives false only during a configuration change, which pairs with the early
        // return in onStop.
        videoPlayerView?.cleanup(activity?.isChangingConfigurations != true)
        // Cleared so that later listener callbacks, which all go through safe calls, do nothing
        // until a new view exists.
        videoPlayerView = null
    }
    private suspend fun observeViewModel() {
        // Collection runs only while the fragment is resumed and restarts on each resume.
        viewModel.playerAction.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .collect { handleEvent(it) }
    }

    /**
     * Maps each view model action to a navigation call on this fragment's nav controller or to an
     * error report.
     */
    private suspend fun handleEvent(action: PlayerAction) {
        val navigator = videoPlayerContext.navigator
        when (action) {
            PlayerAction.ClosePlayer -> findNavController().navigateUp()
            is PlayerAction.OpenDetail -> navigator.navigator.navigateToDetails(findNavController(), action.detailId)
            is PlayerAction.SwitchProfile -> navigator.navigator.navigateToProfileSwitcher(findNavController(), null)
            is PlayerAction.ShowErrorAction -> reportLfvpError(action.error)
        }
    }

    /**
     * Uses the same tag that onViewCreated subscribes with, so the user's answer to the dialog
     * comes back to this fragment's handlers.
     */
    private suspend fun reportLfvpError(lfvpError: LfvpError) {
        videoPlayerContext.navigator.errorDataHandler.handleLfvpError(requireActivity(), findNavController(), lfvpError, UNIQUE_ERROR_TAG)
    }

    override fun onVideoPlayerNotReusable() {
        viewModel.onVideoPlayerNotReusable()
    }

    /**
     * The listener callback is not suspending, so the report is launched in the fragment lifecycle
     * scope, which cancels it if the fragment is destroyed.
     */
    override fun onLfvpError(lfvpError: LfvpError) {
        lifecycle.coroutineScope.launch {
            reportLfvpError(lfvpError)
        }
    }

    /**
     * Nothing is sent when the player has no video. The position falls back to 0.0 and the session
     * id may be null.
     */
    override fun onCastSessionStarted() {
        videoPlayerView?.lfvpVideo?.let {
            viewModel.onCastSessionStarted(
                video = it,
                currentPositionSeconds = videoPlayerView?.getPlayerPosition() ?: 0.0,
                currentSessionId = videoPlayerView?.getPlayerSessionId(),
            )
        }
    }

    private companion object {
        const val SAVED_POSITION = "SAVED_POSITION"
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment_UNIQUE_ERROR_TAG"
    }
}
