package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;

/**
 * Top banner sizing. heightRatio is a plain float, while maxHeight and minHeight are Dp values. No
 * range or ordering between them is checked here.
 */
public final class StorefrontComposeConfig$TopBanner {
    public final float heightRatio;
    public final float maxHeight;
    public final float minHeight;

    public StorefrontComposeConfig$TopBanner(float heightRatio, float maxHeight, float minHeight) {
        this.heightRatio = heightRatio;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StorefrontComposeConfig$TopBanner) {
                StorefrontComposeConfig$TopBanner banner = (StorefrontComposeConfig$TopBanner) o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==.
                if (Float.compare(this.heightRatio, banner.heightRatio) == 0
                        && Dp.equals_impl0(this.maxHeight, banner.maxHeight)
                        && Dp.equals_impl0(this.minHeight, banner.minHeight)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final float getHeightRatio() {
        return this.heightRatio;
    }

    public final float getMaxHeight_D9Ej5fM() {
        return this.maxHeight;
    }

    public final float getMinHeight_D9Ej5fM() {
        return this.minHeight;
    }

    @Override
    public final int hashCode() {
        int hash = Scale$$ExternalSyntheticOutline0.m(Float.hashCode(this.heightRatio) * 31, this.maxHeight, 31);
        return Float.hashCode(this.minHeight) + hash;
    }

    @Override
    public final String toString() {
        String s = Dp.toString_impl(this.maxHeight);
        String s1 = Dp.toString_impl(this.minHeight);
        return Anchor$$ExternalSyntheticOutline0.m(new StringBuilder("TopBanner(heightRatio=").append(this.heightRatio)
                .append(", maxHeight=").append(s).append(", minHeight="), s1, ")");
    }
}
