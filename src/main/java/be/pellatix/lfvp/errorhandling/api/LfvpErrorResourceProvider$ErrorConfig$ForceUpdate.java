/*
 * Describes the force-update error screen: title, subtitle and primary button text plus an integer
 * app version, with the error icon fixed by resource rather than stored. The four fields are set
 * once in the constructor and feed equals, hashCode and toString, so two instances match only when
 * all three strings and the version agree.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$ForceUpdate {
    public final String title;
    public final String subtitle;
    public final String primaryButton;
    public final int currentAppVersion;

    public LfvpErrorResourceProvider$ErrorConfig$ForceUpdate(
        String title,
        String subtitle,
        String primaryButton,
        int currentAppVersion
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryButton = primaryButton;
        this.currentAppVersion = currentAppVersion;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getPrimaryButton() {
        return this.primaryButton;
    }

    public final int getCurrentAppVersion() {
        return this.currentAppVersion;
    }

    /**
     * Combines icon, title, subtitle, button and version in that order, multiplying the running
     * total by 31 before each next term; with icon id I, string hashes T, S, B and version V the
     * value is (((I*31+T)*31+S)*31+B)*31+V, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        return Integer.hashCode(this.currentAppVersion) + (((Integer.hashCode(R.drawable.ic_streamz_error) * 31 + this.title.hashCode()) * 31 + this.subtitle.hashCode()) * 31 + this.primaryButton.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$ForceUpdate) {
                LfvpErrorResourceProvider$ErrorConfig$ForceUpdate forceUpdate = (LfvpErrorResourceProvider$ErrorConfig$ForceUpdate) obj;
                // Strings compare by content and the version by ==; a null string field makes this
                // throw NullPointerException.
                if (this.title.equals(forceUpdate.title) && this.subtitle.equals(forceUpdate.subtitle) && this.primaryButton.equals(forceUpdate.primaryButton) && this.currentAppVersion == forceUpdate.currentAppVersion) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ForceUpdate(icon=");
        sb.append(R.drawable.ic_streamz_error);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(", currentAppVersion=");
        sb.append(this.currentAppVersion);
        sb.append(')');
        return sb.toString();
    }
}
