/*
 * Shows one storefront, picked by an id in the fragment arguments, as a Compose screen with one
 * layout for TV and another for phone and tablet. Two view models are made lazily through inline
 * factories: one turns the storefront into UI state and click actions, the other drives the
 * trailer that plays behind the top banner. The composables read both view models' state and send
 * user events back through method references. onViewCreated collects the view model's one-off
 * actions while the view is started and turns them into navigation, toasts, marketing overlays or
 * a profile switch. onResume logs an impression and fetches the storefront again each time the
 * fragment comes back to the front.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.FocusDistributionContainer
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.StorefrontFeatureModuleFactory
import be.pellatix.lfvp.storefront.domain.Overlay
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontTrailer
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import be.pellatix.lfvp.storefront.presentation.onTvGuideChannelSelected
import be.pellatix.lfvp.storefront.presentation.onTvGuideDaySelected
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructor takes the storefront context, so the default no-argument fragment creation
 * cannot rebuild this class. Whatever recreates it, for example after process death, must supply
 * that context, usually through a fragment factory.
 */
class StorefrontFragment(
    private val context: StorefrontContext,
) : Fragment() {

    /**
     * The factory runs only the first time the property is read. After that the view model is kept
     * in the fragment's store and survives configuration changes, so the storefront id and the
     * is_tv flag are captured once. The callbacks come from the same context, so the view model
     * and its click notifier share one callbacks object.
     */
    private val viewmodel by viewModels<StorefrontViewModel> {
        object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and always builds a StorefrontViewModel. The cast to
             * T holds only because viewModels asks for exactly that class.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireContext throws if the fragment is not attached. The first read must
                // therefore come from a lifecycle callback, as onCreateView and onResume do here.
                val androidContext = requireContext()
                val storefrontId = getStorefrontId()
                val callbacks = context.callbacks
                return StorefrontViewModel(
                    storefrontId,
                    androidContext.resources.getBoolean(R.bool.is_tv),
                    StorefrontFeatureModuleFactory.defaultStorefrontRepo(context),
                    callbacks,
                    StorefrontFeatureModuleFactory.storefrontToViewStateMapper(context),
                    StorefrontFeatureModuleFactory.teaserClickHandler(context, androidContext),
                    StorefrontFeatureModuleFactory.storefrontClickNotifier(callbacks, storefrontId),
                    context.api,
                ) as T
            }
        }
    }

    /**
     * This is a separate view model with its own factory, keyed to the same storefront id, so
     * trailer state lives apart from storefront state.
     */
    private val trailerViewModel by viewModels<StorefrontTrailerViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return StorefrontTrailerViewModel(
                    getStorefrontId(),
                    CanPlayVideoAdapter.canPlayVideo,
                    context.settingsDataSource,
                ) as T
            }
        }
    }

    private fun getStorefrontId(): String {
        // A missing bundle or key makes requireNotNull throw IllegalArgumentException. The
        // fragment must be created with ARGUMENT_STOREFRONT_ID_TAG set, and the id is never looked
        // up anywhere else.
        return requireNotNull(arguments?.getString(ARGUMENT_STOREFRONT_ID_TAG))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val androidContext = requireContext()
        // TV is checked first, so a TV whose smallest width is 600dp or more is still treated as
        // TV. Otherwise the smallest width decides: 599dp gives PHONE and 600dp gives
        // TABLET_SW600.
        val formFactor = when {
            androidContext.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            androidContext.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Only TV gets its own view. Tablet and phone fall into the same else branch and differ
        // only through LocalFormFactor inside the composition.
        return when (formFactor) {
            FormFactorType.TV -> {
                // The view is given the down and up focus directions only; left and right are not
                // in the array.
                FocusBlockingComposeView(
                    androidContext,
                    intArrayOf(
                        View.FOCUS_DOWN,
                        View.FOCUS_UP,
                    ),
                ).apply {
                    setContent(this@StorefrontFragment) {
                            // The collectAsStateWithLifecycle calls stop collecting when the
                            // lifecycle drops below STARTED. The phone branch uses plain
                            // collectAsState, which keeps collecting for as long as the
                            // composition exists.
                            val uiState by viewmodel.uiState.collectAsStateWithLifecycle()
                            val trailerState by trailerViewModel.viewState.collectAsStateWithLifecycle()
                            // remember keeps the same controller across recompositions, so the
                            // trailer and the banner keep talking to one instance.
                            val playerViewController = remember { StorefrontVideoPlayerController() }
                            val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled()
                            // The trailer plays behind the top banner while the banner has the focus.
                            TrailerBehindBanner(trailerState, playerViewController)
                            if (uiState is StorefrontViewModel.StorefrontUiState.Success) {
                                // The pages are taken again only when uiState changes. The cast is
                                // safe because the branch has just checked for Success.
                                val storefrontPages = remember(uiState) {
                                    (uiState as StorefrontViewModel.StorefrontUiState.Success).storefront.pages
                                }
                                FocusDistributionContainer(
                                    initialFocusRequester = FocusRequester(),
                                ) {
                                    StorefrontNavHost(
                                        tracker = this@StorefrontFragment.context.callbacks.tracker,
                                        storefrontPages = storefrontPages,
                                        transform = { if (it.top > 0) it.copy(top = it.top + 32) else it },
                                        onSwimlaneEditClicked = viewmodel::onSwimlaneEditClicked,
                                        onSwimlaneEditCancelled = viewmodel::onSwimlaneEditCancelled,
                                        onContinueWatchingTeaserRemoved = viewmodel::onContinueWatchingTeaserRemoved,
                                        onSwimlaneTitleClicked = viewmodel::onSwimlaneTitleClicked,
                                        onTeaserClicked = viewmodel::onTeaserClicked,
                                        onSpringboardTileClicked = viewmodel::onSpringboardTileClicked,
                                        onBannerClicked = viewmodel::onBannerClicked,
                                        onBannerMyListButtonClicked = viewmodel::onBannerMyListButtonClicked,
                                        onMarketingTopOfScreenClicked = viewmodel::onMarketingTopOfScreenClicked,
                                        onMarketingTopOfScreenDismissed = viewmodel::onMarketingTopOfScreenDismissed,
                                        onTvGuideDaySelected = viewmodel::onTvGuideDaySelected,
                                        onTvGuideChannelSelected = viewmodel::onTvGuideChannelSelected,
                                        onKidsProfileClicked = viewmodel::onKidsProfileClicked,
                                        onTopBannerVisibilityChanged = { banner, focused ->
                                            trailerViewModel.onTvTopBannerFocusChanged(focused, isTouchExplorationEnabled.value, banner)
                                        },
                                        playerVisible = trailerState.playbackState is TrailerPlaybackState.Playing,
                                        showReplayButton = trailerState.playbackState == TrailerPlaybackState.Completed,
                                        onReplayButtonClicked = {
                                            val trailerId = trailerViewModel.requestedTrailerId
                                            trailerViewModel.stopTrailer()
                                            trailerViewModel.playTrailer(trailerId, StorefrontTrailerViewState.PlayerPosition.FULLSCREEN)
                                        },
                                    )
                                }
                            } else {
                                // Until the storefront loads, TV shows only the trailer layer, if
                                // there is one, and an empty box.
                                Box {}
                            }
                    }
                }
            }

            else -> {
                ComposeView(androidContext).apply {
                    val activity = requireActivity()
                    // Here the composition is bound to the activity, whereas the TV branch binds
                    // it to the fragment.
                    setContent(activity) {
                                val uiState by viewmodel.uiState.collectAsState()
                                val trailerState by trailerViewModel.viewState.collectAsState()
                                // Shared by the trailer and the banner, so the banner hears where its trailer is.
                                val playerViewController = remember { StorefrontVideoPlayerController() }
                                // The current form factor is read inside the composition and
                                // handed to the trailer view model, which receives phone and
                                // tablet through the same callback.
                                val formFactor = LocalFormFactor.current
                                val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled()

                                if (uiState is StorefrontViewModel.StorefrontUiState.Success) {
                                    // A Box draws its children in order, so the trailer goes in
                                    // first and sits beneath the padded navigation host.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize(),
                                    ) {
                                        TrailerBehindBanner(trailerState, playerViewController)
                                        // The navigation host is inset 40dp from the top and 32dp
                                        // from the bottom, and the trailer behind it is not.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(
                                                    top = 40.dp,
                                                    bottom = 32.dp,
                                                ),
                                        ) {
                                            StorefrontNavHost(
                                                tracker = this@StorefrontFragment.context.callbacks.tracker,
                                                storefrontPages =
                                                remember(uiState) {
                                                    (uiState as StorefrontViewModel.StorefrontUiState.Success).storefront.pages
                                                },
                                                transform = { it },
                                                onSwimlaneEditClicked = viewmodel::onSwimlaneEditClicked,
                                                onSwimlaneEditCancelled = viewmodel::onSwimlaneEditCancelled,
                                                onContinueWatchingTeaserRemoved = viewmodel::onContinueWatchingTeaserRemoved,
                                                onSwimlaneTitleClicked = viewmodel::onSwimlaneTitleClicked,
                                                onTeaserClicked = viewmodel::onTeaserClicked,
                                                onSpringboardTileClicked = viewmodel::onSpringboardTileClicked,
                                                onBannerClicked = viewmodel::onBannerClicked,
                                                onBannerMyListButtonClicked = viewmodel::onBannerMyListButtonClicked,
                                                onMarketingTopOfScreenClicked = viewmodel::onMarketingTopOfScreenClicked,
                                                onMarketingTopOfScreenDismissed = viewmodel::onMarketingTopOfScreenDismissed,
                                                onTvGuideDaySelected = viewmodel::onTvGuideDaySelected,
                                                onTvGuideChannelSelected = viewmodel::onTvGuideChannelSelected,
                                                onKidsProfileClicked = viewmodel::onKidsProfileClicked,
                                                onTopBannerVisibilityChanged = { banner, visible ->
                                                    trailerViewModel.onTopBannerVisibilityChanged(formFactor, isTouchExplorationEnabled.value, banner, visible)
                                                },
                                                playerVisible = trailerState.playbackState is TrailerPlaybackState.Playing,
                                                showReplayButton = trailerState.playbackState == TrailerPlaybackState.Completed,
                                                onReplayButtonClicked = {
                                                    val trailerId = trailerViewModel.requestedTrailerId
                                                    trailerViewModel.stopTrailer()
                                                    trailerViewModel.playTrailer(trailerId, StorefrontTrailerViewState.PlayerPosition.FULLSCREEN)
                                                },
                                            )
                                        }
                                    }
                                } else {
                                    // While the storefront is not loaded, no trailer layer is
                                    // drawn, but a navigation host with the same padding is still
                                    // shown.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = 40.dp,
                                                bottom = 32.dp,
                                            ),
                                    ) {
                                        StorefrontNavHost(
                                            tracker = this@StorefrontFragment.context.callbacks.tracker,
                                            storefrontPages = remember(uiState) {
                                                (uiState as? StorefrontViewModel.StorefrontUiState.Success)
                                                    ?.storefront
                                                    ?.pages
                                                    ?: emptyList()
                                            },
                                            transform = { it },
                                            onSwimlaneEditClicked = viewmodel::onSwimlaneEditClicked,
                                            onSwimlaneEditCancelled = viewmodel::onSwimlaneEditCancelled,
                                            onContinueWatchingTeaserRemoved = viewmodel::onContinueWatchingTeaserRemoved,
                                            onSwimlaneTitleClicked = viewmodel::onSwimlaneTitleClicked,
                                            onTeaserClicked = viewmodel::onTeaserClicked,
                                            onSpringboardTileClicked = viewmodel::onSpringboardTileClicked,
                                            onBannerClicked = viewmodel::onBannerClicked,
                                            onBannerMyListButtonClicked = viewmodel::onBannerMyListButtonClicked,
                                            onMarketingTopOfScreenClicked = viewmodel::onMarketingTopOfScreenClicked,
                                            onMarketingTopOfScreenDismissed = viewmodel::onMarketingTopOfScreenDismissed,
                                            onTvGuideDaySelected = viewmodel::onTvGuideDaySelected,
                                            onTvGuideChannelSelected = viewmodel::onTvGuideChannelSelected,
                                        )
                                    }
                                }
                    }
                }
            }
        }
    }

    /**
     * This runs on every resume, for example when coming back from a detail page. Each return logs
     * a new impression and fetches the storefront again.
     */
    override fun onResume() {
        super.onResume()
        // Both the callbacks and the storefront id are read from the view model, which holds the
        // values its factory received.
        viewmodel.apply {
            callbacks.tracker.logStorefrontImpressionEvent(storefrontId)
            fetchStorefront()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.storefront.StorefrontFragment.UNIQUE_ERROR_TAG",
            onReload = { },
        )
        // This launch and the action collector below are tied to the view lifecycle, so both end
        // when the view is destroyed, even if the fragment itself remains.
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.uiState.collect { }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Actions are handled only
            // while the view is started, when findNavController and requireActivity can reach a
            // live view and activity.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewmodel.actions.collect { action ->
                    when (action) {
                        is StorefrontViewModel.Action.GoToSwimlaneDetail ->
                            context.navigator.navigateToSwimlaneDetail(findNavController(), action.swimlaneId, viewmodel.storefrontId)
                        is StorefrontViewModel.Action.GoToNavTarget ->
                            context.navigator.navigateToNavigationTarget(requireActivity(), findNavController(), action.navTarget)
                        is StorefrontViewModel.Action.TeaserClickAction -> handleTeaserClick(action.action)
                        is StorefrontViewModel.Action.ShowMarketingOverlay -> presentMarketingOverlay(action.overlay)
                        // The kids profile becomes the selected one and the app starts again in the kids zone.
                        is StorefrontViewModel.Action.ActivateKidsProfile -> with(action.kidsProfile) {
                            // The profile is built from the kids profile's id, name and the start
                            // and end of its avatar colour, with the last flag set to true. It is
                            // activated before the callback runs, so the callback sees the new
                            // selection.
                            context.callbacks.activateProfileInteractor.activateProfile(SelectedProfile(id, name, avatarColor.start, avatarColor.end, true))
                            context.callbacks.kidsProfileActivatedCallback.invoke()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /** Each teaser action ends in one navigation, toast or marketing overlay; live, which this brand lacks, is logged as an error. */
    private fun handleTeaserClick(action: SwimlaneItemClickHandler.Action) {
        // One controller is looked up for the whole call and used by every navigating branch.
        val controller = findNavController()
        when (action) {
            is SwimlaneItemClickHandler.Action.GoToDetailPage ->
                context.navigator.navigateToDetails(controller, action.detailId, seasonIndex = action.seasonIndex)
            is SwimlaneItemClickHandler.Action.GoToNavigationTarget ->
                context.navigator.navigateToNavigationTarget(requireActivity(), controller, action.target)
            is SwimlaneItemClickHandler.Action.GoToPlayable -> context.navigator.navigateToPlayer(controller, action.playableAsset, true)
            is SwimlaneItemClickHandler.Action.ShowError ->
                Toast.makeText(requireContext(), getString(action.errorMsg), Toast.LENGTH_SHORT).show()
            is SwimlaneItemClickHandler.Action.GoToLive -> Timber.e(IllegalStateException("Live is not supported on Streamz"))
            is SwimlaneItemClickHandler.Action.GoToOverlay -> presentMarketingOverlay(
                when (val overlay = action.overlay) {
                    is Overlay.PopUp -> MarketingOverlay.PopUp(
                        MarketingId(overlay.id),
                        MarketingCampaignId(overlay.campaignId),
                        overlay.title,
                        overlay.byline,
                        overlay.imageUrl,
                        overlay.callToAction,
                        overlay.secondaryCallToAction,
                    )
                    is Overlay.Snackbar -> MarketingOverlay.Snackbar(MarketingId(overlay.id), overlay.message, MarketingCampaignId(overlay.campaignId))
                },
            )
        }
    }

    /** The trailer's player behind the top banner, once there is one; unseen until it plays. */
    @Composable
    private fun TrailerBehindBanner(trailerState: StorefrontTrailerViewState, playerViewController: StorefrontVideoPlayerController) {
        // Nothing is composed until the trailer state reports a player. After that the player
        // stays composed and only its opacity changes with the playback state.
        if (trailerState.hasPlayer) {
            StorefrontTrailer(
                trailerViewModel,
                context.videoPlayerViewProvider,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .alpha(if (trailerState.playbackState is TrailerPlaybackState.Playing) 1f else 0f),
                playerViewController,
            )
        }
    }

    /** A pop-up opens through the marketing navigator, a snackbar shows on this fragment. */
    private fun presentMarketingOverlay(overlay: MarketingOverlay) =
        context.marketingOverlayPresenter.presentMarketingOverlay(this, findNavController(), overlay, MarketingTrackingMetaData("storefront"))

    companion object {
        // The same key is used to write the storefront id into the arguments and to read it back
        // in getStorefrontId.
        const val ARGUMENT_STOREFRONT_ID_TAG = "storefrontId"
    }
}
