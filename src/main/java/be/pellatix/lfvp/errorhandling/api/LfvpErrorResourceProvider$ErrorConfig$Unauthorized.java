/*
 * Holds the title, subtitle and primary button label for the unauthorized error screen, with the
 * general error icon fixed instead of stored. Equality, hashing and the debug string come from
 * those three strings, and equals rejects any object that is not this exact type.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$Unauthorized {
    public final String title;
    public final String subtitle;
    public final String primaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$Unauthorized(
        String title,
        String subtitle,
        String primaryButton
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryButton = primaryButton;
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

    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        return this.primaryButton.hashCode() + ((Integer.hashCode(R.drawable.ic_streamz_error) * 31 + this.title.hashCode()) * 31 + this.subtitle.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$Unauthorized) {
                LfvpErrorResourceProvider$ErrorConfig$Unauthorized unauthorized = (LfvpErrorResourceProvider$ErrorConfig$Unauthorized) obj;
                // Each string compares by content, short-circuiting at the first mismatch; a null
                // field throws NullPointerException.
                if (this.title.equals(unauthorized.title) && this.subtitle.equals(unauthorized.subtitle) && this.primaryButton.equals(unauthorized.primaryButton)) {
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
        sb.append("Unauthorized(icon=");
        sb.append(R.drawable.ic_streamz_error);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(')');
        return sb.toString();
    }
}
