/*
 * Bundles the title and two button labels for the kids-blocked error screen, paired with the fixed
 * kids icon. The three strings decide equality and hashing, and toString lists them after the
 * icon's resource id, so the icon never affects whether two configs match.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$KidsBlocked {
    public final String title;
    public final String primaryButton;
    public final String secondaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$KidsBlocked(
        String title,
        String primaryButton,
        String secondaryButton
    ) {
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPrimaryButton() {
        return this.primaryButton;
    }

    public final String getSecondaryButton() {
        return this.secondaryButton;
    }

    /**
     * Folds icon, title, primary then secondary button with factor 31, giving
     * ((I*31+T)*31+P)*31+S; swapping the two button labels usually changes the hash because each
     * position gets a different power of 31.
     */
    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        return this.secondaryButton.hashCode() + ((Integer.hashCode(R.drawable.ic_streamz_kids) * 31 + this.title.hashCode()) * 31 + this.primaryButton.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$KidsBlocked) {
                LfvpErrorResourceProvider$ErrorConfig$KidsBlocked kidsBlocked = (LfvpErrorResourceProvider$ErrorConfig$KidsBlocked) obj;
                // Fields compare in declaration order and the check stops at the first mismatch; a
                // null field throws NullPointerException.
                if (this.title.equals(kidsBlocked.title) && this.primaryButton.equals(kidsBlocked.primaryButton) && this.secondaryButton.equals(kidsBlocked.secondaryButton)) {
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
        sb.append("KidsBlocked(icon=");
        sb.append(R.drawable.ic_streamz_kids);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(", secondaryButton=");
        sb.append(this.secondaryButton);
        sb.append(')');
        return sb.toString();
    }
}
