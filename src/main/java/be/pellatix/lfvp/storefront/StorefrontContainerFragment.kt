/*
 * Hosts a storefront screen whose content comes from a view model built from the injected context
 * and the navigation route's arguments. The fragment collects the view model's view states and
 * one-off actions on its view lifecycle. Each state binds the top navigation bar and fills a
 * swipe-disabled pager with one page (Standalone) or several (MultiPage). Navigation-bar taps,
 * back presses, the error dialog's result, the drop-down choice and a "storefrontId" saved-state
 * entry are forwarded to the view model. Actions become navigation: an error dialog, the
 * drop-down, search, or going up. View references live from onViewCreated to onDestroyView, so the
 * collectors reach them through null-safe calls.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.viewpager2.widget.ViewPager2
import be.garnolin.streamz.R
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerAction
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerPagerAdapter
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationView
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.storefront.presentation.container.CATEGORY_SELECTION_REQUEST_KEY
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewStateMaker
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Open, with the two initial-argument getters open, so a subclass can supply the storefront id and
 * tab without reading them from the route.
 */
open class StorefrontContainerFragment(
    private val context: StorefrontContext,
) : Fragment() {
    /**
     * Resolved on first access and needs a StorefrontContainerRoute entry on the navigation back
     * stack.
     */
    private val args by lazy {
        findNavController().getBackStackEntry<StorefrontContainerRoute>().toRoute<StorefrontContainerRoute>()
    }
    /**
     * The initializer runs only when no view model exists yet for this fragment, so the initial id
     * and tab are read once and later route changes do not reach the view model.
     */
    internal val viewModel by viewModels<StorefrontContainerViewModel> {
        viewModelFactory {
            initializer {
                with(context) {
                    StorefrontContainerViewModel(
                        initialStorefrontIdArg,
                        selectedInitialMyListTab,
                        StorefrontContainerViewStateMaker(authenticationProvider),
                        containerConfigurationProviderResolver,
                    )
                }
            }
        }
    }
    protected open val initialStorefrontIdArg: String get() = args.storefrontId
    protected open val selectedInitialMyListTab: MyListTab? get() = args.initialSelectedTab

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views while it
     * has no view.
     */
    private var viewPager: ViewPager2? = null
    private var viewPagerAdapter: StorefrontContainerPagerAdapter? = null
    private var loadingIndicator: View? = null
    private var topNavigationView: TopNavigationView? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started. It is always enabled, so every back press here goes to the view model, which
        // answers with GoBack when the screen should close.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )
    }

    /**
     * Inflates through the fragment's own layoutInflater rather than the parameter, without
     * attaching, because the fragment manager attaches the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = layoutInflater.inflate(R.layout.fragment_storefront_container, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        topNavigationView = null
        viewPager = null
        loadingIndicator = null
        this.unsubscribeOnDropDownItemChanges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController throws IllegalStateException outside a navigation host; then the error
        // is logged and saved-state observation is skipped.
        val savedStateHandle = try {
            findNavController().currentBackStackEntry?.savedStateHandle
        } catch (ise: IllegalStateException) {
            Timber.e(Exception(ise), null)
            null
        }
        viewModel.onScreenCreated()
        if (savedStateHandle != null) {
            // Another screen can put "storefrontId" here. Any non-null value triggers a reload,
            // and the value itself is not passed on. Resetting it to null stops the replayed
            // LiveData value from reloading again when the view is recreated.
            savedStateHandle
                .getLiveData<String?>("storefrontId")
                .observe(viewLifecycleOwner,
                    Observer {
                        if (it != null) {
                            viewModel.onScreenCreated()
                            savedStateHandle["storefrontId"] = null
                        }
                    })
        }

        topNavigationView = view.findViewById<TopNavigationView>(R.id.top_navigation_view).apply {
            // In MultiPage the logo selects the first filter item; with an empty item list it only
            // logs. In Standalone it does nothing.
            onLogoClick = {
                when (val viewState = viewModel.viewState.value) {
                    is StorefrontContainerViewState.Standalone -> Unit
                    is StorefrontContainerViewState.MultiPage -> {
                        val firstFilterItem = viewState.topNavigation.items.firstOrNull()

                        if (firstFilterItem != null) {
                            viewModel.changeStorefrontFilter(firstFilterItem.itemId)
                        } else {
                            // Prefix the message with the caller's file and line when available
                            val caller = Throwable().stackTrace.getOrNull(2)
                            // Falls back to a timestamp when the stack has fewer than three
                            // frames.
                            val message = if (caller != null) {
                                "${caller.fileName}:${caller.lineNumber} - No filter items"
                            } else {
                                "No filter items - ${System.currentTimeMillis()}"
                            }
                            Timber.e(Exception(message))
                        }
                    }
                }
            }
            onSearchClick = {
                viewModel.goToSearch()
            }
            // The same path as a drop-down choice: the item id goes straight to the view model.
            onItemClick = { viewModel.changeStorefrontFilter(it) }
            onCollapsedItemClick = {
                viewModel.onCollapsedItemClick()
            }
            onBackClick = {
                findNavController().navigateUp()
            }
        }
        loadingIndicator = view.findViewById(R.id.loading_indicator)
        // Swiping is off, so the page changes only through setCurrentItem calls driven by the view
        // state.
        viewPager = view.findViewById<ViewPager2>(R.id.storefront_pager).apply {
            isUserInputEnabled = false
        }
        // Uses the child fragment manager and view lifecycle, so page fragments are children of
        // this screen and a new adapter is built for each view.
        viewPagerAdapter = StorefrontContainerPagerAdapter(
            context,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
        )

        // The same key is passed as resultListenerKey when the error dialog is shown, so the
        // dialog's result retries the load.
        subscribeOnErrorResponse("be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.UNIQUE_ERROR_TAG", {
            viewModel.onScreenCreated()
        })
        this.subscribeOnDropDownItemChanges { id ->
            viewModel.changeStorefrontFilter(id)
        }

        // Launched on the view's lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the next view.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.viewState.collect { viewState ->
                topNavigationView?.bind(viewState)
                // Hidden on the first state; nothing here shows it again.
                loadingIndicator?.isVisible = false
                // Attaches the adapter on the first state only; later states find the same
                // instance and skip this.
                if (viewPager?.adapter != viewPagerAdapter) viewPager?.adapter = viewPagerAdapter

                when (viewState) {
                    is StorefrontContainerViewState.Standalone -> {
                        viewPagerAdapter?.updatePages(listOf(viewState.page))
                        viewPager?.setCurrentItem(0, false)
                    }

                    is StorefrontContainerViewState.MultiPage -> {
                        viewPagerAdapter?.updatePages(viewState.pages)
                        viewPager?.apply {
                            // Pages are addressed by their item's position. For example, items [A,
                            // B, C] with B active give index 1. When there is no active item or it
                            // is not in the list, indexOfFirst gives -1 and page 0 is shown.
                            val activeStorefrontIndex: Int = viewState.topNavigation.items.indexOfFirst {
                                it.itemId == viewState.topNavigation.activeItem?.itemId
                            }
                            val initialStorefrontIndex = if (activeStorefrontIndex != -1) activeStorefrontIndex else 0
                            setCurrentItem(initialStorefrontIndex, false)
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.actions.collect { action ->
                when (action) {
                    is StorefrontContainerAction.Error -> {
                        // Shown from a coroutine on the fragment's own lifecycle scope, not the
                        // view's.
                        lifecycle.coroutineScope.launch {
                            StorefrontErrorDialogFragment.show(
                                fragment = this@StorefrontContainerFragment,
                                resultListenerKey = "be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.UNIQUE_ERROR_TAG",
                                errorMessageRes = action.messageRes,
                            )
                        }
                    }

                    is StorefrontContainerAction.OpenDropdown -> {
                        // The drop-down draws a blurred screenshot of this screen behind it.
                        context.callbacks.blurredBitmapHolder.emitBlurredScreenshotOfFragment(this@StorefrontContainerFragment)
                        // The screenshot is emitted before navigating, while this screen is still
                        // displayed.
                        context.navigator.navigateToDropDown(findNavController(), action.dropdownArgs)
                    }

                    StorefrontContainerAction.GoBack -> {
                        // navigateUp returns false when nothing can be popped; then the whole
                        // activity finishes.
                        if (!findNavController().navigateUp()) requireActivity().finish()
                    }

                    StorefrontContainerAction.GoToSearch -> {
                        context.navigator.navigateToSearch(findNavController(), null)
                    }
                }
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when onCreate registers it.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }
}

/**
 * The drop-down's choice arrives on the activity's fragment manager, bound to the view lifecycle,
 * so the listener goes when the view is destroyed.
 */
private fun StorefrontContainerFragment.subscribeOnDropDownItemChanges(onItemClicked: (String) -> Unit) {
    // A result without the item-id string is ignored. Registering again under the same key
    // replaces the listener held by the activity's fragment manager.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        CATEGORY_SELECTION_REQUEST_KEY,
        viewLifecycleOwner,
    ) { _, result ->
        result.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG")?.let(onItemClicked)
    }
}

private fun StorefrontContainerFragment.unsubscribeOnDropDownItemChanges() {
    // Clears by key on the activity's fragment manager, so any listener registered under this key
    // there is removed.
    requireActivity().supportFragmentManager.clearFragmentResultListener(CATEGORY_SELECTION_REQUEST_KEY)
}
