/*
 * Holds no state and stands for the downloads section's resource IDs: a section title, plus a
 * title and a description for the Wi-Fi-only option. Every instance is equal to every other.
 */
package be.pellatix.lfvp.settings.presentation.compose;

import be.garnolin.streamz.R;

public final class SettingsComposableResourceProvider$Downloads {

    public SettingsComposableResourceProvider$Downloads() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingsComposableResourceProvider$Downloads;
    }

    @Override
    public final int hashCode() {
        // With title d, Wi-Fi title w and description s, the result is (d*31 + w)*31 + s. Integer
        // overflow wraps silently.
        int partialHash = (Integer.hashCode(R.string.settings_wifi_downloads_activate) + Integer.hashCode(R.string.downloads) * 31) * 31;
        return Integer.hashCode(R.string.settings_wifi_downloads_description) + partialHash;
    }

    @Override
    public final String toString() {
        return "Downloads(sectionTitle=" + R.string.downloads + ", onlyOnWifiTitle=" + R.string.settings_wifi_downloads_activate + ", onlyOnWifiDescription=" + R.string.settings_wifi_downloads_description + ")";
    }
}
