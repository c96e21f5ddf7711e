/*
 * Hosts the live-channel storefront screen: it builds a video player view through the LiveContext
 * provider, configures it per form factor and embeds it in a Compose view. State flows from the
 * view model set the requested orientation and the player's fullscreen mode, while its action flow
 * drives navigation, error handling, hiding the controls and marketing overlays. Player, cast and
 * configuration callbacks feed back into the view model, usually with the current controls
 * visibility and orientation. Player state is stored in the view model in onDestroyView and handed
 * back on the next onCreateView, and cast listeners are added in onResume and removed in onPause.
 */
package be.pellatix.lfvp.live.presentation

import android.content.Context
import android.content.res.Configuration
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
import androidx.navigation.fragment.findNavController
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
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.interactor.FullscreenAndOrientationInteractor
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.exception.PopcornException

/**
 * The same tag is used to subscribe to error responses and to report errors in handleAction, so
 * the two must stay equal.
 */
private const val ERROR_TAG = "be.pellatix.lfvp.live.presentation.LiveStorefrontFragment_UNIQUE_ERROR_TAG"

class LiveStorefrontFragment(
    private val liveContext: LiveContext,
) : Fragment(),
    CastSender.Listener,
    LfvpVideoPlayerView.Listener {
    /**
     * Scoped to this fragment; the factory ignores modelClass and always builds the
     * STOREFRONT-mode view model, so the unchecked cast only holds when a LiveViewModel is
     * requested.
     */
    private val viewModel: LiveViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    createViewModel(liveContext, requireContext(), LiveViewModel.ScreenMode.STOREFRONT) as T
            }
        },
    )

    /**
     * Reads the live resources configuration, so it gives the orientation at the moment of the
     * call.
     */
    private fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private val orientationHelper by lazy { DefaultOrientationHelper() }
    private val liveMarketingOverlayPresenter by lazy { liveContext.marketingOverlayPresenter }
    private val navigator by lazy { liveContext.navigator }

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks use safe calls, so they do
     * nothing on the player once the view is gone.
     */
    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing the saved state kept in the view model lets a recreated view restore what
        // onDestroyView stored.
        val playerView =
            liveContext
                .videoPlayerViewProvider
                .createLfvpVideoPlayerView(
                    requireContext(),
                    viewLifecycleOwner.lifecycle,
                    viewModel.playerViewSavedState,
                )
        videoPlayerView = playerView
        playerView.apply {
            view.clipChildren = false
            addListener(this@LiveStorefrontFragment)
            // A live channel has no next video, no skip markers and no asset information.
            setUiConfig(
                LfvpVideoPlayerView.UiConfig(
                    showTopBar = true,
                    enableNextVideoOverview = false,
                    enableSkipMarkers = false,
                    showAssetInformation = false,
                ),
            )
            setButtonConfig(
                LfvpVideoPlayerView.ButtonConfig(
                    showFullscreenButton = true,
                    showCloseButton = requireContext().formFactorType != FormFactorType.TV,
                    showCastButton = false,
                    showMuteButton = false,
                ),
            )
            // The when covers all three form factors, so adding one forces a choice here; only
            // phones get compact controls.
            setControlMode(
                when (requireContext().formFactorType) {
                    FormFactorType.TV -> LfvpVideoPlayerView.ControlMode.NORMAL
                    FormFactorType.TABLET_SW600 -> LfvpVideoPlayerView.ControlMode.NORMAL
                    FormFactorType.PHONE -> LfvpVideoPlayerView.ControlMode.COMPACT
                },
            )
        }
        // Registers every view under the activity's content root once, at creation; views added
        // afterwards are not registered.
        activity?.findViewById<ViewGroup>(android.R.id.content)?.allViews?.forEach {
            playerView.registerFriendlyViews(it)
        }

        val context = requireContext()

        // TV wraps the content in FocusBlockingComposeView given the down and up directions; other
        // devices use a plain ComposeView with the same content.
        return when (context.formFactorType) {
            FormFactorType.TV ->
                FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                    setContent(this@LiveStorefrontFragment) {
                        LiveStorefrontFragmentContent(viewModel, playerView)
                    }
                }
            else ->
                ComposeView(context).apply {
                    setContent(this@LiveStorefrontFragment) {
                        LiveStorefrontFragmentContent(viewModel, playerView)
                    }
                }
        }
    }
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        // The reported value is not passed on. The view model decides from the controls'
        // visibility and the current orientation.
        viewModel.onFullscreenToggleClicked(
            isShowingControls = isShowingControls(),
            isLandscape = isLandscape(),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // State must be saved before cleanup and before the reference is cleared; cleanup receives
        // false only while the activity is changing configurations, and true otherwise, including
        // when there is no activity.
        viewModel.playerViewSavedState = videoPlayerView?.saveState()
        videoPlayerView?.removeListener(this)
        videoPlayerView?.cleanup(activity?.isChangingConfigurations != true)
        videoPlayerView = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Decided here rather than in the interactor: a phone turning to landscape gives
        // fullscreen true, fixed landscape and a hidden channel picker; a tablet, TV or portrait
        // phone gives DoNothing and the view state is left as it was.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        when (
            val stateUpdate =
                if (viewModel.fullscreenAndOrientationInteractor.deviceInfo.isPhone() && isLandscape) {
                    FullscreenAndOrientationInteractor.Result.UpdateViewState(
                        fullscreen = true,
                        orientation = OrientationMode.FIXED_LANDSCAPE,
                        channelPickerVisible = false,
                    )
                } else {
                    FullscreenAndOrientationInteractor.Result.DoNothing
                }
        ) {
            is FullscreenAndOrientationInteractor.Result.UpdateViewState -> {
                // copy keeps every other field of the current state and changes only the three
                // from the update.
                val currentViewState = viewModel._viewState.value
                viewModel._viewState.value =
                    currentViewState.copy(
                        orientation = stateUpdate.orientation,
                        fullscreen = stateUpdate.fullscreen,
                        channelPickerVisible = stateUpdate.channelPickerVisible,
                    )
            }

            FullscreenAndOrientationInteractor.Result.DoNothing -> Unit
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        subscribeOnErrorResponse(ERROR_TAG)

        // Two separate coroutines in the view lifecycle scope, so they stop when the view is
        // destroyed; each view state re-requests the orientation and pushes fullscreen into the
        // player.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { viewState ->
                orientationHelper.setRequestedOrientation(requireActivity(), viewState.orientation)
                videoPlayerView?.setFullscreen(viewState.fullscreen)
            }
        }

        // Actions are collected apart from state so handling one does not wait on the other.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action -> handleAction(action) }
        }
    }

    override fun onAdBreakStarted() = Unit

    override fun onAdBreakEnded() = Unit

    /**
     * Not a listener override; in portrait the picker stays visible whatever the controls do, and
     * in landscape it follows them, so hiding controls in landscape hides the picker.
     */
    fun onControlsVisibilityChanged(isVisible: Boolean) {
        val isLandscape = isLandscape()
        val currentViewState = viewModel._viewState.value
        viewModel._viewState.value =
            currentViewState.copy(
                channelPickerVisible =
                    if (isLandscape) {
                        isVisible
                    } else {
                        true
                    },
            )
    }

    override fun onCurrentMarkerChanged(marker: Marker?) = Unit

    override fun onMuteButtonClicked() = Unit

    /**
     * The view model gets the controls visibility and orientation to decide what back or close
     * means.
     */
    override fun onCloseClicked() {
        viewModel.onBackOrCloseClicked(
            isShowingControls = isShowingControls(),
            isLandscape = isLandscape(),
        )
    }

    /**
     * The default listener behaviour runs first, then the view model is told with the current
     * controls and orientation.
     */
    override fun onCastSessionStarted() {
        super<CastSender.Listener>.onCastSessionStarted()
        viewModel.onCastSessionStarted(
            isShowingControls = isShowingControls(),
            isLandscape = isLandscape(),
        )
    }

    override fun onCastSessionEnded() {
        super<CastSender.Listener>.onCastSessionEnded()
        viewModel.onCastSessionEnded()
    }

    override fun onLfvpError(lfvpError: LfvpError) = Unit

    override fun onLfvpVideoChanged(video: LfvpVideo?) = Unit

    override fun onPlaybackException(exception: PopcornException) = Unit

    override fun onCapabilitiesChanged(canSeekToStart: Boolean, canSeekToLive: Boolean) = Unit

    override fun onRenderedFirstFrame() = Unit

    override fun onVideoStateChanged(videoState: LfvpVideoPlayerView.VideoState) = Unit

    override fun onVideoPlayerReleasedForReuse() = Unit

    override fun onVideoPlayerNotReusable() = Unit

    /**
     * Runs on every resume, passing the channel key argument or null when it is absent.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown(
            channelSeoKey = arguments?.getString("channelSeoKeyArg"),
        )
        // Added here and removed in onPause, so the fragment only hears cast events while resumed
        // and is never registered twice.
        Popcorn.castSenders.forEach { it.addListener(this@LiveStorefrontFragment) }
    }

    override fun onPause() {
        super.onPause()
        Popcorn.castSenders.forEach { it.removeListener(this@LiveStorefrontFragment) }
    }

    private fun handleAction(action: LiveAction) {
        when (action) {
            is LiveAction.HandleError -> {
                // Launched in the view lifecycle scope, so the handling is cancelled if the view
                // is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    navigator.errorDataHandler.handleLfvpError(
                        requireActivity(),
                        findNavController(),
                        action.error,
                        ERROR_TAG,
                    )
                }
            }
            // A NavigateUp action pops the back stack through the nav controller.
            LiveAction.NavigateUp -> findNavController().navigateUp()
            // Clearing the flag hides the controls.
            LiveAction.HideControls -> videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value = false
            is LiveAction.NavigateToLivePlayer -> navigator.navigateToLivePlayer(findNavController(), action.channelSeoKey)
            is LiveAction.ShowMarketingOverlay -> liveMarketingOverlayPresenter.presentMarketingOverlay(this, action.marketingOverlay)
        }
    }

    // With no player view, controller or value, the controls count as hidden.
    private fun isShowingControls(): Boolean = videoPlayerView?.lfvpControlView?.controller?.userInteracted?.value == true

    /**
     * The is_tv resource wins first; otherwise a smallest width of 720dp gives TABLET_SW600 and
     * 411dp gives PHONE, with 600 itself counting as tablet.
     */
    private val Context.formFactorType: FormFactorType
        get() =
            when {
                resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
}
