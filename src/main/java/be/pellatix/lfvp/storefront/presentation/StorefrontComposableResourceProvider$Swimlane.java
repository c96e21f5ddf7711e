/*
 * Holds four integer values for a swimlane: chevron, dot, and the view-all icon and label. It does
 * not override equals, so instances compare by identity.
 */
package be.pellatix.lfvp.storefront.presentation;

public final class StorefrontComposableResourceProvider$Swimlane {
    public final int chevron;
    public final int dot;
    public final int viewAllIcon;
    public final int viewAllLabel;

    public StorefrontComposableResourceProvider$Swimlane(int chevron, int dot, int viewAllIcon,
            int viewAllLabel) {
        this.chevron = chevron;
        this.dot = dot;
        this.viewAllIcon = viewAllIcon;
        this.viewAllLabel = viewAllLabel;
    }
}
