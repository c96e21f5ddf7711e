package be.pellatix.lfvp.trending.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.loadRemoteImage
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
import arrow.core.raise.merge
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton
import be.pellatix.lfvp.designsystem.buttons.PrimaryMediumButton
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingFilteredViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import coil3.createTrendingRepository
import coil3.request.AndroidRequestService
import coil3.util.LimitedFileDescriptorHardwareBitmapService
import com.google.android.gms.cast.zzbc
import com.google.android.gms.internal.gtm.zzbv
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.ranges.getAttributePixelSizeValue
import kotlinx.coroutines.Dispatchers

private const val UNIQUE_ERROR_TAG =
  "be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment_UNIQUE_ERROR_TAG"

class TrendingFilteredFragment(
  private val trendingCtx: TrendingContext,
  private val navigator: AndroidRequestService,
  private val currentTimeProvider: CurrentTimeProvider,
) :
  Fragment(),
  TrendingFocusManager.Listener {
  internal val viewModel: TrendingFilteredViewModel by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The factory runs only when the ViewModel is first created, so it needs a
        // TrendingFiltered entry on the back stack at that point. getBackStackEntry throws if
        // there is none.
        val params =
          findNavController()
            .getBackStackEntry<TrendingFiltered>()
            .toRoute<TrendingFiltered>()
            .params
        val context = requireContext()
        val repository = createTrendingRepository(trendingCtx, zzbc(5))
        val analyticsTracker = trendingCtx.analyticsTracker
        val authenticationManager = trendingCtx.authenticationManager
        val sharedStateDataSource = trendingCtx.sharedStateDataSource
        return TrendingFilteredViewModel(
          params,
          DefaultFetchTrendingDataInteractor(1, repository),
          DefaultTrendingFilteredViewStateMaker(
            NavContext(context, 8, false),
            LimitedFileDescriptorHardwareBitmapService(21),
          ),
          analyticsTracker,
          zzbv(12, repository, analyticsTracker),
          DefaultTrendingDetailMyListClickedInteractor(
            repository,
            trendingCtx.userDataRepository,
            analyticsTracker,
            authenticationManager,
            1,
          ),
          LimitedFileDescriptorHardwareBitmapService(20),
          DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
          zzbv(14, repository, zzbc(6, sharedStateDataSource)),
          DefaultFetchTrendingDataInteractor(4, repository),
          zzbc(4, zzbc(6, sharedStateDataSource)),
          DefaultFetchTrendingDataInteractor(3, repository),
          zzbv(13, repository, authenticationManager),
          Dispatchers.IO,
        ) as T
      }
    }
  }

  /**
   * Lazy and read through binding, so it must not be touched before onCreateView. Falls back to -1
   * when the theme does not set the attribute.
   */
  private val topItemExtraPadding: Int by lazy {
    (binding.topLeftCorner as SwipeRefreshLayout).context.getAttributePixelSizeValue(
      R.attr.trendingFilteredTopItemSpacing,
      -1,
    )
  }

  private val showDividers: Boolean by lazy {
    val typedArray =
      (binding.topLeftCorner as SwipeRefreshLayout).context.obtainStyledAttributes(
        TypedValue().data,
        intArrayOf(R.attr.trendingShowDividers),
      )
    // Defaults to false when the theme does not set the attribute. The array is recycled right
    // after the read.
    val result = typedArray.getBoolean(0, false)
    typedArray.recycle()
    result
  }

  /**
   * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: ShapeAppearanceModel.Builder

  private var adapter: TrendingFilteredItemsAdapter? = null

  private var focusManager: TrendingFocusManager? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = ShapeAppearanceModel.Builder.inflate(inflater, container)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The fragment outlives its view while on the back stack. Dropping the listener and the
    // adapter stops the adapter from holding this fragment and the old views.
    adapter?.setListener(null)
    adapter = null
    val list = binding.leftEdge as RecyclerView
    list.adapter = null
    list.clearOnScrollListeners()
  }

  override fun onFocusedItemIndexChanged(index: Int) {
    viewModel.onFocusedItemIndexChanged(index)
  }

  override fun onPause() {
    super.onPause()
    viewModel.screenPaused()
    // Saved here and restored in the viewState observer, because the view, and with it the
    // MotionLayout progress, can be rebuilt while the ViewModel survives.
    viewModel.saveMotionPosition((binding.bottomEdge as MotionLayout).progress)
  }

  override fun onResume() {
    super.onResume()
    viewModel.screenShown()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // Retrying from the error dialog shown under this tag triggers a refresh.
    subscribeOnErrorResponse(UNIQUE_ERROR_TAG, { viewModel.refresh() })

    val refreshLayout = binding.topEdge as SwipeRefreshLayout
    // Disabled so swiping cannot start a refresh. The spinner is driven only by vs.loading.
    refreshLayout.isEnabled = false
    refreshLayout.setColorSchemeColors(refreshLayout.getColor(R.attr.colorAccent))

    (binding.rightEdge as ImageView).clipToOutline = true

    adapter = TrendingFilteredItemsAdapter(trendingCtx.videoPlayerViewProvider, viewLifecycleOwner.lifecycle).also { adapter ->
      val list = binding.leftEdge as RecyclerView
      list.adapter = adapter
      // With no animator, each submitList shows its changes at once, without item animations.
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
        // A null drawable keeps DividerItemDecoration's default divider.
        drawable?.let { decoration.setDrawable(it) }
        list.addItemDecoration(decoration)
      }
    }

    // The fragment can create its view more than once while the focusManager field survives.
    // Detaching the previous manager keeps a second one off the list.
    focusManager?.let { (binding.leftEdge as RecyclerView).removeOnScrollListener(it) }
    TrendingFocusManager(currentTimeProvider, binding.leftEdge as RecyclerView, this).also { manager ->
      (binding.leftEdge as RecyclerView).addOnScrollListener(manager)
      focusManager = manager
    }
    adapter?.setListener(this)

    ((binding.topRightCorner as zzbv).zzb as View).setOnClickListener { viewModel.myListClicked() }
    (binding.bottomRightCorner as PrimaryMediumButton).setOnClickListener { viewModel.playClicked() }
    (binding.bottomLeftCornerSize as BackButton).setOnClickListener {
      viewModel._action.postValue(TrendingAction.GoBack)
    }
    viewModel.viewState.observe(viewLifecycleOwner) { vs ->
      val title = vs.title
      val motionLayout = binding.bottomEdge as MotionLayout

      (binding.topEdge as SwipeRefreshLayout).isRefreshing = vs.loading
      adapter?.submitList(vs.items)
      // Posted so the progress is set after the MotionLayout's pending layout pass. It restores
      // the value saved in onPause, so the header keeps its position when the user returns.
      motionLayout.post { (binding.bottomEdge as MotionLayout).progress = viewModel.motionPosition }
      (binding.topRightCornerSize as ImageView).loadRemoteImage(
        vs.headerImageUrl,
        transformations = listOf(RemoteImageTransformation.CircleCrop),
      )
      (binding.bottomLeftCorner as MetaDataTextLayout).bind(vs.metadataText)
      (binding.bottomRightCornerSize as AppCompatTextView).text = title
      (binding.topLeftCornerSize as AppCompatTextView).text = vs.description
      // Announced by accessibility services when the pane title changes.
      ViewCompat.setAccessibilityPaneTitle(motionLayout, title)
      vs.playButtonLabel?.let { label ->
        (binding.bottomRightCorner as PrimaryMediumButton).bind(
          LfvpButton.State(text = getString(label), icon = vs.playButtonIcon),
        )
      }

      val myListButton = (binding.topRightCorner as zzbv).zzb as View
      myListButton.contentDescription =
        (binding.topLeftCorner as SwipeRefreshLayout).context.getString(
          vs.myListContentDescriptionLabel,
          title,
        )
      // The my-list view may be either button type. Any other view gets only the content
      // description set above.
      when (myListButton) {
        is LfvpIconButton -> myListButton.bind(LfvpIconButton.Icon(vs.myListIcon))

        is LfvpButton ->
          myListButton.bind(
            LfvpButton.State(text = getString(R.string.my_list), icon = vs.myListIcon),
          )

        else -> Unit
      }

      // Skips loading the background when the fragment is detached or there is no image
      merge {
        val context = context ?: raise(Unit)
        val backgroundImageUrl = vs.backgroundImageUrl ?: raise(Unit)
        loadRemoteImage(
          context,
          backgroundImageUrl,
          { bitmap -> viewModel.onBackgroundImageLoaded(context, bitmap) },
          {},
        )
      }
    }
    // Observed with the view lifecycle, so actions are handled only while the view is at least
    // started.
    viewModel.action.observe(viewLifecycleOwner) { action -> navigator.handle(action) }

    viewModel.error.observe(viewLifecycleOwner) { error ->
      showErrorDialog(error, UNIQUE_ERROR_TAG)
    }

    viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
      (binding.rightEdge as ImageView).setImageBitmap(bitmap)
    }

    // Checked once at view creation. Turning touch exploration on or off later neither adds nor
    // removes this listener, and any scroll then moves the MotionLayout to its end state.
    if (requireContext().isTouchExplorationEnabled()) {
      (binding.leftEdge as RecyclerView).addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
          ) {
            (binding.bottomEdge as MotionLayout).transitionToEnd()
          }
        },
      )
    }
  }
}
