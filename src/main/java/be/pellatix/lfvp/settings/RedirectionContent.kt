package be.pellatix.lfvp.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import be.pellatix.lfvp.designsystem.designSystemResProvider

/**
 * As an extension on the fragment, the dialog can call dismiss and onConfirmClicked directly.
 */
@Composable
internal fun NotificationSettingsRedirectionFragment.RedirectionContent() {
    designSystemResProvider.pushSettingsRedirectionDialogResProvider
    val title = stringResource(R.string.settings_push_notifications_message_title)
    val body = stringResource(R.string.settings_push_notifications_message_body)
    val cancelButtonLabel = stringResource(R.string.settings_push_notifications_message_cancel)
    val settingsButtonLabel = stringResource(R.string.settings)
    // Dismissing from outside and pressing cancel both only close the dialog. Only the primary
    // button goes through onConfirmClicked.
    // The design system's TransparentModalDialog is not in the build yet; a material dialog
    // carries the same title, text and buttons.
    AlertDialog(
        onDismissRequest = { dismiss() },
        title = { Text(title) },
        text = { Text(body) },
        dismissButton = { TextButton(onClick = { dismiss() }) { Text(cancelButtonLabel) } },
        confirmButton = { TextButton(onClick = this@RedirectionContent::onConfirmClicked) { Text(settingsButtonLabel) } },
    )
}
