/*
 * Shows a full-screen Compose prompt with an allow button and a skip button, and turns the choice
 * into calls on a fragment-scoped PushPermissionViewModel. Allow launches the system
 * POST_NOTIFICATIONS request when the view model says the system still has to be asked; otherwise
 * it reports a grant directly. Skip only marks the user as asked. On every path the view model is
 * told first, and the fragment then pops itself off the navigation back stack.
 */
package be.pellatix.lfvp.push

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.push.api.`PushResourceProvider$PushPermission`
import be.pellatix.lfvp.push.internal.DefaultPushHelper

/**
 * Asks the user, once, to allow push notifications (Android 13 and later ask the system too).
 * Either answer closes the screen.
 */
class PushPermissionFragment(
    private val pushHelper: DefaultPushHelper,
    private val pushCallbacks: DefaultPushCallbacks,
    @Suppress("unused") private val resources: `PushResourceProvider$PushPermission`?,
) : Fragment() {

    /**
     * The factory hands the injected helper and callbacks to the view model, which has no default
     * constructor; viewModels keeps one instance for this fragment across configuration changes.
     */
    private val viewModel: PushPermissionViewModel by viewModels {
        viewModelFactory { initializer { PushPermissionViewModel(pushHelper, pushCallbacks) } }
    }

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is created; the callback receives the user's answer to the system
     * dialog.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onPermissionResult(granted)
            // The answer is reported before the pop, so the onboarding awaiter is released even
            // though the screen is leaving.
            close()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent(this@PushPermissionFragment) {
                PushPermissionScreen(
                    onAllow = {
                        if (viewModel.needsAndroidPermission) {
                            requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            // No system request is needed here, either on versions without the
                            // runtime permission or when it is already held, so tapping allow
                            // counts as a grant.
                            viewModel.onPermissionResult(true)
                            close()
                        }
                    },
                    onSkip = {
                        viewModel.onSkipped()
                        close()
                    },
                )
            }
        }

    private fun close() {
        findNavController().popBackStack()
    }
}

@Composable
private fun PushPermissionScreen(onAllow: () -> Unit, onSkip: () -> Unit) {
    MaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterVertically),
        ) {
            Text(stringResource(R.string.push_permission_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.push_permission_body), style = MaterialTheme.typography.bodyLarge)
            Button(onClick = onAllow, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.push_permission_allow))
            }
            // Skip reuses the cancel label of the push-notification setting.
            TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings_push_notifications_message_cancel))
            }
        }
    }
}
