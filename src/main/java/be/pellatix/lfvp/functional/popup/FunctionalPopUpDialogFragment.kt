/*
 * Shows a functional pop-up as a fullscreen dialog. The pop-up and its tracking metadata come from
 * the navigation back stack entry for FunctionalPopupRoute. A view model, built from ctx.callbacks
 * and a TV check, receives resume, dismiss and call-to-action events, and its onCreateView
 * supplies the state that Compose renders as either a mobile modal or a TV pop-up. Each user
 * action reports to the view model first and then pops the dialog with navigateUp; call-to-actions
 * then pass their target to ctx.navigator.
 */
package be.pellatix.lfvp.functional.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.MobilePopUp
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.TvPopUp
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData

class FunctionalPopUpDialogFragment(
    val ctx: FunctionalPopUpContext
) : FullscreenDialogFragment() {
    /**
     * Created lazily through a factory on first access; createViewModel calls requireContext, so
     * the first access must come after the fragment is attached.
     */
    internal val viewModel: FunctionalPopUpViewModel by viewModels {
        viewModelFactory {
            initializer {
                createViewModel()
            }
        }
    }
    /**
     * Resolved once, on first read, from the back stack entry of type FunctionalPopupRoute; popUp
     * and trackingMetaData both read through it, so they need a reachable NavController and that
     * entry on the stack.
     */
    private val args: FunctionalPopupRoute by lazy {
        findNavController().getBackStackEntry<FunctionalPopupRoute>().toRoute()
    }

    /**
     * Enabled from creation. On TV a back press reports a dismissal before navigating up; on other
     * form factors it only navigates up, so no dismissal is reported.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isTv.invoke()) {
                    viewModel.onPopUpDismissed(popUp, trackingMetaData)
                }
                findNavController().navigateUp()
            }
        }
    }

    internal val popUp: FunctionalPopUp
        get() = args.popup

    internal val trackingMetaData: FunctionalPopUpTrackingMetaData
        get() = args.trackingMetaData

    private fun createViewModel(): FunctionalPopUpViewModel {
        val context = requireContext()
        // The check re-reads resources on every call, so it follows the current configuration. The
        // TV resource flag takes precedence over width: a non-TV device with smallestScreenWidthDp
        // 720 resolves to TABLET_SW600, which yields false.
        val isTv = {
            when {
                context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            } == FormFactorType.TV
        }
        // isTv is passed both as the second argument and, wrapped in another lambda, as the
        // trailing argument.
        val viewModel = FunctionalPopUpViewModel(
            ctx.callbacks,
            isTv,
        ) { isTv() }

        return viewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The callback is registered with this fragment as lifecycle owner, so it is removed with
        // the fragment; the cast throws ClassCastException if the superclass returns a dialog that
        // is not a ComponentDialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view state is taken once per view creation and captured by the composable below.
        val state = viewModel.onCreateView(popUp)
        val context = requireContext()

        // Shared by the modal's outside dismissal and both pop-ups' close actions, so every close
        // path reports a dismissal before popping.
        fun closePopUp() {
            viewModel.onPopUpDismissed(popUp, trackingMetaData)
            findNavController().navigateUp()
        }

        val content: @Composable () -> Unit = {
            when (val popUpViewState = state.popUpViewState) {
                is PopUpViewState.Mobile -> DarkModalDialog(::closePopUp) {
                    MobilePopUp(
                        popUpViewState,
                        context,
                        {
                            val fragment = this@FunctionalPopUpDialogFragment
                            fragment.viewModel.onCallToActionClicked(
                                fragment.popUp,
                                fragment.trackingMetaData,
                                fragment.popUp.callToAction.label,
                            )
                            // The click is reported and the dialog popped before navigation; the
                            // target is asserted non-null, so a null target throws after those two
                            // steps have already run.
                            fragment.findNavController().navigateUp()
                            val navigator = fragment.ctx.navigator
                            navigator.navigateTo(fragment, fragment.popUp.callToAction.target!!)
                        },
                        {
                            val fragment = this@FunctionalPopUpDialogFragment
                            // Asserted non-null, so this callback relies on the pop-up having a
                            // secondary call-to-action whenever it can be clicked.
                            val secondaryCallToAction = fragment.popUp.secondaryCallToAction!!
                            fragment.viewModel.onCallToActionClicked(
                                fragment.popUp,
                                fragment.trackingMetaData,
                                secondaryCallToAction.label,
                            )
                            fragment.findNavController().navigateUp()
                            val navigator = fragment.ctx.navigator
                            navigator.navigateTo(fragment, secondaryCallToAction.target!!)
                        },
                        ::closePopUp,
                    )
                }

                is PopUpViewState.Tv -> TvPopUp(
                    popUpViewState,
                    {
                        val fragment = this@FunctionalPopUpDialogFragment
                        fragment.viewModel.onCallToActionClicked(
                            fragment.popUp,
                            fragment.trackingMetaData,
                            fragment.popUp.callToAction.label,
                        )
                        fragment.findNavController().navigateUp()
                        val navigator = fragment.ctx.navigator
                        navigator.navigateTo(fragment, fragment.popUp.callToAction.target!!)
                    },
                    {
                        val fragment = this@FunctionalPopUpDialogFragment
                        val secondaryCallToAction = fragment.popUp.secondaryCallToAction!!
                        fragment.viewModel.onCallToActionClicked(
                            fragment.popUp,
                            fragment.trackingMetaData,
                            secondaryCallToAction.label,
                        )
                        fragment.findNavController().navigateUp()
                        val navigator = fragment.ctx.navigator
                        navigator.navigateTo(fragment, secondaryCallToAction.target!!)
                    },
                    ::closePopUp,
                )
            }
        }

        // The same form-factor rule as in createViewModel, evaluated once here to choose the root
        // view.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        if (formFactor == FormFactorType.TV) {
            // Vertical focus moves are blocked so focus stays inside the pop-up
            val binding = FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // For TV the composition is bound to the fragment, while the phone and tablet path
                // below binds it to the activity.
                setContent(this@FunctionalPopUpDialogFragment, content)
            }

            return binding
        }

        val binding = ComposeView(context)
        val activity = requireActivity()
        binding.setContent(activity, content)

        return binding
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from the background, not only on first
        // display.
        viewModel.onScreenResumed(popUp, trackingMetaData)
    }
}
