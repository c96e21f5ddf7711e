/*
 * Hosts the upsell screen as a fragment. A view-model factory builds TvodUpsellViewModel from the
 * parcelable Arg in the fragment arguments and the DetailsContext passed to the constructor.
 * onCreateView returns a Compose view that renders TvodUpsellContent; on TV this is a
 * focus-blocking view that keeps up and down focus inside it. Each resume logs a screen view for
 * the asset.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.viewModelFactory
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.details.di.DetailsContext
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * context is a constructor parameter, so the platform can only recreate this fragment through a
 * FragmentFactory that supplies it.
 */
class TvodUpsellFragment(@JvmField val context: DetailsContext) : Fragment() {

    val viewModel: TvodUpsellViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                // Runs on the first access of viewModel and reads arg, so the arguments must
                // already be set by then.
                addInitializer(TvodUpsellViewModel::class) {
                    TvodUpsellViewModel(
                        arg = arg,
                        detailsContext = context,
                    )
                }
            }
        }
    )

    /**
     * Throws if the arguments are missing or hold no Arg under this key.
     */
    val arg: Arg
        get() = requireNotNull(
            requireArguments().getParcelable<Arg>("be.pellatix.lfvp.details.presentation.TvodUpsellFragment_ARG")
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = if (requireContext().resources.getBoolean(R.bool.is_tv)) {
        FocusBlockingComposeView(
            context = requireContext(),
            focusBlockerDirections = intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)
        ).apply {
            // Shows the children and requests focus once the view has a non-empty layout
            addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
                if (left < right && top < bottom) {
                    // Runs on every non-empty layout change, not just the first, so focus is
                    // requested again each time the layout changes.
                    children.forEach { child -> child.visibility = View.VISIBLE }
                    requestFocus()
                }
            }
            setContent {
                TvodUpsellContent()
            }
        }
    } else {
        ComposeView(requireContext()).apply {
            setContent {
                TvodUpsellContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen logs another screen view.
        viewModel.callbacks.logScreenview(detailId = viewModel.arg.assetId)
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Arg(
        val title: String,
        val url: String,
        val assetId: String,
        val assetTitle: String,
        val isAddedToMyList: Boolean
    ) : Parcelable
}
