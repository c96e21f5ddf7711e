/*
 * Describes the settings row: its icon and title are fixed resource ids from R and only the
 * optional endIcon varies, so two instances are equal exactly when their endIcons match.
 */
package be.pellatix.lfvp.profile.api;

import be.garnolin.streamz.R;

public final class ProfileResourceProvider$Settings {
    public final Integer endIcon;

    public ProfileResourceProvider$Settings(Integer endIcon) {
        this.endIcon = endIcon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ProfileResourceProvider$Settings) && (endIcon == null ? ((ProfileResourceProvider$Settings)other).endIcon == null : endIcon.equals(((ProfileResourceProvider$Settings)other).endIcon));
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null endIcon adds 0, which keeps hashCode consistent with the null-aware equals above.
        return (((R.drawable.ic_streamz_settings * 31) + R.string.settings) * 31) + (endIcon == null ? 0 : endIcon.hashCode());
    }

    @Override
    public final String toString() {
        return "Settings(icon=" + R.drawable.ic_streamz_settings + ", title=" + R.string.settings + ", endIcon=" +
            endIcon + ")";
    }
}
