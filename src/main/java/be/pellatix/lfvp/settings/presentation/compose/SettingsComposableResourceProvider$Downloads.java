package be.pellatix.lfvp.settings.presentation.compose;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

/**
 * Has no fields; its labels are fixed string resource ids. Any two instances are equal.
 */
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
        // Folds the downloads, Wi-Fi title and Wi-Fi description ids in that order. Reordering
        // them changes the hash.
        int partialHash = Scale$$ExternalSyntheticOutline0.m(R.string.settings_wifi_downloads_activate, Integer.hashCode(R.string.downloads) * 31, 31);
        return Integer.hashCode(R.string.settings_wifi_downloads_description) + partialHash;
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(Scale$$ExternalSyntheticOutline0.m(R.string.downloads, R.string.settings_wifi_downloads_activate, "Downloads(sectionTitle=", ", onlyOnWifiTitle=", ", onlyOnWifiDescription="), R.string.settings_wifi_downloads_description, ")");
    }
}
