/*
 * Shows a fullscreen dialog whose Compose content ends in TvExternalQrCodeDialog for a URL taken
 * from the navigation route. onCreateView picks the host view by device: a
 * FocusBlockingComposeView on TV, a plain ComposeView elsewhere. Both branches get their content
 * by invoking the providers class with the app's design-system dependencies. The URL is read
 * lazily through arg, from within that content.
 */
package be.pellatix.lfvp.marketingmessages.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.marketingmessages.ExternalLinkRoute
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.streamz.StreamzApplication

internal class TvExternalLinkDialog : FullscreenDialogFragment() {

    /**
     * Lazy, so the nav controller and back stack are only queried on first access, once the
     * fragment is attached; getBackStackEntry throws if no ExternalLinkRoute entry is on the back
     * stack.
     */
    internal val arg by lazy {
        findNavController().getBackStackEntry<ExternalLinkRoute>().toRoute<ExternalLinkRoute>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The cast assumes the application is a StreamzApplication; any other application class
        // fails here with a ClassCastException.
        val dependencies = (requireActivity().application as StreamzApplication).designSystemDependencyFactory()
        return if (context.isTv()) {
            // On TV the view blocks the two focus directions passed here. Phones and tablets use a
            // plain ComposeView.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // Content goes on the wrapped actualComposeView, not on the blocking wrapper
                // itself.
                actualComposeView.setContent {
                    TvExternalLinkDialogOnCreateViewInlinedSetContentProviders(
                        dialog = this@TvExternalLinkDialog,
                        activity = requireActivity(),
                        resProvider = dependencies.resourceProvider,
                        blurredBitmap = MutableLiveData(),
                        lfvpStyleDictionary = dependencies.lfvpStyleDictionary,
                    )()
                }
            }
        } else {
            ComposeView(context).apply {
                // The activity is resolved while the view is built, not inside the composition as
                // in the TV branch; both branches otherwise pass the same arguments, including a
                // fresh empty LiveData for the blurred bitmap.
                val activity = requireActivity()
                setContent {
                    TvExternalLinkDialogOnCreateViewInlinedSetContentProviders(
                        dialog = this@TvExternalLinkDialog,
                        activity = activity,
                        resProvider = dependencies.resourceProvider,
                        blurredBitmap = MutableLiveData(),
                        lfvpStyleDictionary = dependencies.lfvpStyleDictionary,
                    )()
                }
            }

        }
    }

    /**
     * The is_tv resource wins over screen width: a device with smallestScreenWidthDp 720 and is_tv
     * false maps to TABLET_SW600, so this returns false.
     */
    private fun Context.isTv(): Boolean {
        val formFactor = when {
            resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return formFactor == FormFactorType.TV
    }
}
