/*
 * Shows a swipe-refreshable list of trending items whose data, focus and playback state live in
 * TrendingViewModel. The view model is built lazily by a factory from the injected TrendingContext
 * and the TrendingRoute on the navigation back stack. onViewCreated wires the refresh control, the
 * adapter, the list decorations and a TrendingFocusManager scroll listener, then observes the
 * viewState, action and error streams. Lifecycle, refresh and focus callbacks are forwarded to the
 * view model, and onDestroyView detaches listeners and the adapter. binding is set in
 * onCreateView, so anything reading it, including the showDividers lazy value, must run after
 * that.
 */
package be.pellatix.lfvp.trending.presentation

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.databinding.TrendingFragmentBinding
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToFilteredClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingMarkPlayerReleasedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingSavePlayablePositionInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.presentation.adapter.PlayableViewHolder
import be.pellatix.lfvp.trending.presentation.adapter.TrendingItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewStateMaker
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dependencies come in through the constructor. The fragment passes itself as the refresh listener
 * to the swipe layout and as the callback to TrendingFocusManager.
 */
public class TrendingFragment(
    val trendingCtx: TrendingContext,
    val navigator: Navigator,
    val topGradientDecoratorProvider: (Context) -> RecyclerView.ItemDecoration?,
    val trendingMarketingOverlayPresenter: (Fragment, MarketingOverlay) -> Unit,
    val currentTimeProvider: CurrentTimeProvider
): Fragment(), SwipeRefreshLayout.OnRefreshListener, TrendingFocusManager.Listener {
    /**
     * A new manager is made on each onViewCreated; any earlier one is first removed from the
     * list's scroll listeners.
     */
    var focusManager: TrendingFocusManager? = null
    /**
     * Assigned in onCreateView and never reset, so after onDestroyView it still holds the last
     * view's binding.
     */
    lateinit var binding: TrendingFragmentBinding

    // Builds the view model and its dependencies from the trending context
    val viewModel: TrendingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // getBackStackEntry throws if no TrendingRoute entry is on the back stack, so the
                // view model can only be created while this route is present.
                val firstItemId = findNavController()
                    .getBackStackEntry<TrendingRoute>()
                    .toRoute<TrendingRoute>()
                    .firstItemId
                // The factory runs on first access to viewModel, which happens after attach, so
                // requireContext has a context to return.
                val context = requireContext()
                // A single repository instance is handed to every interactor below, so they all
                // work against the same local data source.
                val repository = DefaultTrendingRepository(TrendingNetworkDataSource(trendingCtx.trendingApi), TrendingLocalDataSource())
                val analyticsTracker = trendingCtx.analyticsTracker
                val authenticationManager = trendingCtx.authenticationManager
                val sharedStateDataSource = trendingCtx.sharedStateDataSource
                // Always returns a TrendingViewModel whatever modelClass asks for, hence the
                // unchecked cast to T.
                return TrendingViewModel(
                    firstItemId,
                    DefaultFetchTrendingDataInteractor(repository),
                    DefaultTrendingViewStateMaker(
                        DeviceInfoProvider(context),
                        LinkedDetailViewStateMaker(),
                    ),
                    analyticsTracker,
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    DefaultTrendingGoToFilteredClickedInteractor(repository),
                    DefaultTrendingDetailMyListClickedInteractor(
                        repository,
                        trendingCtx.api,
                        analyticsTracker,
                        authenticationManager,
                        0,
                    ),
                    trendingCtx.badgeRepository,
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    TrendingToggleMuteInteractor(repository, sharedStateDataSource),
                    DefaultTrendingSavePlayablePositionInteractor(repository),
                    FetchTrendingSharedStateInteractor(sharedStateDataSource),
                    DefaultTrendingMarkPlayerReleasedInteractor(repository),
                    TrendingHandleUnfocusedPlayerClickedInteractor(),
                    Dispatchers.IO,
                    Dispatchers.Main,
                ) as T
            }
        }
    }

    /**
     * Created in onViewCreated and nulled in onDestroyView. Every use goes through ?., so these
     * calls do nothing while no view exists.
     */
    var adapter: TrendingItemsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrendingFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Clearing the adapter's listener, the refresh listener, the list's adapter and its scroll
     * listeners leaves no view object pointing back to this fragment once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.listener = null
        binding.trendingSwipeRefresh.apply {
            setOnRefreshListener(null)
        }
        adapter = null
        binding.trendingList.apply {
            this.adapter = null
            // This also drops the focus manager's scroll listener, although the focusManager field
            // keeps its value until the next onViewCreated replaces it.
            clearOnScrollListeners()
        }
    }

    /**
     * The focus manager reports focus changes here, and they are passed straight to the view
     * model.
     */
    override fun onFocusedItemIndexChanged(index: Int) {
        viewModel.onFocusedItemIndexChanged(index)
    }

    override fun onPause() {
        super.onPause()
        viewModel.screenPaused()
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenShown()
    }

    /**
     * Reads the trendingShowDividers theme attribute and defaults to false. Because the value is
     * lazy and per fragment, it is computed from the first view's context and reused when the view
     * is recreated. Index 0 is the only attribute requested, and recycle must run before the value
     * is returned.
     */
    private val showDividers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val context = binding.root.context
        val typedArray = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.trendingShowDividers))
        val showDividers = typedArray.getBoolean(0, false)
        typedArray.recycle()
        showDividers
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same tag is given to navigator.handleError below, which ties reported errors to this
        // reload handler so that a reload triggers a refresh.
        subscribeOnErrorResponse(
            tag = UNIQUE_ERROR_TAG,
            onReload = { viewModel.onRefreshClicked() },
        )

        binding.trendingBackButton.setOnClickListener {
            viewModel.onBackClicked()
        }

        binding.trendingSwipeRefresh.apply {
            setOnRefreshListener(this@TrendingFragment)
            setColorSchemeColors(
                context.getAttributeColor(R.attr.colorAccent)
            )
        }

        // Given the view's lifecycle rather than the fragment's, so the adapter follows the view
        // being created and destroyed.
        adapter = TrendingItemsAdapter(
            videoPlayerViewProvider = trendingCtx.videoPlayerViewProvider,
            lifecycle = viewLifecycleOwner.lifecycle,
        )

        binding.trendingList.apply {
            adapter = this@TrendingFragment.adapter
            // With no item animator, list updates from submitList are applied without change
            // animations.
            itemAnimator = null
            // The provider may return null, in which case no top decoration is added.
            topGradientDecoratorProvider(context)?.let(::addItemDecoration)

            // The divider drawable comes from the trendingDividerDrawable attribute. If that
            // attribute yields null, the DividerItemDecoration keeps its default drawable.
            if (showDividers) {
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also { dividerItemDecoration ->
                    val typedArray = context.obtainStyledAttributes(
                        TypedValue().data,
                        intArrayOf(R.attr.trendingDividerDrawable)
                    )
                    val drawable = typedArray.getDrawable(0)
                    typedArray.recycle()
                    drawable?.let {
                        dividerItemDecoration.setDrawable(it)
                    }
                    addItemDecoration(dividerItemDecoration)
                }
            }

            // Removes the previous manager before creating a new one, so two managers never listen
            // to the list at the same time.
            focusManager?.let {
                this@TrendingFragment.binding.trendingList.removeOnScrollListener(it)
            }
            focusManager = TrendingFocusManager(
                currentTimeProvider,
                binding.trendingList,
                this@TrendingFragment
            ).also { focusManager ->
                binding.trendingList.addOnScrollListener(focusManager)
            }
        }
        // Set only after the adapter is attached to the list, and cleared again in onDestroyView.
        adapter?.listener = this

        // The loading flag drives the refresh spinner, and the items are diffed into the adapter.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.trendingSwipeRefresh.isRefreshing = viewState.loading
            adapter?.submitList(viewState.items)
        }

        // PauseAllPlayers reaches only the holders currently attached to the list. For
        // ScrollToTopAfterListChange, a one-shot callback is installed that scrolls and then
        // removes itself, so only the next list change scrolls to the top. Every other action is
        // passed to the navigator.
        viewModel.action.observe(viewLifecycleOwner) {
            when (it) {
                is TrendingAction.PauseAllPlayers -> binding.trendingList.children().forEach { holder ->
                    (holder as? PlayableViewHolder)?.pause()
                }
                is TrendingAction.ShowMarketingOverlay -> trendingMarketingOverlayPresenter(this, it.marketingOverlay)
                is TrendingAction.ScrollToTopAfterListChange -> {
                    adapter?.listChanged = {
                        binding.trendingList.scrollToPosition(0)
                        adapter?.listChanged = null
                    }
                }
                else -> navigator.handle(this, it)
            }
        }

        // handleError runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before it finishes.
        viewModel.error.observe(viewLifecycleOwner) {
            // Only API errors and sign-in requests lead anywhere; a plain error message gets no
            // dialog here.
            viewLifecycleOwner.lifecycleScope.launch {
                navigator.handleError(this@TrendingFragment, it, UNIQUE_ERROR_TAG)
            }
        }
    }

    /**
     * Covers attached child views only, not every item in the adapter. For example, with 3
     * children on screen this maps indices 0, 1 and 2 to their view holders.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }

    /**
     * Called by the swipe layout because this fragment registered itself in onViewCreated.
     */
    override fun onRefresh() {
        viewModel.onRefreshClicked()
    }

    private companion object {
        /**
         * The same value is passed to subscribeOnErrorResponse and to navigator.handleError.
         */
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.trending.presentation.TrendingFragment_UNIQUE_ERROR_TAG"
    }
}
