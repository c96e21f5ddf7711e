/*
 * Holds the title and primary button label for the generic error screen, which always uses the
 * shared error icon. Instances compare and hash by those two strings only, so the constant icon
 * never separates two configs.
 */
package be.pellatix.lfvp.errorhandling.api;

import be.garnolin.streamz.R;

public final class LfvpErrorResourceProvider$ErrorConfig$Generic {
    public final String title;
    public final String primaryButton;

    public LfvpErrorResourceProvider$ErrorConfig$Generic(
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
     * The result is (I*31+T)*31+B for icon id I, title hash T and button hash B; the icon term is
     * the same for every instance, which keeps this consistent with equals.
     */
    @Override
    public final int hashCode() {
        // The icon is fixed for this error type.
        int m = (Integer.hashCode(R.drawable.ic_streamz_error) * 31 + this.title.hashCode()) * 31;
        return this.primaryButton.hashCode() + m;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LfvpErrorResourceProvider$ErrorConfig$Generic) {
                LfvpErrorResourceProvider$ErrorConfig$Generic generic = (LfvpErrorResourceProvider$ErrorConfig$Generic) obj;
                if (this.title.equals(generic.title) && this.primaryButton.equals(generic.primaryButton)) {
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
        // Prints the icon as its raw integer resource id, not a name.
        StringBuilder sb = new StringBuilder();
        sb.append("Generic(icon=");
        sb.append(R.drawable.ic_streamz_error);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(')');
        return sb.toString();
    }
}
