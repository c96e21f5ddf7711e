/*
 * Runs at application start to detect whether the notification permission changed while the app
 * was not running. It compares the stored grant flag with the live permission state. The push
 * helper is told about the new state only when the OS version requires the runtime permission and
 * the two values differ.
 */
package be.pellatix.lfvp.components.push;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.streamz.StreamzApplication;

import kotlin.jvm.functions.Function0;

public final class CreateNotificationChannelStartupAction implements StartupAction {
    public final DefaultPushHelper pushHelper;

    public CreateNotificationChannelStartupAction(DefaultPushHelper pushHelper) {
        this.pushHelper = pushHelper;
    }

    @Override
    public final void onApplicationCreated(StreamzApplication application) {
        DefaultPushHelper pushHelper = this.pushHelper;
        Function0<Boolean> hasAndroidNotificationPermission = pushHelper.hasAndroidNotificationPermission;
        // Only report a change when the OS requires the runtime permission and its state differs from the stored one
        if (!pushHelper.currentAndroidVersionRequiresNotificationPermission.invoke()) {
            return;
        }
        // A missing key reads as false, so a first run with the permission already granted counts
        // as a change and is reported.
        boolean wasGranted = pushHelper.notificationPermissionRepo.prefs.getBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", false);
        if (wasGranted == hasAndroidNotificationPermission.invoke()) {
            return;
        }
        // The permission function is invoked again rather than reusing the earlier result, so the
        // value passed is the state at this moment.
        pushHelper.handlePushNotificationPermissionChange$common(hasAndroidNotificationPermission.invoke());
    }
}
