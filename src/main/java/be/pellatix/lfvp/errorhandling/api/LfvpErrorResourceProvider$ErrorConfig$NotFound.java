/*
 * Carries the title, subtitle and primary button text for the not-found error screen, shown with
 * the shared error icon that is not stored per instance. The three strings alone decide equality
 * and feed hashCode and toString, so identical text yields equal configs with the same hash.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$NotFound {
    public final String title;
    public final String subtitle;
    public final String primaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$NotFound(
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
            // An instance of another error type holding the same three strings fails this check,
            // so equal hashes across types never make them equal.
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$NotFound) {
                LfvpErrorResourceProvider$ErrorConfig$NotFound notFound = (LfvpErrorResourceProvider$ErrorConfig$NotFound) obj;
                if (this.title.equals(notFound.title) && this.subtitle.equals(notFound.subtitle) && this.primaryButton.equals(notFound.primaryButton)) {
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
        sb.append("NotFound(icon=");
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
