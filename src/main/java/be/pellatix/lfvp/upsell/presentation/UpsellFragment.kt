package be.pellatix.lfvp.upsell.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.upsell.UpsellRoute
import be.pellatix.lfvp.upsell.di.UpsellContext
import be.pellatix.streamz.features.upsell.streamzUpsellResourceProvider

/**
 * The upsell screen: the route's current and needed subscriptions under a toolbar that navigates
 * up. The route's screen name is reported to the view model on every resume.
 */
class UpsellFragment(
    private val context: UpsellContext,
) : Fragment() {

    val route: UpsellRoute by lazy { findNavController().getBackStackEntry<UpsellRoute>().toRoute<UpsellRoute>() }

    val viewModel: UpsellViewModel by viewModels { upsellViewModelFactory(context) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val content = upsellContent(this, { route.state }, streamzUpsellResourceProvider)
        // The is_tv resource wins over width; only TV gets the focus-blocking view.
        if (requireContext().formFactor() == FormFactorType.TV) {
            return FocusBlockingComposeView(requireContext(), intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).also { it.setContent(this, content) }
        }
        return ComposeView(requireContext()).also { it.setContent(this, content) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenShown(route.screenName)
    }
}
