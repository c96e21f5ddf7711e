/*
 * Shows the explore list inside a search screen. It builds a view model around one shared
 * repository, feeds the view model's sections into a RecyclerView, and turns its one-off actions
 * into navigation, error handling or a scroll back to the top. Item clicks reach the view model
 * through onItemClicked, and the scroll listener reports sections that became visible. Navigation
 * and the loading indicator use the fragment two levels up, so this fragment must sit two levels
 * below a SearchContainerFragment.
 */
package be.pellatix.lfvp.explore.presentation

import be.pellatix.lfvp.explore.api.ExploreContext
import be.pellatix.lfvp.explore.datasource.DefaultExploreRepository
import be.pellatix.lfvp.explore.datasource.ExploreNetworkDataSource
import be.pellatix.lfvp.explore.interactor.FetchExplorePageInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickInteractor
import be.pellatix.lfvp.explore.interactor.SyncClickedExploreItemInteractor
import be.pellatix.lfvp.explore.interactor.TrackExploreScrolledInteractor
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateMaker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.action.ExploreAction.NavigateToDetails
import be.pellatix.lfvp.explore.presentation.action.ExploreAction.NavigateToGenre
import be.pellatix.lfvp.explore.presentation.action.ExploreAction.ScrollToTopAfterContentsChanged
import be.pellatix.lfvp.explore.presentation.action.ExploreAction.ShowError
import be.pellatix.lfvp.explore.presentation.adapter.ExploreAdapter
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.search.databinding.SearchFragmentBinding
import be.pellatix.lfvp.search.presentation.SearchFocusInterceptor
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.searchcontainer.isKeyboardVisible
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExploreFragment(
    private val exploreCtx: ExploreContext,
    private val navigator: Navigator,
) : Fragment() {
    /**
     * The initializer calls requireContext, so the view model must first be read while the
     * fragment is attached; every read here happens in a lifecycle callback or a click.
     */
    private val viewModel: ExploreViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext()
                // One repository per fragment: the page it fetched is the one its clicks look up.
                val repo = DefaultExploreRepository(ExploreNetworkDataSource(exploreCtx.exploreApi))
                val isTv = context.resources.getBoolean(R.bool.is_tv)
                // Spacing is converted to pixels and truncated: at density 2.625, 8 * 2.625 gives
                // 21 px, and at 1.5 it gives 12 px.
                ExploreViewModel(
                    ExploreViewStateMaker(
                        exploreCtx.comingSoonTransformer,
                        // Genres: four columns on TV, two elsewhere; items 8dp apart.
                        if (isTv) 4 else 2,
                        (8 * context.resources.displayMetrics.density).toInt(),
                    ),
                    FetchExplorePageInteractor(repo),
                    HandleExploreItemClickInteractor(repo, exploreCtx.analyticsTracker),
                    SyncClickedExploreItemInteractor(repo),
                    TrackExploreScrolledInteractor(repo, exploreCtx.analyticsTracker),
                    Dispatchers.IO,
                    CoroutineScope(Dispatchers.IO),
                )
            }
        }
    }
    /**
     * Created in onCreate, before onViewCreated hands it to the adapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollStateHolder: ScrollStateHolder
    /**
     * Assigned in onCreateView; any read before that throws.
     */
    lateinit var binding: SearchFragmentBinding
    /**
     * Null until onViewCreated, so the safe calls on it do nothing before the adapter exists.
     */
    private var exploreAdapter: ExploreAdapter? = null
    private var analyticsScrollListener: SearchAnalyticsScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the saved bundle, which is null on a first start.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflateExplore(inflater, container)
        return binding.root
    }

    /**
     * The TV flag wins over screen size. Otherwise a smallest width of 600 dp gives TABLET_SW600,
     * and 599 dp gives PHONE.
     */
    fun onItemClicked(itemId: String, sectionId: String) {
        val formFactor = when {
            requireContext().resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            requireContext().resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // On TV, a click made while the keyboard is shown is dropped and never reaches the view
        // model.
        if (formFactor == FormFactorType.TV && requireView().isKeyboardVisible()) return
        viewModel.onItemClicked(itemId, sectionId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from a details or genre page.
        viewModel.onScreenShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the holder's scroll states into the bundle that onCreate and onViewCreated read
        // back.
        scrollStateHolder.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored before the adapter is created, so the adapter starts with the saved scroll
        // states.
        scrollStateHolder.loadScrollStatesFromSavedInstanceState(savedInstanceState)
        (binding.searchFragmentRcv as? KeyInterceptingFrameLayout)
            ?.addKeyInterceptor(SearchFocusInterceptor(this))
        exploreAdapter = ExploreAdapter(
            scrollStateHolder,
        ).apply { setListener(this@ExploreFragment) }
        // Hard cast: if the root is not a RecyclerView, this throws ClassCastException.
        val recyclerView = binding.searchFragmentRoot as RecyclerView
        recyclerView.adapter = exploreAdapter
        // The listener is tied to the view lifecycle and passes each section that became visible
        // to sectionBecameVisible.
        analyticsScrollListener = SearchAnalyticsScrollListener(
            viewLifecycleOwner.lifecycle,
            recyclerView,
            viewModel::sectionBecameVisible,
        ).also(recyclerView::addOnScrollListener)
        // Each new state pushes the loading flag to the container two fragments up and submits the
        // sections. The cast throws if that fragment is not a SearchContainerFragment.
        viewModel.viewState.observe(viewLifecycleOwner) {
            (this.requireParentFragment().requireParentFragment() as SearchContainerFragment)
                .viewModel.showLoading(it.loading)
            exploreAdapter?.submitList(it.sections)
        }
        // Observed with the view lifecycle owner, so actions stop arriving once the view is
        // destroyed.
        viewModel.actions.observe(viewLifecycleOwner, ::handleAction)
    }

    // Scrolls the list back to the first section and clears the pending list-change callback.
    private fun onBackKeyIntercepted() {
        (binding.searchFragmentRoot as? RecyclerView)?.let {
            it.scrollToPosition(0)
            // The posted clear runs after messages already queued on the view's handler. A
            // callback assigned in between is therefore also removed, while the line below clears
            // it at once.
            it.post { exploreAdapter?.listChanged = null }
        }
        exploreAdapter?.listChanged = null
    }

    private fun handleAction(action: ExploreAction) {
        when (action) {
            // Arms a callback for the adapter. When the adapter invokes it, the list scrolls to
            // the first section and the callback removes itself, so later list changes no longer
            // scroll.
            ScrollToTopAfterContentsChanged -> {
                exploreAdapter?.listChanged = {
                    onBackKeyIntercepted()
                }
            }

            is NavigateToGenre -> navigator.collectionNavigator.navigateToCollectionPage(
                requireParentFragment().requireParentFragment().findNavController(),
                action.genreId,
            )

            is NavigateToDetails -> navigator.detailNavigator.navigateToDetails(
                requireParentFragment().requireParentFragment().findNavController(),
                action.targetId,
            )

            is ShowError -> viewLifecycleOwner.lifecycleScope.launch {
                // The block runs while the view lifecycle is at least CREATED and restarts if the
                // view lifecycle leaves that state and reaches it again. The same fixed tag is
                // passed for every error from this fragment.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    navigator.errorHandler.handleLfvpError(
                        this@ExploreFragment.requireActivity(),
                        requireParentFragment().requireParentFragment().findNavController(),
                        action.error,
                        "be.pellatix.lfvp.explore.presentation.ExploreFragment_UNIQUE_ERROR_TAG",
                    )
                }
            }
        }
    }

}
