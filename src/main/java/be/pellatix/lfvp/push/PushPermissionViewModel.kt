package be.pellatix.lfvp.push

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.internal.DefaultPushHelper

/**
 * The push-permission onboarding: the user is asked once; the answer is stored by the push
 * helper, which registers or unregisters for push, and whoever awaits the onboarding goes on.
 */
class PushPermissionViewModel(
    private val pushHelper: DefaultPushHelper,
    private val pushCallbacks: DefaultPushCallbacks,
) : ViewModel() {

    /** Whether the system still has to be asked for the permission. */
    val needsAndroidPermission: Boolean
        get() = pushHelper.currentAndroidVersionRequiresNotificationPermission() &&
                !pushHelper.hasAndroidNotificationPermission()

    fun onPermissionResult(granted: Boolean) {
        pushHelper.onNotificationPermissionRequested()
        pushHelper.handlePushNotificationPermissionChange(granted)
        pushCallbacks.pushOnboardingAwaiter.onOnboardingFinished()
    }

    fun onSkipped() {
        pushHelper.onNotificationPermissionRequested()
        pushCallbacks.pushOnboardingAwaiter.onOnboardingFinished()
    }
}
