/*
 * Immutable pair of icon and label integers with value equality, hash and text.
 */
package be.pellatix.lfvp.storefront.presentation;

public final class StorefrontComposableResourceProvider$ReplayButton {
    public final int icon;
    public final int label;

    public StorefrontComposableResourceProvider$ReplayButton(int icon, int label) {
        this.icon = icon;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StorefrontComposableResourceProvider$ReplayButton)) return false;
        StorefrontComposableResourceProvider$ReplayButton other =
                (StorefrontComposableResourceProvider$ReplayButton) obj;
        // Both fields must match, so icon 2 with label 5 equals another 2/5 instance but not a 5/2
        // one.
        return this.icon == other.icon && this.label == other.label;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so icon 2 with label 5 hashes to 2*31+5 = 67, and
        // int overflow just wraps.
        int iconHash = Integer.hashCode(this.icon) * 31;
        int labelHash = Integer.hashCode(this.label);
        return iconHash + labelHash;
    }

    @Override
    public String toString() {
        return "ReplayButton(icon=" + this.icon + ", label=" + this.label + ")";
    }
}
