package be.pellatix.lfvp.settings.api;

/**
 * The settings screen's view of push: the user's opt-in and the system's notification permission.
 */
public interface SettingsPushInteractor {

    /** Whether the system allows notifications and the user opted in to receive them. */
    boolean isPushEnabled();

    /** Whether the system allows the app to show notifications. */
    boolean hasNotificationPermission();

    /** Stores the user's opt-in and registers or unregisters the device for push. */
    void setPushEnabled(boolean enabled);
}
