package be.pellatix.lfvp.trending.presentation

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.TargetData
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.viewtree.subscribeOnErrorResponse
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.getColor
import androidx.navigation.internal.NavContext
import androidx.navigation.toRoute
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.designsystem.buttons.IconTransparentSmallButton
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.presentation.adapter.TrendingItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.uicomponents.topgradient.TopGradientDecorator
import coil3.createTrendingRepository
import coil3.request.AndroidRequestService
import coil3.util.LimitedFileDescriptorHardwareBitmapService
import com.google.android.gms.cast.zzbc
import com.google.android.gms.cast.zzbh
import com.google.android.gms.internal.gtm.zzbv
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers

/**
 * Shows the trending list. Because dependencies arrive through the constructor, the system can
 * only recreate this fragment through a FragmentFactory that supplies them.
 */
public class TrendingFragment(
    val trendingCtx: TrendingContext,
    val navigator: AndroidRequestService,
    val topGradientDecoratorProvider: (Context) -> TopGradientDecorator?,
    val trendingMarketingOverlayPresenter: Function<*>,
    val currentTimeProvider: CurrentTimeProvider
): Fragment(), SwipeRefreshLayout.OnRefreshListener, TrendingFocusManager.Listener {
    var focusManager: TrendingFocusManager? = null
    lateinit var binding: TargetData

    // Builds the view model and its dependencies from the trending context
    val viewModel: TrendingViewModel by viewModels {
        // This factory runs only when no view model exists yet for this fragment, so everything
        // read here, including firstItemId, is fixed for the view model's lifetime and survives
        // configuration changes.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Throws if no TrendingRoute entry is on the back stack, so the view model must
                // not be touched before this fragment is on the navigation graph.
                val firstItemId = findNavController()
                    .getBackStackEntry<TrendingRoute>()
                    .toRoute<TrendingRoute>()
                    .firstItemId
                val context = requireContext()
                // One repository instance is shared by every interactor below, so they all read
                // and write the same state.
                val repository = createTrendingRepository(trendingCtx, zzbc(5))
                val analyticsTracker = trendingCtx.analyticsTracker
                val authenticationManager = trendingCtx.authenticationManager
                val sharedStateDataSource = trendingCtx.sharedStateDataSource
                return TrendingViewModel(
                    firstItemId,
                    DefaultFetchTrendingDataInteractor(0, repository),
                    DefaultTrendingViewStateMaker(
                        NavContext(context, 8, false),
                        LimitedFileDescriptorHardwareBitmapService(21),
                    ),
                    analyticsTracker,
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    DefaultFetchTrendingDataInteractor(2, repository),
                    DefaultTrendingDetailMyListClickedInteractor(
                        repository,
                        trendingCtx.userDataRepository,
                        analyticsTracker,
                        authenticationManager,
                        0,
                    ),
                    zzbh(trendingCtx.badgeRepository, trendingCtx.currentTimeProvider),
                    LimitedFileDescriptorHardwareBitmapService(20),
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    zzbv(14, repository, zzbc(6, sharedStateDataSource)),
                    DefaultFetchTrendingDataInteractor(4, repository),
                    zzbc(4, zzbc(6, sharedStateDataSource)),
                    DefaultFetchTrendingDataInteractor(3, repository),
                    zzbv(13, repository, authenticationManager),
                    Dispatchers.IO,
                    Dispatchers.Main,
                ) as T
            }
        }
    }

    var adapter: TrendingItemsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit. Reading it, including through showDividers, before this line
        // throws.
        binding = TargetData.inflate(inflater, container)
        return binding.getRoot_2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so every callback into it is detached here. Otherwise
        // the old view hierarchy and adapter would keep calling into the fragment or the view
        // model.
        adapter?.listener = null
        (binding.`initialMfrOffset$delegate` as SwipeRefreshLayout).apply {


            setOnRefreshListener(null)
        }
        adapter = null
        (binding.`targetStructuralOffset$delegate` as RecyclerView).apply {


            this.adapter = null
            clearOnScrollListeners()
        }
    }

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
     * Computed once per fragment instance from the first view's theme and reused for later views.
     * It is false when the attribute is not set.
     */
    private val showDividers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val context = (binding.`size$delegate` as ConstraintLayout).context
        val typedArray = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.trendingShowDividers))
        val showDividers = typedArray.getBoolean(0, false)
        // The value is copied out before recycling, because the array must not be read afterwards.
        typedArray.recycle()
        showDividers
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeOnErrorResponse(
            controllerTag = "be.pellatix.lfvp.trending.presentation.TrendingFragment_UNIQUE_ERROR_TAG",
            retryAction = { viewModel.onRefreshClicked() },
        )

        (binding.`currentMfrOffset$delegate` as IconTransparentSmallButton).setOnClickListener {
            viewModel.onBackClicked()
        }

        (binding.`initialMfrOffset$delegate` as SwipeRefreshLayout).apply {


            setOnRefreshListener(this@TrendingFragment)
            setColorSchemeColors(
                getColor(R.attr.colorAccent)
            )
        }

        adapter = TrendingItemsAdapter(
            videoPlayerViewProvider = trendingCtx.videoPlayerViewProvider,
            activityLifecycle = viewLifecycleOwner.lifecycle,
        )


        (binding.`targetStructuralOffset$delegate` as RecyclerView).apply {


            adapter = this@TrendingFragment.adapter
            // Disabling item animations means a full replace does not animate item changes.
            itemAnimator = null
            topGradientDecoratorProvider(context)?.let(::addItemDecoration)

            if (showDividers) {
                DividerItemDecoration(context).also { dividerItemDecoration ->
                    val typedArray = context.obtainStyledAttributes(
                        TypedValue().data,
                        intArrayOf(R.attr.trendingDividerDrawable)
                    )
                    val drawable = typedArray.getDrawable(0)
                    typedArray.recycle()
                    // If the theme gives no drawable, the decoration keeps its default divider.
                    drawable?.let {
                        dividerItemDecoration.setDrawable(it)
                    }
                    addItemDecoration(dividerItemDecoration)
                }
            }

            // Unregisters an earlier focus manager before a new one is added, so the list never
            // notifies two of them.
            focusManager?.let {
                (this@TrendingFragment.binding.`targetStructuralOffset$delegate` as RecyclerView)
                    .removeOnScrollListener(it)
            }
            // Reports focused-index changes back through onFocusedItemIndexChanged, which forwards
            // them to the view model.
            focusManager = TrendingFocusManager(
                currentTimeProvider,
                binding.`targetStructuralOffset$delegate` as RecyclerView,
                this@TrendingFragment
            ).also { focusManager ->
                (binding.`targetStructuralOffset$delegate` as RecyclerView).addOnScrollListener(focusManager)
            }
        }
        adapter?.listener = this

        // Observing with viewLifecycleOwner removes these observers with the view, so a recreated
        // view does not register duplicates.
        viewModel.viewState.observe(viewLifecycleOwner) { items ->
            adapter?.replace(items)
        }

        viewModel.action.observe(viewLifecycleOwner) {
            when (it) {
                else -> {
                    // A one-shot hook: the next list change scrolls to the top and then clears
                    // itself, so later updates keep the scroll position.
                    adapter?.listChanged = {
                        (binding.`targetStructuralOffset$delegate` as RecyclerView).scrollToPosition(0)
                        adapter?.listChanged = null
                    }
                }
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // Only errors that convert to an API failure show a message. Other errors get no
            // message here.
            it.asApiFailure()?.let { apiFailure ->
                showErrorMessage(apiFailureCode = apiFailure.code)
            }
        }
    }

    override fun onRefresh() = Unit
}
