/*
 * Hosts the Compose screen shown when the account is used away from its home location, and wires
 * it to the view model and the host callbacks. The view model is built from the intro route's
 * arguments and from collaborators supplied by the sharing context. The screen renders the view
 * model's state, while analytics, logout and restart clicks go straight to the context's
 * callbacks. Back presses are forwarded to the view model. One-off actions coming back from the
 * view model either handle an error, close the app or restart to home.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.MainActivity
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.streamz.features.limit.account.sharing.StreamzAccountSharingResourceProvider
import kotlinx.coroutines.launch

internal class NonHomeLocationDetectedWizardFragment(
    private val ctx: AccountSharingContext,
) : Fragment() {

    /**
     * Reads the arguments from the intro route's back stack entry, not from this fragment's own
     * entry, so that route must still be on the navigation back stack or getBackStackEntry throws;
     * being lazy, the lookup happens on first use.
     */
    private val args: LimitAccountSharingRoutes.NonHomeLocationDetectedIntroRoute by lazy {
        findNavController()
            .getBackStackEntry(LimitAccountSharingRoutes.NonHomeLocationDetectedIntroRoute::class)
            .toRoute()
    }

    /**
     * Created once per fragment ViewModelStore and kept across configuration changes; the factory
     * ignores modelClass and always returns this view model type through an unchecked cast.
     */
    internal val viewModel: NonHomeLocationDetectedViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NonHomeLocationDetectedViewModel(
                    args.nonHomeLocationDetected,
                    ctx.stateMapper(),
                    ctx.validateAccountActionInteractor(),
                    ctx.callbacks,
                ) as T
        }
    }

    // Back presses are handed to the view model, which decides how the wizard is closed.
    private val onBackPressedCallback by lazy {
        // Enabled from construction, so back is always intercepted while the callback is
        // registered.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The suspend handler runs in viewModelScope, so it keeps running even if the
                // fragment's view is torn down meanwhile.
                viewModel.viewModelScope.launch { viewModel.onBackPressed() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // The TV flag wins first; otherwise a smallest width of 600dp or more means tablet, e.g.
        // 411dp gives PHONE and 800dp gives TABLET_SW600.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // The same content lambda is used by both view types; state is collected only while the
        // lifecycle is at least STARTED.
        val content: @Composable () -> Unit = {
            val state by viewModel._state.collectAsStateWithLifecycle()
            CompositionLocalProvider(LocalAccountSharingResourceProvider provides StreamzAccountSharingResourceProvider) {
                // On restart, logout actions run before restartToHome, so the restart happens
                // after logout.
                NonHomeLocationDetectedScreen(
                    state = state,
                    viewModel = viewModel,
                    analyticsEventTracker = ctx.callbacks.analyticsEventTracker,
                    onIntroShown = {
                        ctx.callbacks.analyticsEventTracker.logValidateAccountNonHomeLocationIntroShownEvent()
                    },
                    onLogoutClick = {
                        ctx.callbacks.onNonHomeLocationDetectedLogoutButtonClicked(requireActivity())
                    },
                    onNewAccountShown = {
                        ctx.callbacks.analyticsEventTracker.logValidateAccountNonHomeLocationNewAccountShownEvent()
                    },
                    onRestartClick = {
                        ctx.callbacks.performLogoutActions()
                        ctx.callbacks.restartToHome(requireActivity())
                    },
                )
            }
        }
        // The TV view is given the fragment as owner, while the other form factors pass the
        // activity.
        if (formFactorType == FormFactorType.TV) {
            // Focus may not leave the view upwards or downwards on TV.
            val view = FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
            view.setContent(this, content)
            return view
        }
        val view = ComposeView(context)
        val activity = requireActivity()
        view.setContent(activity, content)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running while the view is stopped, so actions are still
            // handled in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Error handling casts the host to MainActivity for its navController, so this
                // fragment requires that host.
                viewModel.actions.collect { action ->
                    when (action) {
                        is NonHomeLocationDetectedViewModel.Event.Error -> ctx.callbacks.errorDataHandler.handleLfvpError(
                            requireActivity(), (requireActivity() as MainActivity).navController, action.error, UNIQUE_ERROR_TAG,
                        )
                        // Finishes this activity and those below it in the task that share its
                        // affinity.
                        NonHomeLocationDetectedViewModel.Event.CloseApp -> requireActivity().finishAffinity()
                        NonHomeLocationDetectedViewModel.Event.Done -> ctx.callbacks.restartToHome(requireActivity())
                    }
                }
            }
        }
    }
}
