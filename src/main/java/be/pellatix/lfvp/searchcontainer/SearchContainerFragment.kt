/*
 * Hosts a search screen: a search bar on top and a nested navigation host below, whose graph comes
 * from the graph provider, with a view model deciding what each input means. The fragment passes
 * focus, key, submit, text and back events to the view model. It then applies the view state to
 * the back callback, loading indicator and back button, and carries out one-off actions on the
 * keyboard, focus and nested back stack. Submitted queries become a "search" route navigated above
 * "explore", and going back first pops the nested stack to "explore" before leaving the whole
 * container.
 */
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

import android.view.accessibility.AccessibilityManager

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.navigation.toRoute

import be.garnolin.streamz.R
import be.pellatix.lfvp.searchcontainer.databinding.SearchContainerFragmentBinding
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.searchcontainer.navigation.SearchGraphProvider

import kotlinx.coroutines.Job

/**
 * Because it takes constructor arguments, the fragment manager can only recreate it through a
 * FragmentFactory that supplies them.
 */
internal class SearchContainerFragment(
    private val searchContainerCtx: SearchContainerContext,
    private val graphProvider: SearchGraphProvider
) : Fragment() {

    /**
     * Starts enabled so the first back press reaches the view model; from then on the view state
     * switches it on or off, and while it is off the press falls through to the next registered
     * callback.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private lateinit var binding: SearchContainerFragmentBinding

    /**
     * Reads the lateinit binding, so it throws UninitializedPropertyAccessException if used before
     * onCreateView.
     */
    val searchBar: EditText get() = binding.searchBar

    /**
     * Queried from the system service on every read, so it follows the user's current
     * accessibility setting.
     */
    private val isTouchExplorationEnabled: Boolean
        get() = (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    /**
     * Resolved once per fragment instance from the outer back stack; getBackStackEntry throws if
     * no SearchRoute entry exists there.
     */
    private val args: SearchRoute by lazy {
        findNavController().getBackStackEntry<SearchRoute>().toRoute<SearchRoute>()
    }

    /**
     * The factory runs only when no view model exists yet for this fragment, so a retained one
     * keeps its state across configuration changes.
     */
    val viewModel: SearchContainerViewModel by viewModels { createFactory() }

    private var searchJob: Job? = null

    /**
     * Cached after first use; the cast fails if the container holds anything other than a
     * NavHostFragment.
     */
    private val searchNavController: NavController by lazy {
        val host = childFragmentManager
            .findFragmentById(R.id.fragment_container)
                as NavHostFragment
        host.navController
    }

    private fun createFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // One provider instance is shared by the view model and three of the interactors.
            val deviceInfoProvider = DefaultSearchContainerDeviceInfoProvider(requireContext())
            @Suppress("UNCHECKED_CAST")
            return SearchContainerViewModel(
                searchContainerCtx.analyticsTracker,
                deviceInfoProvider,
                SearchQueryEnteredInteractor(),
                SearchBarFocusChangedInteractor(deviceInfoProvider),
                SearchRootBackPressInteractor(deviceInfoProvider),
                SearchSubmitInteractor(deviceInfoProvider),
            ) as T
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchContainerFragmentBinding.inflate(
            inflater,
            container
        )

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        searchJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes the text currently in the field, which starts as the
        // query from the route.
        viewModel.onScreenShown(searchBar.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressCallback
        )

        // Set before any action can navigate the nested controller, since navigate and
        // popBackStack need a graph.
        searchNavController.graph = graphProvider.provideGraph(searchNavController)
        // Listen for end icon click
        binding.searchBarLayout.let { endIcon ->
            endIcon.setEndIconOnClickListener { viewModel.onSearchTextChanged("") }
        }

        binding.searchBackButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        searchBar.apply {
            // Set before the text listener is attached, so the initial query does not reach
            // onSearchTextChanged; onResume passes it instead.
            setText(args.query)

            setOnFocusChangeListener { _, hasFocus ->
                viewModel.onSearchFocusChanged(hasFocus)
            }
            setOnKeyListener { _, keyCode, _ ->
                viewModel.onKeyPress(keyCode)
                // Returning false leaves the key unconsumed, so the EditText still handles it
                // normally.
                return@setOnKeyListener false
            }
            setOnEditorActionListener { _, _, _ ->
                // On TV or with touch exploration, focus moves on to the results after submitting
                viewModel.onSearchSubmitted(isTouchExplorationEnabled)
                // Also left unconsumed, so the default editor action still runs after the view
                // model is told.
                return@setOnEditorActionListener false
            }
            // setText(null) from ClearSearchQuery also lands here, arriving as an empty string.
            addTextChangedListener { editable: Editable? ->
                viewModel.onSearchTextChanged(editable?.toString())
            }
        }

        // Give the search bar accessibility focus
        if (isTouchExplorationEnabled) {
            searchBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        searchContainerCtx.maestro

        // Each new state both toggles back interception and shows or hides the loading indicator
        // and back button.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            onBackPressCallback.isEnabled = state.shouldInterceptBackpress
            binding.searchLoadingIndicator.visibility =
                if (state.isLoadingIndicatorVisible) View.VISIBLE else View.GONE
            binding.searchBackButton.visibility =
                if (state.isBackButtonVisible) View.VISIBLE else View.GONE
        }

        viewModel.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                SearchContainerAction.FocusPagerItem -> {
                    hideKeyboard()
                    val fragmentContainer = binding.fragmentContainer
                    // Posted so the focus request runs after the current callback, once the
                    // keyboard hide has been requested.
                    fragmentContainer.post { fragmentContainer.requestFocus() }
                }
                SearchContainerAction.HideKeyboard -> {
                    hideKeyboard()
                }
                SearchContainerAction.GoBack -> {
                    val externalLinkNav = searchNavController
                    // popBackStack returns false when nothing was popped, for example when
                    // "explore" is already on top or is absent; in that case the whole search
                    // destination is popped from the outer controller.
                    val handled = externalLinkNav.popBackStack("explore", false)
                    if (!handled) {
                        findNavController().popBackStack()
                    }
                }
                SearchContainerAction.ClearSearchBarFocus -> {
                    searchBar.clearFocus()
                }
                SearchContainerAction.ClearSearchQuery -> {
                    searchJob?.cancel()
                    searchJob = null
                    // Fires the text listener with an empty string, so the view model sees the
                    // cleared query like any other edit.
                    searchBar.setText(null)
                }
                is SearchContainerAction.ShowKeyBoard -> {
                    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(action.view, InputMethodManager.SHOW_IMPLICIT)
                }
                is SearchContainerAction.NavigateToSearch -> {
                    val query = action.query
                    val externalLinkNav = searchNavController
                    val route = StringBuilder("search")
                    if (query != null) {
                        // Uri.encode percent-encodes reserved characters, so "tom & jerry" becomes
                        // "tom%20%26%20jerry" and cannot split the query string; a null query
                        // navigates to plain "search" with no argument.
                        route.append("?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY=" + Uri.encode(query))
                    }
                    // Each new query replaces the previous results above explore.
                    externalLinkNav.navigate(route.toString(), navOptions { popUpTo("explore") { inclusive = false } })
                }
            }
        }
    }
}
