/*
 * Shows a full-screen dialog that asks the user to turn on push notifications and can send them to
 * the system notification settings. onCreateView picks a form factor from resources and returns a
 * Compose view that hosts RedirectionContent. That content's confirm button calls
 * onConfirmClicked, which opens the settings through the navigator and then closes the dialog.
 */
package be.pellatix.lfvp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.settings.di.SettingsContext

/**
 * Fragment that informs the user
 * that (s)he needs to turn on the push notifications
 * in the settings
 */
internal class NotificationSettingsRedirectionFragment(context: SettingsContext) : FullscreenDialogFragment() {

    private val navigator = context.navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The TV flag is checked first, so a TV wins regardless of width. Otherwise a smallest
        // width of 600 gives TABLET_SW600 and 411 gives PHONE. Both take the same branch below.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return if (formFactor == FormFactorType.TV) {
            val composeView = FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
            // The TV view is given the up and down focus directions, and its content is bound to
            // this fragment rather than to the activity.
            composeView.setContent(this@NotificationSettingsRedirectionFragment) { RedirectionContent() }
            composeView
        } else {
            val composeView = ComposeView(context)
            val activity = requireActivity()
            composeView.setContent(activity) { RedirectionContent() }
            composeView
        }
    }

    internal fun onConfirmClicked() {
        navigator.navigateToAndroidNotificationSettings(requireActivity())
        // The dialog closes after navigation starts, and this call does not throw if the
        // fragment's state was already saved.
        dismissAllowingStateLoss()
    }
}
