/*
 * Holds the four strings for the no-network error screen, title, subtitle and two button labels,
 * together with the fixed no-wifi icon. The constructor sets each field once; equals, hashCode and
 * toString read all four, and only the icon is left out of equals since it is identical for every
 * instance.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$NoNetwork {
    public final String title;
    public final String subtitle;
    public final String primaryButton;
    public final String secondaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$NoNetwork(
        String title,
        String subtitle,
        String primaryButton,
        String secondaryButton
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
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

    public final String getSecondaryButton() {
        return this.secondaryButton;
    }

    /**
     * Builds the hash from icon, title, subtitle, primary and secondary button in that order, each
     * step multiplying by 31: (((I*31+T)*31+S)*31+P)*31+X. Arithmetic wraps silently on overflow.
     */
    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        return this.secondaryButton.hashCode() + (((Integer.hashCode(R.drawable.ic_streamz_no_wifi) * 31 + this.title.hashCode()) * 31 + this.subtitle.hashCode()) * 31 + this.primaryButton.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$NoNetwork) {
                LfvpErrorResourceProvider$ErrorConfig$NoNetwork noNetwork = (LfvpErrorResourceProvider$ErrorConfig$NoNetwork) obj;
                // All four strings must match by content; title is tested first and a mismatch
                // there skips the rest, and a null field raises NullPointerException.
                if (this.title.equals(noNetwork.title) && this.subtitle.equals(noNetwork.subtitle) && this.primaryButton.equals(noNetwork.primaryButton) && this.secondaryButton.equals(noNetwork.secondaryButton)) {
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
        // Field order in the output follows the constructor order.
        StringBuilder sb = new StringBuilder();
        sb.append("NoNetwork(icon=");
        sb.append(R.drawable.ic_streamz_no_wifi);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(", secondaryButton=");
        sb.append(this.secondaryButton);
        sb.append(')');
        return sb.toString();
    }
}
