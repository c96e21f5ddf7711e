package be.pellatix.lfvp.detail.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable

/**
 * Takes its DetailContext through the constructor, so the system can only recreate it through a
 * FragmentFactory that supplies one. The default no-arg instantiation would fail.
 */
internal class DetailFragment(private val detailContext: DetailContext) : Fragment() {

    /**
     * Serializable so it can travel inside the type-safe DetailRoute and be restored by toRoute.
     */
    @Serializable
    data class Parameters(
        val assetId: String,
        val requestedMyListState: Boolean,
        val selectedSeasonIndex: Int?,
    )

    val viewModel by viewModels<DetailViewModel> {
        viewModelFactory {
            initializer {
                // Reads the arguments from the DetailRoute back stack entry, not from this
                // fragment's arguments. getBackStackEntry throws if no such route is on the back
                // stack.
                val parameters = findNavController().getBackStackEntry<DetailRoute>().toRoute<DetailRoute>().params
                val context = requireContext()
                val repository = DetailRepository(detailContext.api, DetailMapper())
                // TV flag first, otherwise a tablet from sw600dp on
                val isTv = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    // The threshold is inclusive: sw600 counts as tablet, sw599 as phone.
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                } == FormFactorType.TV
                // Only available when downloads are supported
                val downloadViewStateMaker = nullable {
                    val downloadDependencyProvider = ensureNotNull(detailContext.downloadDependencyProvider)
                    DownloadViewStateMaker(downloadDependencyProvider.downloadErrorResourceProvider)
                }

                DetailViewModel(
                    parameters,
                    repository,
                    detailContext.callbacks,
                    DetailViewStateMaker(
                        tvViewStateMaker = TvDetailViewStateMaker(createCommonDetailViewStateMaker()),
                        mobileViewStateMaker = MobileDetailViewStateMaker(
                            commonViewStateMaker = createCommonDetailViewStateMaker(),
                            downloadViewStateMaker = downloadViewStateMaker,
                        ),
                        isTv = isTv,
                    ),
                )
            }
        }
    }
    private val resourceProvider = StreamzDetailResourceProvider
    private val callbacks = detailContext.callbacks
    private val shareDataMapper = detailContext.shareDataMapper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Same rule as the isTv check in the view-model factory. Both must change together, or the
        // layout and the view state disagree on TV.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return when (formFactor) {
            // On TV, up/down focus moves are blocked at this view so the remote cannot move focus
            // out of the screen.
            FormFactorType.TV -> FocusBlockingComposeView(
                context = context,
                directionsToBlock = intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply {
                setContent {
                    Content(
                        resourceProvider = resourceProvider,
                        onAction = ::onAction,
                    )
                }
            }
            else -> ComposeView(context).apply {
                setContent {
                    Content(
                        resourceProvider = resourceProvider,
                        onAction = ::onAction,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the player or a bottom sheet, not only on
        // first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so collection stops in onDestroyView and restarts with a
        // new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // States without a toolbar are dropped, so the last applied toolbar stays in place
            // until a new one arrives.
            viewModel.state.mapNotNull(DetailVO::toolbar).collectLatest(::applyToolbarVO)
        }
        // The tag string identifies this subscriber for error responses, so it must stay unique to
        // this screen.
        subscribeOnErrorResponse("be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG") {
            viewModel.onRetryTapped()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collectLatest(::onEffect)
        }
    }

    private fun applyToolbarVO(vo: DetailVO.ToolbarVO) {
        (requireActivity() as? MainActivity)?.setToolbarTitle(vo.title)
        // Links to entries no longer in contentRepository are removed before the home link is set.
        // Navigating up then never targets a missing item.
        var root = vo.rootDetailLink
        if (root.childVum != null || !root.childStrings.isNullOrEmpty()) {
            // When items are removed, we may receive out-dated navigation data.
            // Prepare a duplicate without those entries.
            if (root.childVum != null && callbacks.contentRepository.get<VerticalUserModel>(root.childVum!!.value) == null) {
                root = root.copy(childVum = null)
            }
            if (root.childStrings != null && root.childStrings!!.any { callbacks.contentRepository.get<VerticalUserModel>(it.value) == null }) {
                // If even one child string is missing, the whole list is cleared, not only the
                // missing entries.
                root = root.copy(childStrings = emptyList<VerticalUserModelIdentifier>())
            }

            (requireActivity() as? MainActivity)?.setToolbarHomeLink(root)
        } else {
            (requireActivity() as? MainActivity)?.setToolbarBackNavigation {
                findNavController().popBackStack()
            }
        }
        (requireActivity() as? MainActivity)?.apply {
            // Re-subscribed on every toolbar emission; refresh is ignored while
            // viewModel.canRefresh is false.
            subscribeOnRefreshRequested {
                if (viewModel.canRefresh) {
                    viewModel.onRefreshTapped()
                }
            }
            subscribeOnShareRequested {
                // Inside apply, lifecycleScope resolves to the activity's scope, so the share job
                // is not cancelled with this fragment's view.
                lifecycleScope.launch {
                    callbacks.performFetchForShare(context = requireContext(), assetId = viewModel.assetId) { shareData ->
                        ShareUtil(requireActivity()).share(getString(R.string.detail_shareTitle), shareData)
                    }
                    ToastUtil.show(context, getString(R.string.content_action_detail_preparingQueryLabel))
                }
            }
        }
    }

    private suspend fun onEffect(effect: DetailEffect) {
        when (effect) {
            is DetailEffect.GoToAuraPlayerEffect -> {
                // Launched in the fragment's scope instead of awaited here. Otherwise
                // collectLatest would cancel the playback start when the next effect arrives.
                lifecycleScope.launch {
                    startActivity(
                        callbacks.unlockAndGetPlaybackIntent(requireContext(), effect, player = null),
                    )
                    // Called after startActivity so the navigation animations apply to that
                    // transition.
                    activity?.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                }
            }
            is DetailEffect.GoToNewDetailEffect -> {
                // Added on top rather than replacing, so the current detail stays underneath and
                // back returns to it.
                parentFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        DetailActionProvider(callbacks).createDetailFragment(
                            assetId = effect.assetId,
                            isEpisode = effect.isEpisode,
                            requestedMyListState = effect.requestedMyListState,
                            selectedSeasonIndex = effect.selectedSeasonIndex,
                        ),
                        "tag_fragment_detail",
                    )
                    .addToBackStack(null)
                    .commit()
            }
            is DetailEffect.GoToPlaybackRestrictionStartedViewEffect -> {
                callbacks.restrictNavigator.navigateToRestrictionStarted(
                    context = requireContext(),
                    fragmentManager = parentFragmentManager,
                    fullScreen = effect.fullScreen,
                    contentModel = effect.contentModel,
                    assets = effect.assets,
                )
            }
            is DetailEffect.GoToShowEffect -> {
                API.navigateToBrowse(
                    context = requireContext(),
                    navigator = callbacks.navigator,
                    browseLayoutIdentifier = effect.layoutIdentifier,
                    contentSetData = effect.contentSetData,
                )
            }
            is DetailEffect.HideProgressEffect -> {
                ProgressBarUtil(requireActivity()).hideProgressBar()
            }
            is DetailEffect.PlayAssetEffect -> {
                lifecycleScope.launch {
                    startActivity(
                        callbacks.unlockAndGetPlaybackIntent(requireContext(), effect, player = null),
                    )
                    activity?.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                }
            }
            is DetailEffect.ShowErrorEffect -> {
                // requireContext throws IllegalStateException when the fragment is detached. The
                // error toast is then dropped and only logged.
                try {
                    ToastUtil.show(requireContext(), resourceProvider.errorText(effect), longDuration = effect.errorPresentation == ErrorPresentation.LONG_TEXT)
                } catch (e: IllegalStateException) {
                    BasicLoggingFacility.logForDebug("DetailFragment", "Ignored Exception: Trying to show DetailError even though Fragment not attached", e)
                }
            }
            is DetailEffect.ShowOfflinePlayerEffect -> {
                parentFragmentManager.commit {
                    add(R.id.fragmentContainer, callbacks.offlinePlayerFragment(effect.assetId, effect.title, effect.childIndex, effect.isEpisode), "tag_fragment_offlinePlayer")
                    addToBackStack(null)
                }
            }
            is DetailEffect.ShowProfileListBottomSheetEffect -> {
                // No bottom sheet when the selected profile is the account's own profile.
                if (!effect.selectedProfile.isAccountForProfile) {
                    callbacks.invokeBottomSheetFeature(
                        requireContext(),
                        effect.selectedProfile,
                        parentFragmentManager
                    ) {}
                }
            }
            is DetailEffect.ShowProgressEffect -> {
                if (effect.withWhiteBackground) {
                    ProgressBarUtil(requireActivity()).showProgressBarWithWhiteBackground()
                } else {
                    ProgressBarUtil(requireActivity()).showProgressBar()
                }
            }
            is DetailEffect.ShowDownloadReasonEffect -> {
                val dependencyProvider = callbacks.downloadDependencyProvider
                dependencyProvider.downloadReasonBottomSheetInstance(effect.chapterTitle).show(parentFragmentManager, null)
            }

            is DetailEffect.NavigateToUpsellEffect -> {
                val navigator = callbacks.upsellNavigator
                navigator.navigateToUpsell(context = requireContext())
            }
        }
    }

    private fun onAction(action: DetailAction) {
        when (action) {
            is DetailAction.ClickedCTA -> viewModel.onClickedCTA(action.childIndex)
            is DetailAction.ClickedCTARemote -> {
                // Sends a DPAD_UP key-down through the window callback before handling the CTA, as
                // a remote press would. No key-up is sent.
                requireActivity().window.callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
                viewModel.onClickedCTA(action.childIndex)
            }

            is DetailAction.DismissFailedDownloadUpsell -> viewModel.dismissFailedDownloadUpsell(action.chapterTitle)
            DetailAction.OpenMyListFromSnackbar -> {
                // The detail screen is popped first. If there is no parent vum, the action ends
                // there without opening My List.
                findNavController().popBackStack()
                val vum = viewModel.getParentVerticalVum() ?: return
                val contentSetData = ShowContentSetData(
                    labelText = StreamzBuildConfig.Showcase.MY_LIST_NAME,
                    externalId = StreamzBuildConfig.Showcase.MY_LIST_EXTERNAL_ID,
                    wabcId = StreamzBuildConfig.Showcase.MY_LIST_WABC_ID,
                )
                API.navigateToBrowse(
                    context = requireContext(),
                    navigator = callbacks.navigator,
                    browseLayoutIdentifier = vum.layoutIdentifier,
                    contentSetData = contentSetData,
                )
            }
            is DetailAction.PlayAssetTapped -> viewModel.onPlayAssetTapped(action.childIndex, action.chapterTitle)

            is DetailAction.DownloadActionTapped -> viewModel.onDownloadActionTapped(action.childIndex)
            is DetailAction.DownloadIconTapped -> viewModel.onDownloadIconTapped(action.childIndex)
            DetailAction.OnBackPressed -> {
                // The callback helper is told before the pop, while this fragment is still on the
                // back stack.
                callbacks.detailCallbackHelper.goBack()
                findNavController().popBackStack()
            }
            is DetailAction.OnMyListButtonTapped -> {
                // With an account conflict, the view model handles the tap and no bottom sheet is
                // shown.
                if (viewModel.hasAccountConflict) {
                    viewModel.onMyListTapped()
                    return
                }

                val contentVM = action.contentVM
                val contentModel = ContentModel().apply {
                    id = action.contentVM.assetId
                    type = action.contentVM.type
                }
                // Branches are checked in order. An add wins. A different active profile closes
                // this screen. A removal only counts if the item was on the list; otherwise
                // nothing happens.
                callbacks.requestBottomSheetChange(requireContext(), viewModel.state.value.currentProfile, parentFragmentManager, contentVM.assetId, contentVM.type) { assetId, isAddedToMyList, profileId ->
                    when {
                        isAddedToMyList -> {
                            viewModel.onAddedToMyList(assetId)
                            Instrumentation.detailActionTapped(callbacks.instrumentationController, R.string.labelAddToList, contentModel)
                        }
                        requireContext().sharedPreferencesManager.getCurrentProfileId() != profileId -> {
                            parentFragmentManager.popBackStack()
                            viewModel.onBackspaceTappedAndCloseScreen()
                            ToastUtil.show(requireContext(), getString(R.string.content_fragment_my_list_impact))
                        }
                        action.contentVM.isCurrentlyOnList -> {
                            viewModel.onRemovedFromMyList(assetId)
                            Instrumentation.detailActionTapped(callbacks.instrumentationController, R.string.labelRemoveFromList, contentModel)
                        }
                    }
                }
            }
            is DetailAction.OnRatingStarsTapped -> {
                if (viewModel.hasAccountConflict) {
                    viewModel.onRatingTapped()
                    return
                }

                val vum = viewModel.getParentVerticalVum()
                if (vum == null) {
                    ToastUtil.show(requireContext(), getString(R.string._generic_error_user))
                    viewModel.onRatingSubmitFailed()
                    return
                }

                // Already unlocked providers are rated directly; others must pass the unlock flow
                // first.
                if (callbacks.unlockedContentProvidersDataSource.containsSync(vum.providerId)) {
                    submitRatingForAsset(action.childIndex, action.rating)
                } else {
                    callbacks.unlockFeature.unlockIfNecessary(
                        requireActivity(),
                        callbacks.asRestricted()?.doWithRestriction(requireActivity()) ?: DoWithRestrictionAsync { block ->
                            ToastUtil.showBlockedProviderToast(requireContext())
                            // Blocks the calling thread until block finishes.
                            runBlocking { block(requireActivity()) }
                        },
                        ContentProvider(ContentProvider.ContentProviderId(vum.providerId)),
                        object : UnlockNavigationSource.PlayerToastNavigationSource() {},
                        parentFragmentManager,
                        callbacks.unlockedContentProvidersDataSource,
                        requireContext().getResources().getInteger(R.integer.max_disable_restriction_multiplier),
                    ) { success: Boolean ->
                        if (!success) {
                            viewModel.onRatingSubmitFailed()
                        }
                        // The order matters: a failed unlock is reported first. A missing
                        // contentId then shows the error toast whether or not the unlock
                        // succeeded. A rating is sent only when both hold.
                        if (vum.contentId == null) {
                            ToastUtil.show(requireContext(), getString(R.string._generic_error_user))
                            return@unlockIfNecessary
                        }
                        if (!success) return@unlockIfNecessary
                        submitRatingForAsset(action.childIndex, action.rating)
                    }
                }
            }
            DetailAction.Retry -> viewModel.onRetryTapped()
            DetailAction.ToggleChapters -> viewModel.onToggledChapters()
        }
    }

    /**
     * rating is truncated for instrumentation only, so 4.5 is logged as 4 while 4.5 is stored.
     */
    private fun submitRatingForAsset(childIndex: Int?, rating: Number) {
        lifecycleScope.launch {
            InstrumentationRating.contentRated(
                contentRepository = callbacks.contentRepository,
                childIndex = childIndex,
                assetId = viewModel.state.value.currentAssetId,
                value = rating.toInt(),
            )
            // The view model is updated before the store result is known. A failed store rolls
            // back through onRatingSubmitFailed.
            viewModel.onRatingTapped()

            callbacks.performStoreRating(
                context = requireContext(),
                recommendationRepository = callbacks.recommendationRepository,
                assetId = viewModel.state.value.currentAssetId,
                ratingLevel = rating,
                callback = {
                    if (it == SimpleResult.SUCCESS) {
                        // Instrumentation on success is skipped when the fragment is no longer
                        // attached.
                        context?.let { context ->
                            Instrumentation.onUserRatedContent(context, shareDataMapper.shareDataForPlayout(detailViewModel = viewModel), callbacks.instrumentationController)
                        }
                    } else {
                        ToastUtil.show(requireContext(), getString(R.string._generic_error_user))
                        viewModel.onRatingSubmitFailed()
                    }
                },
            )
        }
    }
}
