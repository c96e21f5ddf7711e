/*
 * Shows a marketing pop-up as a full-screen dialog, reading the pop-up and its tracking data from
 * the MarketingRoute entry on the navigation back stack. A view model built from the injected
 * MarketingContext gets the device info, analytics and user-data source, and it is told when the
 * screen resumes, when the pop-up is dismissed and when a call to action is clicked. The view
 * picks a Compose host by form factor and renders the mobile or TV pop-up that the view model's
 * state selects. Each action reports to the view model first and then pops this dialog;
 * call-to-action clicks then navigate to their target.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.MobilePopUp
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.TvPopUp
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.marketingmessages.MarketingRoute
import be.pellatix.lfvp.marketingmessages.di.MarketingContext
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource

class MarketingPopUpDialog(val marketingContext: MarketingContext) : FullscreenDialogFragment() {

    /**
     * The factory runs on first access and calls requireContext, so the fragment must be attached
     * by then. The TV check is passed as a lambda, so it is evaluated each time the view model
     * calls it.
     */
    internal val viewModel: MarketingPopUpViewModel by viewModels {
        viewModelFactory {
            initializer {
                val resourceProvider = DeviceInfoProvider(requireContext())
                MarketingPopUpViewModel(
                    marketingContext.appScope,
                    { resourceProvider.isTv() },
                    DefaultUserDataDataSource(marketingContext.api),
                    marketingContext.popUpAnalytics,
                    resourceProvider,
                )
            }
        }
    }

    /**
     * Lazy, so the back stack lookup happens on first use; getBackStackEntry throws if no
     * MarketingRoute entry is on the stack.
     */
    private val args: MarketingRoute by lazy {
        findNavController().getBackStackEntry<MarketingRoute>()
            .toRoute<MarketingRoute>()
    }

    internal val popUp: MarketingOverlay.PopUp
        get() = args.popup

    internal val trackingMetaData: MarketingTrackingMetaData
        get() = args.trackingMetaData

    /**
     * Created enabled, so it takes every back press while registered; on non-TV devices back only
     * navigates up without reporting a dismissal.
     */
    private val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A back press only counts as a dismissal on TV.
                if (viewModel.deviceInfoProvider.isTv()) {
                    viewModel.onPopUpDismissed(popUp, trackingMetaData)
                }
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The cast requires the superclass to return a ComponentDialog, otherwise it throws
     * ClassCastException. The callback is registered with this fragment as lifecycle owner, so it
     * follows the fragment's lifecycle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(
                this@MarketingPopUpDialog,
                onBackPressedCallback
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view state is computed once per view creation; the composed content reads this
        // captured value.
        val viewState = viewModel.onCreateView(popUp)

        fun closePopUp() {
            viewModel.onPopUpDismissed(popUp, trackingMetaData)
            findNavController().navigateUp()
        }

        // Order matters: the click is reported and the dialog popped before the navigator opens
        // the target.
        fun onCallToActionClicked() {
            viewModel.onCallToActionClicked(popUp, trackingMetaData, popUp.callToAction.label)
            findNavController().navigateUp()
            marketingContext.navigator.navigateTo(this, popUp.callToAction.target)
        }

        fun onSecondaryCallToActionClicked() {
            // Only valid when the pop-up has a secondary call to action; if it is null, this
            // throws NullPointerException.
            val secondaryCallToAction = popUp.secondaryCallToAction!!
            viewModel.onCallToActionClicked(popUp, trackingMetaData, secondaryCallToAction.label)
            findNavController().navigateUp()
            marketingContext.navigator.navigateTo(this, secondaryCallToAction.target)
        }

        val context = requireContext()
        val resources = context.resources
        // The is_tv resource wins; otherwise a smallestScreenWidthDp of 720 gives TABLET_SW600 and
        // 411 gives PHONE. Tablet and phone both fall to the plain ComposeView branch.
        return when (resources.getBoolean(R.bool.is_tv).let {
            when {
                it -> FormFactorType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        }) {
            // On TV the host receives FOCUS_DOWN and FOCUS_UP, and content is set with this
            // fragment as owner, whereas the other branch uses the activity.
            FormFactorType.TV -> FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@MarketingPopUpDialog) {
                    // The composable shown follows the view state type, not the host branch; the
                    // mobile layout is wrapped in DarkModalDialog, whose dismiss goes through
                    // closePopUp.
                    when (val popUpViewState = viewState.popUpViewState) {
                        is PopUpViewState.Mobile -> DarkModalDialog(::closePopUp) {
                            MobilePopUp(
                                popUpViewState,
                                context,
                                { onCallToActionClicked() },
                                { onSecondaryCallToActionClicked() },
                                ::closePopUp,
                            )
                        }
                        is PopUpViewState.Tv -> TvPopUp(
                            popUpViewState,
                            { onCallToActionClicked() },
                            { onSecondaryCallToActionClicked() },
                            ::closePopUp,
                        )
                    }
                }
            }
            else -> ComposeView(context).apply {
                setContent(requireActivity()) {
                    when (val popUpViewState = viewState.popUpViewState) {
                        is PopUpViewState.Mobile -> DarkModalDialog(::closePopUp) {
                            MobilePopUp(
                                popUpViewState,
                                context,
                                { onCallToActionClicked() },
                                { onSecondaryCallToActionClicked() },
                                ::closePopUp,
                            )
                        }
                        is PopUpViewState.Tv -> TvPopUp(
                            popUpViewState,
                            { onCallToActionClicked() },
                            { onSecondaryCallToActionClicked() },
                            ::closePopUp,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to this dialog reports again.
        viewModel.onScreenResumed(popUp, trackingMetaData)
    }
}
