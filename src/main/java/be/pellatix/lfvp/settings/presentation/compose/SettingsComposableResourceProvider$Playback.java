/*
 * Holds no state and stands for the playback section's string resource IDs: the section title,
 * plus the title and subtitle of the trailer-sound option. equals, hashCode and toString use only
 * these constant IDs.
 */
package be.pellatix.lfvp.settings.presentation.compose;

import be.garnolin.streamz.R;

public final class SettingsComposableResourceProvider$Playback {

    public SettingsComposableResourceProvider$Playback() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingsComposableResourceProvider$Playback;
    }

    @Override
    public final int hashCode() {
        // The title t, option title o and subtitle u give (t*31 + o)*31 + u, so every instance
        // hashes alike.
        int partialHash = (Integer.hashCode(R.string.settings_playback_enabletrailersound_title) + Integer.hashCode(R.string.settings_playback_title) * 31) * 31;
        return Integer.hashCode(R.string.settings_playback_enabletrailersound_subtitle) + partialHash;
    }

    @Override
    public final String toString() {
        // This prints the raw integer IDs, not the resolved text.
        return "Playback(sectionTitle=" + R.string.settings_playback_title + ", enableTrailerSoundTitle=" + R.string.settings_playback_enabletrailersound_title + ", enableTrailerSoundSubtitle=" + R.string.settings_playback_enabletrailersound_subtitle + ")";
    }
}
