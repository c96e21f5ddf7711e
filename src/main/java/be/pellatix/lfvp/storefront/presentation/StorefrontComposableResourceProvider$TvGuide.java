/*
 * Immutable holder for the previous and next icon and label integers. Equality, hash and text all
 * cover the four fields.
 */
package be.pellatix.lfvp.storefront.presentation;

public final class StorefrontComposableResourceProvider$TvGuide {
    public final int previousIcon;
    public final int previousLabel;
    public final int nextIcon;
    public final int nextLabel;

    public StorefrontComposableResourceProvider$TvGuide(int previousIcon, int previousLabel, int nextIcon, int nextLabel) {
        this.previousIcon = previousIcon;
        this.previousLabel = previousLabel;
        this.nextIcon = nextIcon;
        this.nextLabel = nextLabel;
    }

    @Override
    public final boolean equals(Object other) {
        // Instances are equal only when all four ints match, and the checks stop at the first
        // field that differs.
        if (this == other) return true;
        if (!(other instanceof StorefrontComposableResourceProvider$TvGuide)) return false;
        StorefrontComposableResourceProvider$TvGuide that =
                (StorefrontComposableResourceProvider$TvGuide) other;
        if (this.previousIcon != that.previousIcon) return false;
        if (this.previousLabel != that.previousLabel) return false;
        if (this.nextIcon != that.nextIcon) return false;
        return this.nextLabel == that.nextLabel;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810. Overflow wraps but stays consistent with equals.
        int result = Integer.hashCode(previousIcon);
        result = result * 31 + Integer.hashCode(previousLabel);
        result = result * 31 + Integer.hashCode(nextIcon);
        return result * 31 + Integer.hashCode(nextLabel);
    }

    @Override
    public final String toString() {
        // Prints the raw integers as stored, in declaration order.
        return "TvGuide(previousIcon=" + previousIcon +
                ", previousLabel=" + previousLabel +
                ", nextIcon=" + nextIcon +
                ", nextLabel=" + nextLabel +
                ")";
    }
}
