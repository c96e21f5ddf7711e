/*
 * Shows the settings screen inside a fragment whose dependencies all come from the SettingsContext
 * given to its constructor. onCreateView works out the form factor from resources and returns a
 * compose view that draws SettingsFragmentLfvpContent. On TV this is a focus-blocking view. Each
 * resume notifies the view model. Once the view exists, two navigation event streams from the view
 * model are collected while the view is started, and each event is handed to the navigator with
 * this fragment's NavController.
 */
package be.pellatix.lfvp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LocalLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.settings.api.SettingsFeatureNavigator
import be.pellatix.lfvp.settings.di.SettingsContext
import be.pellatix.lfvp.settings.presentation.SettingsViewModel
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

class SettingsFragment(val settingsContext: SettingsContext) : Fragment() {

    val navigator: SettingsFeatureNavigator = settingsContext.navigator

    /**
     * Created lazily on first access, using the context's factory, and kept for the lifetime of
     * this fragment, so it outlives each recreated view.
     */
    val viewModel: SettingsViewModel by viewModels { settingsContext.viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The TV flag is checked first, so a TV wider than 600dp still counts as TV. Otherwise a
        // smallestScreenWidthDp of 600 gives TABLET_SW600 and 599 gives PHONE.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Both branches draw the same content; only the hosting view class differs.
        return when {
            // On TV, vertical focus movement is blocked from leaving the compose view.
            formFactor == FormFactorType.TV -> FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@SettingsFragment) {
                    SettingsFragmentLfvpContent(LocalLfvpStyleDictionary.current)
                }
            }

            else -> ComposeView(context).apply {
                setContent(this@SettingsFragment) {
                    SettingsFragmentLfvpContent(LocalLfvpStyleDictionary.current)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just the first, so returning from another screen calls it
        // again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // started again, so no navigation is attempted while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each collector runs in its own child coroutine so both listen at once, and
                    // both are cancelled together with the repeat block.
                    viewModel.navigateToDevelopmentOptions { navigator.navigateToDevelopmentOptionsScreen(findNavController()) }
                }
                launch {
                    viewModel.navigateToNotificationSettingsRedirection { navigator.navigateToNotificationSettingsRedirection(findNavController()) }
                }
            }
        }
    }
}
