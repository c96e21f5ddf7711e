/*
 * Builds the developer settings screen: it binds views, lets the user pick the two server
 * environments and toggle feature flags, and shows tokens and IDs that copy to the clipboard on
 * tap. Environment picks are written straight into devEnvSwitcher.prefs under "server_env" and
 * "butter_env". The Save-and-restart button then relaunches the app through AlarmManager and kills
 * the process. The lateinit views are assigned at the start of onViewCreated, before any listener
 * that reads them is attached. Async values (the FCM token and the consent string) are loaded in
 * coroutines and fill their labels when they arrive.
 */
package be.pellatix.lfvp.devsettings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ButterServerEnv
import be.pellatix.lfvp.common.LfvpServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo

import com.google.firebase.FirebaseApp
import com.google.firebase.appdistribution.FirebaseAppDistribution
import com.google.firebase.appdistribution.InterruptionLevel
import com.google.firebase.appdistribution.internal.FirebaseAppDistributionProxy

import kotlin.system.exitProcess

import kotlinx.coroutines.launch

class DeveloperSettingsFragment(val devSettingsCtx: DeveloperSettingsContext) : Fragment(R.layout.settings_fragment) {

    /**
     * Created on first access, so devSettingsCtx must be usable by then; a single instance serves
     * both spinners.
     */
    val viewModel: DeveloperSettings by lazy {
        DeveloperSettings(devSettingsCtx.devEnvSwitcher)
    }

    /**
     * Every lateinit view below is assigned in onViewCreated. Touching one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accessToken: AppCompatTextView
    lateinit var accountId: AppCompatTextView
    lateinit var environmentSpinner: AppCompatSpinner
    lateinit var butterSpinner: AppCompatSpinner
    lateinit var deviceIdTextView: AppCompatTextView
    lateinit var deviceNameLabel: AppCompatTextView
    lateinit var fcmTokenLabel: AppCompatTextView
    lateinit var popcornKey: AppCompatTextView
    lateinit var configApi: AppCompatTextView
    lateinit var butterApi: AppCompatTextView
    lateinit var saveAndRestart: Button
    lateinit var featureTogglesView: FeatureTogglesView

    /**
     * Pulses the restart button to 1.4x over 250 ms and back over another 250 ms, 500 ms in total,
     * to show that a setting was stored.
     */
    private fun performSaveAnimation() {
        saveAndRestart.animate()
            .scaleX(1.4f)
            .scaleY(1.4f)
            .setDuration(250)
            .withEndAction {
                // The shrink back starts only in the end action of the grow, so the two animations
                // run one after the other.
                saveAndRestart.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
            }
            .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accessToken = view.findViewById(R.id.devsettings_oidc_access_token)
        accountId = view.findViewById(R.id.devsettings_oidc_account_id)
        environmentSpinner = view.findViewById(R.id.devsettings_environment_spinner)
        butterSpinner = view.findViewById(R.id.devsettings_butter_spinner)
        deviceIdTextView = view.findViewById(R.id.devsettings_device_id)
        deviceNameLabel = view.findViewById(R.id.devsettings_device_name)
        fcmTokenLabel = view.findViewById(R.id.devsettings_firebase_token)
        popcornKey = view.findViewById(R.id.popcorn_key)
        configApi = view.findViewById(R.id.lfvp_config_api)
        butterApi = view.findViewById(R.id.butter_config_api)
        saveAndRestart = view.findViewById(R.id.save_and_restart)
        featureTogglesView = view.findViewById(R.id.feature_toggles)

        val enableFeedbackNotif = view.findViewById<Button>(R.id.enable_feedback_notif)
        enableFeedbackNotif.setOnClickListener {
            (FirebaseApp.getInstance().get(FirebaseAppDistributionProxy::class.java) as FirebaseAppDistribution)
                .showFeedbackNotification(InterruptionLevel.HIGH)
        }

        // Schedules a relaunch of the app and then kills the current process.
        saveAndRestart.setOnClickListener {
            // If the package has no launch intent, or no AlarmManager is returned, nothing is
            // scheduled, but the process still exits below.
            val intent = requireActivity().packageManager
                .getLaunchIntentForPackage(requireActivity().packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code,
                // so repeated taps schedule only one relaunch.
                val pendingIntent = PendingIntent.getActivity(
                    requireActivity(),
                    25555,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val mgr = requireActivity().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                // The relaunch fires 100 ms after now in wall-clock time, which gives exitProcess
                // time to end the current process first.
                mgr?.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
            }
            exitProcess(0)
        }

        environmentSpinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            viewModel.lfvpEnvironments
        )
        // Android calls onItemSelected once after the initial setSelection, so configApi is filled
        // in on first display. In that call the env equals the current one, so nothing is saved.
        environmentSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val env = viewModel.lfvpEnvironments[environmentSpinner.selectedItemPosition]
                if (viewModel.currentLfvpEnv.envName != env) {
                    val serverEnvRepo = viewModel.devEnvSwitcher
                    // valueOf throws IllegalArgumentException if the spinner entry is not an
                    // LfvpServerEnv constant name, so lfvpEnvironments must hold only such names.
                    val lfvpEnv = LfvpServerEnv.valueOf(env)
                    val editor = serverEnvRepo.prefs.edit()
                    editor.putString("server_env", lfvpEnv.name)
                    // apply writes asynchronously. The restart path's exitProcess comes only after
                    // a user tap, so the write normally has time to finish.
                    editor.apply()

                    performSaveAnimation()
                }
                // This reads the view model's current environment after the write; whether that
                // reflects the new pick depends on DeveloperSettings.
                configApi.text = viewModel.currentLfvpEnv.configUrl
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // indexOf returns -1 when the current env name is missing from the list, and maxOf(-1, 0)
        // turns that into 0, the first entry.
        environmentSpinner.setSelection(maxOf(viewModel.lfvpEnvironments.indexOf(viewModel.currentLfvpEnv.envName), 0))

        butterSpinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            viewModel.butterEnvironments
        )
        butterSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val env = viewModel.butterEnvironments[butterSpinner.selectedItemPosition]
                if (viewModel.currentButterEnv.envName != env) {
                    val serverEnvRepo = viewModel.devEnvSwitcher
                    // The same rules as the LFVP spinner apply here: the entry must be a
                    // ButterServerEnv name, and only a changed pick is written and animated.
                    val butterEnv = ButterServerEnv.valueOf(env)
                    val editor = serverEnvRepo.prefs.edit()
                    editor.putString("butter_env", butterEnv.name)
                    editor.apply()
                    performSaveAnimation()
                }
                popcornKey.text = viewModel.currentButterEnv.popcornKey
                butterApi.text = viewModel.currentButterEnv.butterHost
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        butterSpinner.setSelection(maxOf(viewModel.butterEnvironments.indexOf(viewModel.currentButterEnv.envName), 0))

        // Each toggle change in the view is passed on to the switcher's toggle through a function
        // reference.
        featureTogglesView.onFeatureToggleChanged = devSettingsCtx.featureToggleSwitcher::toggle

        // All flags known to the manager are bound, and the map keeps the same keys when passed to
        // the view.
        val flags = devSettingsCtx.featureToggleSwitcher.featureFlagManager.allFlags()
        featureTogglesView.bind(
            state = flags.mapKeys { (key, _) -> key }
        )

        deviceNameLabel.text = devSettingsCtx.deviceRegistrationInfoProvider.retrieveDeviceName()

        accessToken.text = devSettingsCtx.oidcInfoProvider.provide().accessToken
        // The token is read again from the provider on each tap, so the copy uses the current
        // value. A null token copies nothing.
        accessToken.setOnClickListener {
            val provider = devSettingsCtx.oidcInfoProvider
            val oidcInfo = provider.provide()
            val accessToken = oidcInfo.accessToken
            if (accessToken != null) {
                val context = requireContext()
                context.copyToClipboard(
                    label = "Access Token",
                    text = accessToken,
                    message = "Access Token naar klembord gekopieerd"
                )
            }
        }

        accountId.text = devSettingsCtx.oidcInfoProvider.provide().accountId
        // Like the access token, the account ID is read again on tap and skipped when null.
        accountId.setOnClickListener {
            val provider = devSettingsCtx.oidcInfoProvider
            val oidcInfo = provider.provide()
            val accountId = oidcInfo.accountId
            if (accountId != null) {
                val context = requireContext()
                context.copyToClipboard(
                    label = "Account ID",
                    text = accountId,
                    message = "Account ID naar klembord gekopieerd"
                )
            }
        }

        // This coroutine is tied to the view lifecycle, so it is cancelled if the view is
        // destroyed before fcmToken returns; the label and click listener are set only after the
        // token arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val fcmToken = devSettingsCtx.pushTokenProvider.fcmToken()
            fcmTokenLabel.text = fcmToken
            fcmTokenLabel.setOnClickListener(ClipboardCopyListener(this@DeveloperSettingsFragment, fcmToken, 1))
        }
        deviceIdTextView.text = devSettingsCtx.deviceRegistrationInfoProvider.retrieveDeviceId()
    }

    override fun onResume() {
        super.onResume()

        val textView = requireView().findViewById<AppCompatTextView>(R.id.devsettings_privacy_output)
        // This uses the fragment lifecycle, not the view's, and runs on every resume, so the
        // consent string is fetched again each time the screen comes back.
        lifecycle.coroutineScope.launch {
            val consentString = devSettingsCtx.privacyInformationProvider.consentString().toString()
            textView.text = consentString
            // classId 0 makes the listener label the copy as the consent string.
            textView.setOnClickListener(ClipboardCopyListener(this@DeveloperSettingsFragment, consentString, 0))
        }
    }
}
