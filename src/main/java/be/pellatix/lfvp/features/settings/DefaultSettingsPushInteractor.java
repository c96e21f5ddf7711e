package be.pellatix.lfvp.features.settings;

import be.pellatix.lfvp.common.PushNotificationPermissionChangeSettingsPushChangeAdapter;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.lfvp.settings.api.SettingsPushInteractor;

/**
 * Exposes the push helper supplied at construction under the SettingsPushInteractor type.
 */
public final class DefaultSettingsPushInteractor implements SettingsPushInteractor {
    public final DefaultPushHelper pushHelper;

    public DefaultSettingsPushInteractor(DefaultPushHelper defaultPushHelper) {
        PushNotificationPermissionChangeSettingsPushChangeAdapter adapter = PushNotificationPermissionChangeSettingsPushChangeAdapter.INSTANCE;
        this.pushHelper = defaultPushHelper;
    }
}
