/*
 * Shows the login persuasion as a fullscreen dialog the user may leave. onCreateView picks the
 * compose host by form factor and gives it the LoginPersuasion composable. That modal holds the
 * shared body and a cancel button, and both dismissing the modal and cancel end in dismiss(). The
 * shared body's sign-in button calls login, which reads the deeplink from the current back stack
 * entry's route and passes it to the login navigator.
 */
package be.pellatix.lfvp.authentication.presentation.persuasion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.api.LoginPersuasionResourceProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.TransparentModal
import be.pellatix.lfvp.designsystem.setContent

/**
 * Both dependencies arrive through the constructor, so this fragment cannot be built by the
 * default no-argument FragmentFactory.
 */
class LoginPersuasionDialogFragment(
    val resourceProvider: LoginPersuasionResourceProvider,
    val authenticationNavigator: LoginNavigator,
) : FullscreenDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Phone and tablet both take the non-TV branch.
        val formFactor = context.formFactor()
        if (formFactor == FormFactorType.TV) {
            // On TV the host gets FOCUS_DOWN and FOCUS_UP as its focus directions; every other
            // form factor uses a plain ComposeView.
            return FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                .apply { setContent(this@LoginPersuasionDialogFragment) { LoginPersuasion() } }
        }
        return ComposeView(context).apply { setContent(this@LoginPersuasionDialogFragment) { LoginPersuasion() } }
    }

    // The common body, then a cancel button that closes the dialog.
    @Composable
    private fun LoginPersuasion() {
        TransparentModal(onDismiss = ::cancel) {
            insertCommonLoginPersuasionModalBody(resourceProvider, ::login)
            nonPrimaryButton(resourceProvider.context.getString(R.string.cancel), ::cancel)
        }
    }

    fun cancel() {
        dismiss()
    }

    // Sign-in opens with the dialog's deeplink, so playback can follow once signed in.
    private fun login() {
        // Each safe call yields null when there is no back stack entry or no deeplink, and
        // navigation then goes on with a null deeplink.
        val deeplink = findNavController().currentBackStackEntry?.toRoute<LoginPersuasionDialogRoute>()?.deeplink
        authenticationNavigator.navigateToLogin(requireActivity(), findNavController(), deeplink)
    }
}
