/*
 * Shows a filtered trending list under a collapsing MotionLayout header, driven by a
 * TrendingFilteredViewModel that the fragment builds by hand from its navigation route and from
 * TrendingContext. State flows one way: the viewState LiveData fills the header views and the list
 * adapter, the action and error streams go to the navigator, and blurredBitmap fills the
 * background. User input flows back through button clicks, focus changes reported by
 * TrendingFocusManager as it watches list scrolling, and the pause and resume callbacks. The
 * header's motion progress is saved on pause and restored once for each newly created view.
 */
package be.pellatix.lfvp.trending.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import arrow.core.raise.merge
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.databinding.TrendingFilteredFragmentBinding
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingMarkPlayerReleasedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingSavePlayablePositionInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingUpdateFocusedItemInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingFilteredViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewStateMaker
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The same tag is used to subscribe to error-response retries and to hand errors to
 * navigator.handleError, so both sides are linked by this one string.
 */
private const val UNIQUE_ERROR_TAG =
  "be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment_UNIQUE_ERROR_TAG"

/**
 * The constructor takes arguments, so the framework's default no-argument instantiation cannot
 * recreate this fragment; whoever creates it must supply all three values.
 */
class TrendingFilteredFragment(
  private val trendingCtx: TrendingContext,
  private val navigator: Navigator,
  private val currentTimeProvider: CurrentTimeProvider,
) :
  Fragment(),
  TrendingFocusManager.Listener {
  /**
   * The factory ignores modelClass and always returns a TrendingFilteredViewModel, hence the
   * unchecked cast. It runs on first access, so that access must happen while the fragment is
   * attached and while a TrendingFiltered entry is on the navigation back stack; getBackStackEntry
   * throws if there is none.
   */
  internal val viewModel: TrendingFilteredViewModel by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val params =
          findNavController()
            .getBackStackEntry<TrendingFiltered>()
            .toRoute<TrendingFiltered>()
            .params
        val context = requireContext()
        // A single repository instance is passed to every interactor below, so they all work on
        // the same data sources.
        val repository = DefaultTrendingRepository(TrendingNetworkDataSource(trendingCtx.trendingApi), TrendingLocalDataSource())
        val analyticsTracker = trendingCtx.analyticsTracker
        val authenticationManager = trendingCtx.authenticationManager
        val sharedStateDataSource = trendingCtx.sharedStateDataSource
        return TrendingFilteredViewModel(
          params,
          DefaultFetchFilteredTrendingDataInteractor(repository),
          DefaultTrendingFilteredViewStateMaker(
            DeviceInfoProvider(context),
            LinkedDetailViewStateMaker(),
          ),
          analyticsTracker,
          DefaultTrendingUpdateFocusedItemInteractor(repository, analyticsTracker),
          DefaultTrendingDetailMyListClickedInteractor(
            repository,
            trendingCtx.api,
            analyticsTracker,
            authenticationManager,
            1,
          ),
          LinkedDetailViewStateMaker(),
          DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
          TrendingToggleMuteInteractor(repository, sharedStateDataSource),
          DefaultTrendingSavePlayablePositionInteractor(repository),
          FetchTrendingSharedStateInteractor(sharedStateDataSource),
          DefaultTrendingMarkPlayerReleasedInteractor(repository),
          TrendingHandleUnfocusedPlayerClickedInteractor(),
          Dispatchers.IO,
        ) as T
      }
    }
  }

  /**
   * The value is read from the theme once, on first access, and cached for the fragment's
   * lifetime, not for each view. Because it reads through binding, it must not be touched before
   * onCreateView; -1 is the fallback when the attribute is missing.
   */
  private val topItemExtraPadding: Int by lazy {
    binding.root.context.getAttributePixelSizeValue(
      R.attr.trendingFilteredTopItemSpacing,
      -1,
    )
  }

  /**
   * Reads one boolean theme attribute at index 0, defaulting to false when it is unset, and
   * recycles the TypedArray straight away because it is a pooled resource.
   */
  private val showDividers: Boolean by lazy {
    val typedArray =
      binding.root.context.obtainStyledAttributes(
        TypedValue().data,
        intArrayOf(R.attr.trendingShowDividers),
      )
    val result = typedArray.getBoolean(0, false)
    typedArray.recycle()
    result
  }

  /**
   * Assigned in onCreateView and never cleared, so after onDestroyView it still points at the old
   * view until the next onCreateView.
   */
  private lateinit var binding: TrendingFilteredFragmentBinding

  /**
   * Created in onViewCreated and nulled in onDestroyView, so the adapter does not outlive its
   * RecyclerView.
   */
  private var adapter: TrendingFilteredItemsAdapter? = null

  /**
   * Kept so that a later onViewCreated can unregister the previous manager before it registers a
   * new one.
   */
  private var focusManager: TrendingFocusManager? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = TrendingFilteredFragmentBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clears the adapter's listener first, so the adapter no longer refers to this fragment, then
    // detaches it and removes every scroll listener, including the focus manager and the
    // accessibility listener.
    adapter?.listener = null
    adapter = null
    val list = binding.trendingFilteredList
    list.adapter = null
    list.clearOnScrollListeners()
  }

  /**
   * Called by TrendingFocusManager as the list scrolls; it only forwards the index to the view
   * model.
   */
  override fun onFocusedItemIndexChanged(index: Int) {
    viewModel.onFocusedItemIndexChanged(index)
  }

  override fun onPause() {
    super.onPause()
    viewModel.screenPaused()
    // Stores the current MotionLayout progress in the view model, so the first view state
    // delivered to the next view can restore it.
    viewModel.saveMotionPosition(binding.trendingFilteredMotionLayout.progress)
  }

  override fun onResume() {
    super.onResume()
    viewModel.screenShown()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // A retry on an error response tagged with UNIQUE_ERROR_TAG triggers a fresh load.
    subscribeOnErrorResponse(UNIQUE_ERROR_TAG, { viewModel.refresh() })

    val refreshLayout = binding.trendingFilteredSwipeRefresh
    // The pull gesture is disabled, so the SwipeRefreshLayout acts only as a loading spinner
    // driven by vs.loading.
    refreshLayout.isEnabled = false
    refreshLayout.setColorSchemeColors(refreshLayout.context.getAttributeColor(R.attr.colorAccent))

    binding.trendingFilteredBackground.clipToOutline = true

    adapter = TrendingFilteredItemsAdapter(trendingCtx.videoPlayerViewProvider, viewLifecycleOwner.lifecycle).also { adapter ->
      val list = binding.trendingFilteredList
      list.adapter = adapter
      // With no item animator, list updates from submitList show up at once, without change
      // animations.
      list.itemAnimator = null
      list.addItemDecoration(PaddingItemDecoration(topItemExtraPadding))
      if (showDividers) {
        val decoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        val typedArray =
          list.context.obtainStyledAttributes(
            TypedValue().data,
            intArrayOf(R.attr.trendingDividerDrawable),
          )
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        // If the theme gives no divider drawable, the decoration keeps its default divider.
        drawable?.let { decoration.setDrawable(it) }
        list.addItemDecoration(decoration)
      }
    }

    // Removes any manager left from an earlier call, so the list never gets two focus managers
    // reporting indices.
    focusManager?.let { binding.trendingFilteredList.removeOnScrollListener(it) }
    TrendingFocusManager(currentTimeProvider, binding.trendingFilteredList, this).also { manager ->
      binding.trendingFilteredList.addOnScrollListener(manager)
      focusManager = manager
    }
    adapter?.listener = this

    binding.trendingFilteredMylistButton.setOnClickListener { viewModel.myListClicked() }
    binding.trendingFilteredPlayButton.setOnClickListener { viewModel.goToDetailFromRefresh() }
    binding.trendingFilteredBackButton.setOnClickListener {
      // postValue delivers GoBack asynchronously on the main thread, and the action observer below
      // then passes it to the navigator.
      viewModel._action.postValue(TrendingAction.GoBack)
    }
    // This flag is local to the current view, so the saved motion progress is applied on the first
    // view state only, and later emissions do not reset a header the user has moved.
    var motionPositionRestored = false
    viewModel.viewState.observe(viewLifecycleOwner) { vs ->
      val title = vs.title
      val motionLayout = binding.trendingFilteredMotionLayout

      binding.trendingFilteredSwipeRefresh.isRefreshing = vs.loading
      adapter?.submitList(vs.items)
      // Posted so the progress is set after the MotionLayout's pending layout pass. It restores
      // the value saved in onPause once per view, so the header keeps its position when the user returns.
      if (!motionPositionRestored) {
        motionPositionRestored = true
        motionLayout.post { binding.trendingFilteredMotionLayout.progress = viewModel.motionPosition }
      }
      binding.trendingFilteredHeaderImage.load(vs.headerImageUrl) {
        transformations(CircleCropTransformation())
      }
      binding.trendingFilteredMetaData.bind(vs.metadataText.map { MetaDataText(it) })
      binding.trendingFilteredTitle.text = title
      binding.trendingFilteredDescription.text = vs.description
      ViewCompat.setAccessibilityPaneTitle(motionLayout, title)
      // When the state has no label, the play button is left in its previous state instead of
      // being cleared.
      vs.playButtonLabel?.let { label ->
        binding.trendingFilteredPlayButton.bind(
          LfvpButton.State(label = getString(label), icon = vs.playButtonIcon),
        )
      }

      val myListButton = binding.trendingFilteredMylistButton
      // The content description is a format string that takes the title as its argument.
      myListButton.contentDescription =
        binding.root.context.getString(
          vs.myListContentDescriptionLabel,
          title,
        )
      // Only an LfvpButton is rebound with the label and icon; any other view type keeps what its
      // layout set.
      when (myListButton) {
        is LfvpButton ->
          myListButton.bind(
            LfvpButton.State(label = getString(R.string.my_list), icon = vs.myListIcon),
          )

        else -> Unit
      }

      // Skips loading the background when the fragment is detached or there is no image
      merge {
        val context = context ?: raise(Unit)
        val backgroundImageUrl = vs.backgroundImageUrl ?: raise(Unit)
        // The load runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, and every view-state emission starts a new load. Only successful results
        // reach the view model; failures are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
          loadRemoteImage(context, backgroundImageUrl).onRight { bitmap -> viewModel.onBackgroundImageLoaded(context, bitmap) }
        }
      }
    }
    viewModel.action.observe(viewLifecycleOwner) { action -> navigator.handle(this, action) }

    // Launched in the view lifecycle scope so that the handling is cancelled along with the view.
    // Passing UNIQUE_ERROR_TAG ties it to the retry subscription made at the start of this method.
    viewModel.error.observe(viewLifecycleOwner) { error ->
      viewLifecycleOwner.lifecycleScope.launch { navigator.handleError(this@TrendingFilteredFragment, error, UNIQUE_ERROR_TAG) }
    }

    // Whatever bitmap the view model publishes after onBackgroundImageLoaded is shown as the
    // clipped background.
    viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
      binding.trendingFilteredBackground.setImageBitmap(bitmap)
    }

    // Only when touch exploration is on, any scroll collapses the header to its end state instead
    // of leaving the motion to follow the scroll.
    if (isTouchExplorationEnabled(requireContext())) {
      binding.trendingFilteredList.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
          ) {
            // This runs on every onScrolled callback, including ones where dy is 0; once the
            // layout is already at its end state, a repeated call leaves it there.
            binding.trendingFilteredMotionLayout.transitionToEnd()
          }
        },
      )
    }
  }
}
