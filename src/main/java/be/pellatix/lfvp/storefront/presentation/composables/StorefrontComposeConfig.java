package be.pellatix.lfvp.storefront.presentation.composables;

/**
 * Holder for the storefront layout values. It defines no equals or hashCode, so two instances
 * compare by identity, unlike its nested parts.
 */
public final class StorefrontComposeConfig {

    public final StorefrontComposeConfig$Spacing spacing;
    public final StorefrontComposeConfig$TeaserSizes teaserSizes;
    public final StorefrontComposeConfig$TopBanner topBanner;
    public final StorefrontComposeConfig$GridCells gridCells;
    public final float heroHeight;

    public StorefrontComposeConfig(StorefrontComposeConfig$Spacing spacing, StorefrontComposeConfig$TeaserSizes teaserSizes, StorefrontComposeConfig$TopBanner topBanner, StorefrontComposeConfig$GridCells gridCells, float heroHeight) {
        this.spacing = spacing;
        this.teaserSizes = teaserSizes;
        this.topBanner = topBanner;
        this.gridCells = gridCells;
        this.heroHeight = heroHeight;
    }


}
