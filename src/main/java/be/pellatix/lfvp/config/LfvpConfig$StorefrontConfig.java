package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

/**
 * Swimlane sizes are split only into mobile and TV, while the nested settings distinguish phone,
 * tablet and tv.
 */
public final class LfvpConfig$StorefrontConfig {
    public final int itemsPerSwimlaneMobile;
    public final int itemsPerSwimlaneTV;
    public final LfvpConfig$StorefrontConfig$DefaultImageOrientation defaultImageOrientation;
    public final LfvpConfig$StorefrontConfig$ShowAllThreshold showAllThreshold;

    /**
     * The two leading ints are mobile then TV, and passing them swapped still compiles.
     */
    public LfvpConfig$StorefrontConfig(int itemsPerSwimlaneMobile, int itemsPerSwimlaneTV, LfvpConfig$StorefrontConfig$DefaultImageOrientation defaultImageOrientation, LfvpConfig$StorefrontConfig$ShowAllThreshold showAllThreshold) {
        this.itemsPerSwimlaneMobile = itemsPerSwimlaneMobile;
        this.itemsPerSwimlaneTV = itemsPerSwimlaneTV;
        this.defaultImageOrientation = defaultImageOrientation;
        this.showAllThreshold = showAllThreshold;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig$StorefrontConfig) {
            LfvpConfig$StorefrontConfig lfvpConfig$Storefront = (LfvpConfig$StorefrontConfig) other;
            return itemsPerSwimlaneMobile == lfvpConfig$Storefront.itemsPerSwimlaneMobile && itemsPerSwimlaneTV == lfvpConfig$Storefront.itemsPerSwimlaneTV && defaultImageOrientation.equals(lfvpConfig$Storefront.defaultImageOrientation) && showAllThreshold.equals(lfvpConfig$Storefront.showAllThreshold);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The nested objects must be non-null, because their own hashCode methods run here.
        return showAllThreshold.hashCode() + (defaultImageOrientation.hashCode() + Scale$$ExternalSyntheticOutline0.m(itemsPerSwimlaneTV, Integer.hashCode(itemsPerSwimlaneMobile) * 31, 31)) * 31;
    }

    @Override
    public final String toString() {
        return Scale$$ExternalSyntheticOutline0.m(itemsPerSwimlaneMobile, itemsPerSwimlaneTV, "StorefrontConfig(itemsPerSwimlaneMobile=", ", itemsPerSwimlaneTV=", ", defaultImageOrientation=").append(defaultImageOrientation).append(", showAllThreshold=").append(showAllThreshold).append(")").toString();
    }
}
