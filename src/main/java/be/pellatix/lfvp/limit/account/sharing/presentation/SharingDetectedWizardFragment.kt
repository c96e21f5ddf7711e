/*
 * Runs the account-sharing-detected wizard as a Compose screen inside a Fragment. The view model
 * is built from the intro route's back-stack arguments plus the context's state mapper and
 * validate-account interactor. The Compose content renders the view model's state and reports each
 * shown step to the analytics tracker. Back presses are passed into the view model, and the
 * one-shot actions it emits become error handling, closing the app or restarting to home.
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.MainActivity
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.streamz.features.limit.account.sharing.StreamzAccountSharingResourceProvider
import kotlinx.coroutines.launch

/**
 * This Fragment handles the user flow when account sharing is detected.
 */
class SharingDetectedWizardFragment(
    private val ctx: AccountSharingContext
) : Fragment() {

    /**
     * Reads the arguments from the SharingDetectedIntroRoute entry on the back stack, not from
     * this fragment's own arguments. That entry must be present when this is first read (when the
     * view model is first created), or getBackStackEntry throws IllegalArgumentException.
     */
    private val arg by lazy {
        findNavController().getBackStackEntry(LimitAccountSharingRoutes.SharingDetectedIntroRoute::class)
            .toRoute<LimitAccountSharingRoutes.SharingDetectedIntroRoute>()
    }

    /**
     * The factory runs only when no SharingDetectedViewModel exists yet, so arg is read once per
     * view model.
     */
    internal val viewModel by viewModels<SharingDetectedViewModel> {
        viewModelFactory {
            initializer {
                SharingDetectedViewModel(
                    arg.sharingDetected,
                    ctx.stateMapper(),
                    ctx.validateAccountActionInteractor()
                )
            }
        }
    }

    /**
     * Lazy, so one callback instance is created on first registration. It is re-added for each new
     * view lifecycle owner, and the dispatcher removes it when that view is destroyed.
     */
    private val onBackPressedCallback by lazy {
        // Enabled from construction, so while the view is started every back press goes to the
        // view model and the default back navigation never runs.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val model = viewModel
                // Launched in the view model's scope rather than the view's, so work started by
                // onBackPressed is not cancelled if the view is destroyed meanwhile.
                model.viewModelScope.launch {
                    model.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Checked in order: is_tv wins first; otherwise a smallest width of 600dp or more gives
        // TABLET_SW600 (600 gives tablet, 599 gives phone).
        val formFactor = with(context) {
            when {
                resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        }
        // Only TV takes its own branch; tablet and phone share the plain ComposeView branch.
        when (formFactor) {
            FormFactorType.TV -> {
                val composeView = FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                composeView.setContent(this) {
                    // Recomposes with each new state while the lifecycle is at least STARTED and
                    // stops collecting below that.
                    val uiState by viewModel.state.collectAsStateWithLifecycle()
                    // Makes the Streamz resource provider available to everything inside
                    // SharingDetectedContent through the composition local.
                    CompositionLocalProvider(LocalAccountSharingResourceProvider provides StreamzAccountSharingResourceProvider) {
                        // Each callback logs one analytics event per call.
                        SharingDetectedContent(
                            state = uiState,
                            viewModel = viewModel,
                            onIntroShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedIntroShownEvent()
                            },
                            onLocationRequestShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationRequestShownEvent()
                            },
                            onLocationConfirmShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationConfirmShownEvent()
                            },
                            onLocationCompleteShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationCompleteShownEvent()
                            }
                        )
                    }
                }
                return composeView
            }
            else -> {
                val composeView = ComposeView(context)
                val activity = requireActivity()
                // This branch passes the activity to setContent where the TV branch passes the
                // fragment. The content is otherwise identical, so a change to the screen must be
                // made in both branches.
                composeView.setContent(activity) {
                    val uiState by viewModel.state.collectAsStateWithLifecycle()
                    CompositionLocalProvider(LocalAccountSharingResourceProvider provides StreamzAccountSharingResourceProvider) {
                        SharingDetectedContent(
                            state = uiState,
                            viewModel = viewModel,
                            onIntroShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedIntroShownEvent()
                            },
                            onLocationRequestShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationRequestShownEvent()
                            },
                            onLocationConfirmShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationConfirmShownEvent()
                            },
                            onLocationCompleteShown = {
                                ctx.callbacks.analyticsEventTracker
                                    .logValidateAccountSharingDetectedLocationCompleteShownEvent()
                            }
                        )
                    }
                }
                return composeView
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Collecting at CREATED keeps actions handled for the whole view lifetime, even while the
        // fragment is stopped. Collection is cancelled when the view is destroyed and starts again
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect { action ->
                    when (action) {
                        is SharingDetectedViewModel.Event.Error -> ctx.callbacks.errorDataHandler.handleLfvpError(
                            requireActivity(), (requireActivity() as MainActivity).navController, action.error, UNIQUE_ERROR_TAG,
                        )
                        // Finishes this activity and every activity below it in the task that
                        // shares its affinity.
                        SharingDetectedViewModel.Event.CloseApp -> requireActivity().finishAffinity()
                        // Once the wizard completes, the app is restarted to the home screen
                        // instead of popping back to an earlier screen.
                        SharingDetectedViewModel.Event.Done -> ctx.callbacks.restartToHome(requireActivity())
                    }
                }
            }
        }
    }

}
