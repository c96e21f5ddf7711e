/*
 * Hosts a Compose screen backed by ReactivateDeviceViewModel, built from the reactivateDevice
 * navigation argument and the collaborators supplied by ctx. The view model's state flow feeds the
 * screen, and back presses are forwarded to the view model. One-shot actions from the view model
 * are turned into activity-level effects: error handling, closing the app, or restarting to home.
 * The view model's first access reads args, so a NavController with the intro route on its back
 * stack must be reachable by then.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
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

internal class ReactivateDeviceWizardFragment(
    private val ctx: AccountSharingContext,
) : Fragment() {

    /**
     * Lazy because findNavController only works once the fragment is attached. getBackStackEntry
     * throws if ReactivateDeviceIntroRoute is not on the back stack.
     */
    private val args: LimitAccountSharingRoutes.ReactivateDeviceIntroRoute by lazy {
        findNavController()
            .getBackStackEntry<LimitAccountSharingRoutes.ReactivateDeviceIntroRoute>()
            .toRoute<LimitAccountSharingRoutes.ReactivateDeviceIntroRoute>()
    }

    /**
     * The factory runs only when no instance exists yet in this fragment's ViewModelStore, so args
     * and ctx are read once per store. It ignores modelClass and casts the result unchecked.
     */
    internal val viewModel: ReactivateDeviceViewModel by viewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ReactivateDeviceViewModel(
                        args.reactivateDevice,
                        ctx.stateMapper(),
                        ctx.callbacks,
                        ctx.validateAccountActionInteractor(),
                    ) as T
            }
        },
    )

    private val onBackPressedCallback: OnBackPressedCallback by lazy {
        // Created enabled, so while the view lifecycle is at least STARTED every system back press
        // reaches the view model instead of the default back handling.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val model = viewModel
                // Launched in viewModelScope rather than a view scope, so onBackPressed keeps
                // running if the view is destroyed during the call.
                model.viewModelScope.launch {
                    model.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // TV is checked first, so a TV with a wide screen is still TV. Otherwise a
        // smallestScreenWidthDp of 600 gives TABLET_SW600 and 599 gives PHONE.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Only TV gets a different view; tablet and phone both take the plain ComposeView branch.
        return if (formFactorType == FormFactorType.TV) {
            // Focus may not leave the view vertically on TV
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // This branch passes the fragment to setContent, whereas the non-TV branch passes
                // the activity.
                setContent(this@ReactivateDeviceWizardFragment) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    CompositionLocalProvider(
                        LocalAccountSharingResourceProvider provides StreamzAccountSharingResourceProvider,
                    ) {
                        ReactivateDeviceScreen(
                            state = state,
                            viewModel = viewModel,
                            analyticsEventTracker = ctx.callbacks.analyticsEventTracker,
                            onNonHomeLocationDetectedLogoutButtonClicked = {
                                ctx.callbacks.onNonHomeLocationDetectedLogoutButtonClicked(requireActivity())
                            },
                        )
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                setContent(requireActivity()) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    CompositionLocalProvider(
                        LocalAccountSharingResourceProvider provides StreamzAccountSharingResourceProvider,
                    ) {
                        ReactivateDeviceScreen(
                            state = state,
                            viewModel = viewModel,
                            analyticsEventTracker = ctx.callbacks.analyticsEventTracker,
                            onNonHomeLocationDetectedLogoutButtonClicked = {
                                ctx.callbacks.onNonHomeLocationDetectedLogoutButtonClicked(requireActivity())
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for a new view; the same lazy instance is reused.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view is stopped, so actions are still handled in
            // the background. Collection is cancelled only when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect { action ->
                    when (action) {
                        is ReactivateDeviceViewModel.Event.Error -> ctx.callbacks.errorDataHandler.handleLfvpError(
                            requireActivity(), (requireActivity() as MainActivity).navController, action.error, UNIQUE_ERROR_TAG,
                        )
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        ReactivateDeviceViewModel.Event.CloseApp -> requireActivity().finishAffinity()
                        ReactivateDeviceViewModel.Event.Done -> ctx.callbacks.restartToHome(requireActivity())
                    }
                }
            }
        }
    }
}
