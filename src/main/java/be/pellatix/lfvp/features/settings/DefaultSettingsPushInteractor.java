/*
 * Reads the helper's current push state on each query instead of caching it, and writes the opt-in
 * switch straight back to the helper.
 */
package be.pellatix.lfvp.features.settings;

import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.lfvp.settings.api.SettingsPushInteractor;

/**
 * Answers the settings screen's push questions from the push helper supplied at construction.
 */
public final class DefaultSettingsPushInteractor implements SettingsPushInteractor {
    public final DefaultPushHelper pushHelper;

    public DefaultSettingsPushInteractor(DefaultPushHelper defaultPushHelper) {
        this.pushHelper = defaultPushHelper;
    }

    @Override
    public boolean isPushEnabled() {
        // True only with both the Android permission and the user's opt-in, so it can be false
        // while hasNotificationPermission is true.
        return pushHelper.getPushNotificationState().getHasAndroidPermissionGrantAndHasOptInToReceivePushNotifications();
    }

    @Override
    public boolean hasNotificationPermission() {
        return pushHelper.getPushNotificationState().getHasAndroidPermissionGrant();
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        pushHelper.setPushEnabled(enabled);
    }
}
