/*
 * Shows the search results for one query in a RecyclerView and turns the view model's output into
 * UI changes. The view model is built lazily on first use from the query argument and the services
 * in searchCtx. onViewCreated wires up the adapter, the scroll and touch listeners and the key
 * interceptor, then observes three streams: viewState feeds the adapter and the parent's loading
 * flag, error goes to the navigator's error handler, and action drives keyboard hiding, navigation
 * to details and scrolling to the top. On TV a grid-row focus manager is attached, and it also
 * saves focus state.
 */
package be.pellatix.lfvp.search.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.search.api.SearchContext
import be.pellatix.lfvp.search.databinding.SearchFragmentBinding
import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource
import be.pellatix.lfvp.search.interactor.DefaultFetchSearchResultsInteractor
import be.pellatix.lfvp.search.interactor.HandleSearchClickedInteractor
import be.pellatix.lfvp.search.interactor.SyncClickedSearchResultInteractor
import be.pellatix.lfvp.search.interactor.TrackSearchScrolledInteractor
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.search.util.TvGridRowFocusManager
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.searchcontainer.hideKeyboard
import be.pellatix.lfvp.searchcontainer.isKeyboardVisible
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * searchCtx supplies the API, the in-memory data source, the analytics tracker and the coming-soon
 * transformer for the view model; navigator supplies error handling and navigation to details.
 */
class SearchFragment(
    private val searchCtx: SearchContext,
    private val navigator: Navigator,
) : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws; SearchFocusInterceptor also reads it
     * through this fragment.
     */
    lateinit var binding: SearchFragmentBinding
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var searchAdapter: SearchAdapter? = null
    private var searchAnalyticsScrollListener: SearchAnalyticsScrollListener? = null

    /**
     * Computed once, on first access, which needs an attached context; it is null except on TV, so
     * every use goes through ?. For example, a tablet with smallestScreenWidthDp 600 maps to
     * TABLET_SW600 and yields null.
     */
    private val gridRowFocusManager by lazy {
        val context = requireContext()
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        if (formFactor == FormFactorType.TV) TvGridRowFocusManager() else null
    }

    /**
     * The binding's view is cast to RecyclerView, so the layout must supply one there.
     */
    fun getRecyclerView() = binding.searchFragmentRcv as RecyclerView

    /**
     * Reading value runs the factory initializer the first time, which needs the fragment's
     * arguments and context.
     */
    fun getViewModel() = viewModelDelegate.value

    fun onContentAccessibilityFocused() {
        hideKeyboard(binding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the listener stops the adapter from calling back into a fragment whose view is
        // gone.
        searchAdapter?.setListener(null)
        searchAdapter = null
        searchAnalyticsScrollListener = null
    }

    override fun onResume() {
        super.onResume()
        getViewModel().onScreenShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the TV focus manager saves state; attachRecyclerView later receives that same
        // bundle to restore it.
        gridRowFocusManager?.onSaveInstanceState(outState)
    }

    fun onSearchResultClicked(teaserTargetId: String, sectionId: String) {
        val context = requireContext()
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // On TV a click while the keyboard is shown is ignored
        if (formFactor == FormFactorType.TV && requireView().isKeyboardVisible()) {
            return
        }
        getViewModel().onSearchResultClicked(teaserTargetId, sectionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The manager gets the view lifecycle and the saved bundle, so it is bound to this view
        // and can restore its focus state.
        gridRowFocusManager?.attachRecyclerView(
            getRecyclerView(),
            viewLifecycleOwner.lifecycle,
            savedInstanceState,
        )

        // Durations are in milliseconds; removals are kept far shorter than moves and additions.
        getRecyclerView().itemAnimator?.apply {
            moveDuration = 300L
            addDuration = 200L
            removeDuration = 75L
        }

        searchAdapter = SearchAdapter().also { adapter ->
            adapter.setListener(this)
            this.searchAdapter = adapter
        }
        getRecyclerView().adapter = searchAdapter

        // Tied to the view lifecycle; it reports each section that becomes fully visible to the
        // view model.
        searchAnalyticsScrollListener =
            SearchAnalyticsScrollListener(
                lifecycle = Objects.requireNonNull(viewLifecycleOwner.lifecycle),
                rcv = getRecyclerView(),
                onItemFullyVisible = getViewModel()::sectionBecameVisible,
            )
        // The listener is not stored; the view lifecycle and RecyclerView are passed in, and each
        // movement it reports goes to the view model.
        SearchRecyclerViewTouchListener(Objects.requireNonNull(viewLifecycleOwner.lifecycle), getRecyclerView()) { getViewModel().onRecyclerViewMoved() }

        (binding.searchFragmentRoot as? KeyInterceptingFrameLayout)?.addKeyInterceptor(
            SearchFocusInterceptor(this),
        )

        // Null states are skipped; the parent is taken as the grandparent fragment, and the cast
        // throws if the nesting differs.
        getViewModel().viewState.observe(viewLifecycleOwner) { viewState ->
            viewState ?: return@observe
            val parent = requireParentFragment().requireParentFragment() as SearchContainerFragment
            parent.viewModel.showLoading(viewState.loading)
            searchAdapter?.submitList(viewState.sections)
        }

        // Loading is switched off before the error is shown.
        getViewModel().error.observe(viewLifecycleOwner) { action ->
            val parent = requireParentFragment().requireParentFragment() as SearchContainerFragment
            parent.viewModel.showLoading(false)

            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                // The block runs each time the view lifecycle reaches CREATED, so it is repeated
                // while that view lifecycle lasts.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    when (action) {
                        is SearchErrorAction.ShowErrorAction -> {
                            // The fixed tag string is passed to the error handler together with
                            // the error; navigation uses the grandparent fragment's controller.
                            navigator.errorHandler.handleLfvpError(
                                requireActivity(),
                                requireParentFragment().requireParentFragment().findNavController(),
                                action.error,
                                "be.pellatix.lfvp.search.presentation.SearchFragment_UNIQUE_ERROR_TAG",
                            )
                        }
                    }
                }
            }
        }

        getViewModel().action.observe(viewLifecycleOwner) { action ->
            when (action) {
                is SearchAction.CloseKeyboard -> hideKeyboard()
                is SearchAction.GoToDetails -> {
                    // The keyboard is hidden before leaving for the details screen.
                    hideKeyboard()
                    navigator.detailNavigator.navigateToDetails(
                        requireParentFragment().requireParentFragment().findNavController(),
                        action.detailId,
                    )
                }
                is SearchAction.ScrollToTopAfterListChange -> {
                    // Nothing scrolls now: a one-time callback is stored for the adapter's next
                    // list change, and it clears itself after running.
                    searchAdapter?.listChanged = {
                        getRecyclerView().run {
                            scrollToPosition(0)
                            // Posting waits until layout has run after the scroll, so the view
                            // holder at position 0 can exist before focus is requested; if it does
                            // not, nothing is focused.
                            post {
                                findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                            }
                        }
                        searchAdapter?.listChanged = null
                    }
                }
            }
        }
    }

    private val viewModelDelegate = viewModels<SearchViewModel> {
        viewModelFactory {
            initializer {
                // A missing query argument becomes an empty query.
                val query = requireArguments().getString(ARG_QUERY).orEmpty()
                val context = requireContext()
                val analyticsTracker = searchCtx.analyticsTracker
                // One data source per fragment, over the fragment's own in-memory result.
                val dataSource = DefaultSearchDataSource(searchCtx.api, searchCtx.inMemoryDataSource)
                val fetchSearchResults = DefaultFetchSearchResultsInteractor(dataSource)
                // Grid rows on TV and tablets, one row per teaser on phones.
                val useGrid = context.resources.getBoolean(R.bool.is_tv) || context.resources.configuration.smallestScreenWidthDp >= 600
                SearchViewModel(
                    query,
                    fetchSearchResults,
                    HandleSearchClickedInteractor(dataSource, fetchSearchResults, analyticsTracker),
                    SyncClickedSearchResultInteractor(fetchSearchResults, dataSource),
                    TrackSearchScrolledInteractor(dataSource, analyticsTracker),
                    SearchViewStateMaker(searchCtx.comingSoonTransformer, useGrid),
                    Dispatchers.IO,
                    CoroutineScope(Dispatchers.IO),
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the query is read from the fragment's arguments.
         */
        private const val ARG_QUERY = "be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"
    }

}
