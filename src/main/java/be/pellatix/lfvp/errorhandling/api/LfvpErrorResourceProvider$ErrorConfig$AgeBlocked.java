/*
 * Carries the two strings shown on the age-blocked error screen, a title and a primary button
 * label, while the hide icon is a fixed resource rather than a field. Equality, hashing and the
 * debug text are all built from those strings, so configs with identical text are interchangeable
 * as map keys or in comparisons.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$AgeBlocked {
    public final String title;
    public final String primaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$AgeBlocked(
        String title,
        String primaryButton
    ) {
        this.title = title;
        this.primaryButton = primaryButton;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPrimaryButton() {
        return this.primaryButton;
    }

    /**
     * Folds icon, title and button in that order with factor 31, wrapping on overflow; with icon
     * id I, title hash T and button hash B the result is (I*31+T)*31+B.
     */
    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        int m = (Integer.hashCode(R.drawable.ic_streamz_hide) * 31 + this.title.hashCode()) * 31;
        return this.primaryButton.hashCode() + m;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$AgeBlocked) {
                LfvpErrorResourceProvider$ErrorConfig$AgeBlocked ageBlocked = (LfvpErrorResourceProvider$ErrorConfig$AgeBlocked) obj;
                if (this.title.equals(ageBlocked.title) && this.primaryButton.equals(ageBlocked.primaryButton)) {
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
        sb.append("AgeBlocked(icon=");
        sb.append(R.drawable.ic_streamz_hide);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(')');
        return sb.toString();
    }
}
