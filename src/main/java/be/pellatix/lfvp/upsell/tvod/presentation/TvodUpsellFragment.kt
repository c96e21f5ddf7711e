/*
 * Full-screen dialog that shows the TVOD upsell screen with Compose. onCreateView picks a view
 * type by form factor and starts the provider chain, passing itself so the inner layers can read
 * arg and viewModel. arg comes from the TvodUpsellRoute back-stack entry; viewModel is built
 * lazily from that arg and the context's repository and callbacks. onResume logs a screen view for
 * the asset.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.upsell.tvod.TvodUpsellRoute
import be.pellatix.lfvp.upsell.tvod.di.TvodUpsellContext
import garnolin.lfvp.analytics.AnalyticsEvent
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

class TvodUpsellFragment(
    private val context: TvodUpsellContext,
) : FullscreenDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The full form factor is worked out first and then compared with TV, so TABLET_SW600 and
        // PHONE both give false. For example, a non-TV device with smallestScreenWidthDp 720
        // becomes TABLET_SW600 and gets the plain ComposeView.
        val isTv = with(requireContext()) {
            when {
                resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            } == FormFactorType.TV
        }

        if (isTv) {
            // On TV, FocusBlockingComposeView is given the down and up focus directions; its
            // content is the same provider chain as in the other branch.
            return FocusBlockingComposeView(requireContext(), intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).also { view ->
                view.setContent(composableLambdaInstance(0, true, @Composable {
                    TvodUpsellActivityProviders(
                        requireActivity(),
                        context.resProvider,
                        context.blurredBitmap,
                        context.lfvpStyleDictionary,
                        this,
                    )
                }))
            }
        }

        return ComposeView(requireContext()).also { view ->
            val activity = requireActivity()
            view.setContent {
                TvodUpsellActivityProviders(
                    activity,
                    context.resProvider,
                    context.blurredBitmap,
                    context.lfvpStyleDictionary,
                    this,
                )
            }
        }
    }

    /**
     * The lookup runs on every access. getBackStackEntry throws if no TvodUpsellRoute entry is on
     * the back stack, so read this only while that route is present.
     */
    val arg: Arg
        get() {
            val navBackStackEntry = findNavController().getBackStackEntry(TvodUpsellRoute::class)
            return navBackStackEntry.toRoute<TvodUpsellRoute>().state
        }

    val viewModel: TvodUpsellViewModel by viewModels {
        viewModelFactory {
            // This runs only when the fragment's ViewModel store holds no instance yet, so arg is
            // read once for each ViewModel.
            initializer {
                TvodUpsellViewModel(arg = arg, userDataRepository = context.userDataRepository, callbacks = context.callbacks)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val callbacks = viewModel.callbacks
        val assetId = viewModel.arg.assetId
        val tracker = callbacks.tracker
        // The default extras form the base map, and the two keys set next replace any default
        // entries with the same name. This runs on every resume, not just the first.
        val parameters = tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as LinkedHashMap<String, Any?>
        parameters["screen_name"] = "buy_or_rent"
        parameters["asset_id"] = assetId
        tracker.logEvent(AnalyticsEvent.ScreenViewEvent("buy_or_rent", parameters))
    }

    @Parcelize
    @Serializable
    data class Arg(
        val title: String,
        val url: String,
        val assetId: String,
        val assetTitle: String,
        val isAddedToMyList: Boolean,
    ) : Parcelable
}
