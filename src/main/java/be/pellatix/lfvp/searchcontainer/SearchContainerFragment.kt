package be.pellatix.lfvp.searchcontainer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavContext
import androidx.navigation.toRoute
import androidx.transition.ViewGroupUtils

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeLambda
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.domain.CreationMapperLambda
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.storefront.BackPressCallback
import be.pellatix.lfvp.storefront.domain.BannerRowMapperLambda

import com.google.android.gms.internal.gtm.zzal
import com.google.common.base.Ascii
import com.google.android.material.textfield.TextInputLayout


import kotlin.reflect.hideKeyboard

import kotlinx.coroutines.Job
import kotlinx.datetime.navOptions

internal class SearchContainerFragment(
    private val searchContainerCtx: SearchContainerContext,
    private val graphProvider: CreationMapperLambda
) : Fragment() {

    private val onBackPressCallback = BackPressCallback(this)

    private lateinit var binding: zzal

    val searchBar: EditText get() = binding.zze as EditText

    /**
     * Lazy because the back stack entry can only be read once the fragment is attached to its nav
     * controller.
     */
    private val args: SearchRoute by lazy {
        Ascii.findNavController(this).getBackStackEntry<SearchRoute>().toRoute<SearchRoute>()
    }

    val viewModel: SearchContainerViewModel by viewModels { createFactory() }

    private var searchJob: Job? = null

    /**
     * Lazy because the child NavHostFragment exists only after the layout is inflated. It is first
     * read in onViewCreated.
     */
    private val searchNavController: NavController by lazy {
        val host = childFragmentManager
            .findFragmentById(R.id.fragment_container)
                as NavHostFragment
        host.navController
    }

    private fun createFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val context = requireContext()
            // Its isTv flag picks the TV or non-TV mappers passed below.
            val navContext = NavContext(context, 7, false)
            @Suppress("UNCHECKED_CAST")
            return SearchContainerViewModel(
                searchContainerCtx.analyticsTracker,
                NavContext(context, 7, false),
                if (navContext.isTv) CreationMapperLambda(17) else CreationMapperLambda(18),
                if (navContext.isTv) CreationMapperLambda(19) else CreationMapperLambda(20),
                if (navContext.isTv) CreationMapperLambda(16) else CreationMapperLambda(15),
                ButterDeviceTypeLambda(10, navContext)
            ) as T
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = zzal.inflate(
            inflater,
            container
        )

        return binding.root
    }

    /**
     * The search job belongs to the fragment rather than its view, so it is cancelled here and not
     * when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes the query from the route, not the text currently in the
        // field.
        viewModel.onScreenShown(args.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. Its
        // enabled state comes from the view state below.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressCallback
        )

        // The child host needs a graph before any navigate or popBackStack call on it.
        searchNavController.graph = graphProvider.provideGraph(searchNavController)
        // Listen for end icon click
        (binding.zzf as TextInputLayout?)?.let { endIcon ->
            endIcon.setEndIconOnClickListener { viewModel.onSearchTextChanged("") }
        }

        (binding.zzc as BackButton?)?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        searchBar.apply {
            // The initial query is set before the text listener is attached, so restoring it does
            // not report a text change to the view model.
            setText(args.query)

            setOnFocusChangeListener { _, hasFocus ->
                viewModel.onSearchFocusChanged(hasFocus)
            }
            setOnKeyListener { _, keyCode, _ ->
                viewModel.onKeyPress(keyCode)
                // Returning false leaves the key event unconsumed, so the field still handles
                // typing and deletion.
                return@setOnKeyListener false
            }
            setOnEditorActionListener { _, _, _ ->
                val searchViewModel = viewModel
                val touchExplorationEnabled = requireContext().isTouchExplorationEnabled
                val navContext = searchViewModel.searchSubmitInteractor.navContext as NavContext
                // On TV or with touch exploration, focus moves on to the results after submitting
                val item = if (!touchExplorationEnabled && !navContext.isTv) {
                    null
                } else {
                    SearchContainerAction.FocusPagerItem
                }
                if (item != null) {
                    searchViewModel._action.value = item
                }
                // Returning false keeps the default editor action handling after the focus action
                // has been posted.
                return@setOnEditorActionListener false
            }
            // Attached last on purpose, so that only later edits reach onSearchTextChanged.
            addTextChangedListener { editable: Editable? ->
                viewModel.onSearchTextChanged(editable?.toString())
            }
        }

        // Give the search bar accessibility focus
        if (requireContext().isTouchExplorationEnabled) {
            searchBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        searchContainerCtx.maestro

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            onBackPressCallback.isEnabled = state.shouldInterceptBackpress
            (binding.zzd as ProgressBar).visibility =
                if (state.isLoadingIndicatorVisible) View.VISIBLE else View.GONE
            (binding.zzc as BackButton?)?.visibility =
                if (state.isBackButtonVisible) View.VISIBLE else View.GONE
        }

        viewModel.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                SearchContainerAction.FocusPagerItem -> {
                    hideKeyboard()
                    val fragmentContainer = binding.zzb as FragmentContainerView
                    // Posted so the focus request runs after the pending layout pass, once the
                    // keyboard has been asked to hide.
                    fragmentContainer.post { fragmentContainer.requestFocus() }
                }
                SearchContainerAction.HideKeyboard -> {
                    hideKeyboard()
                }
                SearchContainerAction.GoBack -> {
                    val externalLinkNav =
                        ViewGroupUtils.createSearchNavigator(searchNavController).externalLinkNav as NavController
                    // Pops the inner search graph back to its "explore" entry and keeps it. If
                    // that entry is not on the stack, the whole search screen is popped from the
                    // outer graph instead.
                    val handled = externalLinkNav.popBackStack("explore", false)
                    if (!handled) {
                        Ascii.findNavController(this).popBackStack()
                    }
                }
                SearchContainerAction.ClearSearchBarFocus -> {
                    searchBar.clearFocus()
                }
                SearchContainerAction.ClearSearchQuery -> {
                    // The pending job is dropped before the text is cleared. setText(null) leaves
                    // the field empty and fires the text listener with an empty string.
                    searchJob?.cancel()
                    searchJob = null
                    searchBar.setText(null)
                }
                is SearchContainerAction.ShowKeyBoard -> {
                    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(action.view, InputMethodManager.SHOW_IMPLICIT)
                }
                is SearchContainerAction.NavigateToSearch -> {
                    val navigator = ViewGroupUtils.createSearchNavigator(searchNavController)
                    val query = action.query
                    val externalLinkNav = navigator.externalLinkNav as NavController
                    val route = StringBuilder("search")
                    if (query != null) {
                        // The query is URI-encoded so characters such as "&", "=" or spaces cannot
                        // split the route. For example, "a&b" becomes "a%26b".
                        route.append("?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY=" + Uri.encode(query))
                    }
                    externalLinkNav.navigate(route.toString(), navOptions(BannerRowMapperLambda(12)))
                }
            }
        }
    }
}
