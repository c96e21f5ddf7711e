/*
 * Holds no state and stands for the about section's three string resource IDs: the section title,
 * the app version label and the device ID label. equals, hashCode and toString read these IDs
 * straight from R.string.
 */
package be.pellatix.lfvp.settings.presentation.compose;

import be.garnolin.streamz.R;

public final class SettingsComposableResourceProvider$AboutApp {

    public SettingsComposableResourceProvider$AboutApp() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingsComposableResourceProvider$AboutApp;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is (about*31 + version)*31 +
        // deviceId. It is the same for every instance.
        int partialHash = (Integer.hashCode(R.string.settings_app_version) + Integer.hashCode(R.string.settings_about) * 31) * 31;
        return Integer.hashCode(R.string.settings_device_id) + partialHash;
    }

    @Override
    public final String toString() {
        return "AboutApp(sectionTitle=" + R.string.settings_about + ", appVersionLabel=" + R.string.settings_app_version + ", deviceIdLabel=" + R.string.settings_device_id + ")";
    }
}
