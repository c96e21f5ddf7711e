package be.pellatix.lfvp.authentication.presentation.persuasion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.authentication.api.LoginPersuasionResourceProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.TransparentModal
import be.pellatix.lfvp.designsystem.setContent

/**
 * Fragment whose whole UI is Compose. Both dependencies come through the constructor. The default
 * fragment factory needs a no-argument constructor, so recreation must go through a factory that
 * supplies them.
 */
class LoginPersuasionFragment(
    val resourceProvider: LoginPersuasionResourceProvider,
    val authenticationNavigator: LoginNavigator,
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the TV result changes the branch below, so phone and tablet share one path.
        val context = requireContext()
        val formFactor = context.formFactor()
        // TV gets a focus-blocking compose view, phones and tablets a plain one
        if (formFactor == FormFactorType.TV) {
            return FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                .apply { setContent(this@LoginPersuasionFragment) { LoginPersuasion() } }
        }
        return ComposeView(context).apply { setContent(this@LoginPersuasionFragment) { LoginPersuasion() } }
    }

    // The modal cannot be dismissed; it holds only the common body.
    @Composable
    private fun LoginPersuasion() {
        TransparentModal(onDismiss = null) {
            insertCommonLoginPersuasionModalBody(resourceProvider, ::login)
        }
    }

    // Sign-in opens with the persuasion's deeplink, so the user lands where they were going.
    private fun login() {
        val deeplink = findNavController().currentBackStackEntry?.toRoute<LoginPersuasionRoute>()?.deeplink
        authenticationNavigator.navigateToLogin(requireActivity(), findNavController(), deeplink)
    }
}
