/*
 * Runs a details screen whose sections are drawn by a RecyclerView adapter from state pushed by a
 * view model. When the view is created, it subscribes to error responses and season drop-down
 * results, collects the view-state and event flows, builds the adapter and focus director, and
 * wires the list. Each view state replaces the adapter data and may run a header image transition;
 * each event shows a toast. The binding, adapter and image animator exist only between view
 * creation and onDestroyView. Scroll and animation state survive recreation through the
 * saved-instance bundle.
 */
package be.pellatix.lfvp.details.presentation

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.databinding.FragmentDetailsBinding
import be.pellatix.lfvp.details.di.DetailsContext
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.animation.FragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.TvLayoutManagerProvider
import be.pellatix.lfvp.details.presentation.tv.focus.DetailFocusDirector
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.uicomponents.focus.KeyAndMotionEventInterceptingConstraintLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Has no no-argument constructor, so it has to be instantiated by something that can supply the
 * DetailsContext. It passes itself to SectionAdapter as the action listener.
 */
class DetailsFragment(private val detailsContext: DetailsContext) :
    Fragment(),
    SectionAdapter.ActionListener {

    private var _binding: FragmentDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding
        get() = _binding!!

    /**
     * The view model is created as DefaultDetailsViewModel by the context's factory but is exposed
     * through the DetailsViewModel type.
     */
    val viewModel: DetailsViewModel by viewModels<DefaultDetailsViewModel> { detailsContext.viewModelFactory }
    /**
     * Lazy, so its first use may be restoring state in onCreate, storing state in
     * onSaveInstanceState, or setupWithBinding. focusDirector shares this same instance.
     */
    private val detailsFragmentAnimationCoordinator: FragmentAnimationCoordinator by lazy {
        FragmentAnimationCoordinator.create(this, detailsContext)
    }
    private val layoutManagerProvider: TvLayoutManagerProvider by lazy { TvLayoutManagerProvider(detailsContext.detailsConfig) }
    private val focusDirector: DetailFocusDirector by lazy {
        DetailFocusDirector(detailsContext, detailsFragmentAnimationCoordinator)
    }
    private val detailsCallerParametersUtil: DetailsCallerParametersUtil by lazy {
        DetailsCallerParametersUtil()
    }

    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        DetailsSectionSmoothScroller(requireContext(), detailsContext.detailsConfig)
    }

    /**
     * Assigned anew in onViewCreated for each view, and released in onDestroyView.
     */
    private lateinit var visibilityWatcher: DetailsTrackingScrollListener
    private lateinit var scrollStateHolder: DetailsScrollStatesHolder

    private var sectionAdapter: SectionAdapter? = null
    private var tvImageForegroundAnimator: TvImageForegroundAnimator? = null

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Detach and re-attach so the view is rebuilt for the new configuration
        parentFragmentManager.commitNow {
            // commitNow finishes the detach synchronously, so the old view is torn down before the
            // queued attach inflates a new one.
            detach(this@DetailsFragment)
        }

        parentFragmentManager.commit {
            attach(this@DetailsFragment)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so it is ready when the adapter is built in
        // onViewCreated.
        scrollStateHolder = DetailsScrollStatesHolder(savedInstanceState)
        savedInstanceState?.let {
            detailsFragmentAnimationCoordinator.restoreAnimationState(it)
        }
        // Called on every onCreate, including recreation after the process or the configuration
        // changes.
        viewModel.screenCreated()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDetailsBinding.inflate(inflater, container)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        (binding.core.root as? KeyAndMotionEventInterceptingConstraintLayout)
            ?.removeInterceptor(focusDirector)
        _binding = null
        sectionAdapter = null
        visibilityWatcher.onDestroy(viewLifecycleOwner)
    }

    final override fun onResume() {
        super.onResume()
        focusDirector.ensureValidFocus()
        viewModel.screenResumed()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Animation state is written before the superclass saves view state, and scroll states are
        // written after it.
        detailsFragmentAnimationCoordinator.storeAnimationState(outState)
        super.onSaveInstanceState(outState)
        scrollStateHolder.onSaveInstanceState(outState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A feature-specific payload is deserialized into a DetailsErrorAction and routed to the
        // matching view model or navigator call; DoNotQueue is deliberately ignored.
        subscribeOnErrorResponse(UNIQUE_ERROR_TAG) {
            onSwitchProfileCallback = viewModel::onSwitchProfileClicked
            onFeatureSpecific = { payload ->
                when (val action = detailsContext.errorActionDeserializer.fromJson(payload)) {
                    is DetailsErrorAction.GoToDownloads -> {
                        viewModel.onGoToDownloads()
                    }
                    is DetailsErrorAction.AddToQueue -> viewModel.onDownloadClicked(
                        action.episodeId,
                        requested = true,
                    )
                    is DetailsErrorAction.DeleteDownload -> viewModel.onDeleteDownloadAction(action.downloadId)
                    is DetailsErrorAction.RetryDownload -> viewModel.onRetryDownloadAction(action.downloadId)
                    is DetailsErrorAction.GoToSettings -> detailsContext.navigator.navigateToSettings(findNavController())
                    is DetailsErrorAction.DoNotQueue -> Unit
                    // A payload that does not deserialize ends in an IllegalStateException whose
                    // message includes the payload.
                    null -> error("could not deserialize $payload")
                }
            }
        }

        // Drop-down results tagged with the season request key are forwarded to onSeasonSelected.
        subscribeOnDropDownItemChanges(
            SEASON_SELECTION_REQUEST_KEY,
            viewModel::onSeasonSelected,
        )

        // collectLatest cancels an unfinished bind when a newer state arrives, and the view
        // lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onDetailsLoaded()
                .collectLatest(::bindDetailsViewState)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailsDetailsViewModelEventFlow.collectLatest(::onDetailsViewModelEvent)
        }

        tvImageForegroundAnimator = TvImageForegroundAnimator(resources)
        scrollStateHolder.loadScrollStatesFromSavedInstanceState(savedInstanceState)

        // These views are nullable because they exist only in some layout variants; where a view
        // is absent, no close listener is set.
        binding.core.commonModalHeaderCloseImg?.setOnClickListener {
            viewModel.onCloseClicked()
        }

        binding.detailsBlurredTabletBackgroundImage?.setOnClickListener {
            viewModel.onCloseClicked()
        }

        sectionAdapter = SectionAdapter(
            actionListener = this,
            lifecycle = viewLifecycleOwner.lifecycle,
            scrollStateHolder = scrollStateHolder,
            downloadButtonRenderer = detailsContext.downloadButtonRenderer,
        )

        // The non-null assertion holds because sectionAdapter was assigned just above.
        focusDirector.attach(this, sectionAdapter!!, viewLifecycleOwner.lifecycle)

        binding.core.detailsSectionsRecyclerview.apply {
            layoutManager = layoutManagerProvider.provide(requireContext())
            adapter = sectionAdapter
            visibilityWatcher = DetailsTrackingScrollListener(this, lifecycle)
        }

        detailsFragmentAnimationCoordinator.setupWithBinding(
            binding,
            viewLifecycleOwner.lifecycle,
        )

        (binding.core.root as? KeyAndMotionEventInterceptingConstraintLayout)
            ?.addKeyInterceptor(focusDirector)
    }

    private fun bindDetailsViewState(viewState: DetailsViewState) = with(binding) {
        if (viewState.shouldApplyImageTransition) {
            // This resolves to the fragment's lifecycleScope, because the binding has no scope of
            // its own.
            lifecycleScope.launch {
                loadNewImage(viewState.image)
            }
        }

        // The adapter data is replaced on every state, whether or not an image transition runs.
        sectionAdapter?.data = viewState.fullDetailsList
    }

    /**
     * The when is exhaustive over the event type, and each branch returns Unit.
     */
    private fun onDetailsViewModelEvent(event: DetailsViewModelEvent): Unit = when (event) {
        is DetailsViewModelEvent.ShowToast -> {
            context?.toast(event.text)
            Unit
        }
    }

    private fun loadNewImage(imageToLoad: Bitmap?) {
        // The animator captures the current views before the bitmap is swapped, and only then
        // starts the transition; a null bitmap is passed on unchanged.
        tvImageForegroundAnimator!!.setInitialStateViews(requireView())

        binding.core.detailsBlurredHeaderImageView?.setImageBitmap(imageToLoad)

        tvImageForegroundAnimator!!.startImageTransition(requireView())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Observing with viewLifecycleOwner removes both observers when the view is destroyed. The
        // tablet background is observed only if that view exists in the layout.
        viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
            binding.core.detailsBlurredHeaderImageView?.setImageBitmap(bitmap)
        }
        binding.detailsBlurredTabletBackgroundImage?.run {
            detailsContext
                .blurredImageProvider
                .blurredBitmapHolder
                .blurredBitmap
                .observe(
                    viewLifecycleOwner,
                    this::setImageBitmap,
                )
        }
    }

    internal companion object {

        /**
         * Keys are built from class names to keep them distinct, for example
         * "be.pellatix.lfvp.details.presentation.DetailsFragment_UNIQUE_ERROR_TAG".
         */
        private val UNIQUE_ERROR_TAG = "${DetailsFragment::class.java.name}_UNIQUE_ERROR_TAG"

        private val SEASON_SELECTION_REQUEST_KEY = "${DetailsViewModel::class.java.name}_SEASON_SELECTION_REQUEST_KEY"
    }
}
