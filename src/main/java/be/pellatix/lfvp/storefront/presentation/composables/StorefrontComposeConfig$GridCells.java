package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class StorefrontComposeConfig$GridCells {

    public final int columnCount;

    /**
     * Only columnCount is stored. The ratio is a constant, so column count alone decides equality
     * and hashing.
     */
    public StorefrontComposeConfig$GridCells(int columnCount) {
        this.columnCount = columnCount;
    }

    // The cell ratio is fixed at 16:9.
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StorefrontComposeConfig$GridCells) {
                StorefrontComposeConfig$GridCells cells = (StorefrontComposeConfig$GridCells) o;
                if (this.columnCount == cells.columnCount && Float.compare(1.7777778F, 1.7777778F) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Integer.hashCode(this.columnCount) * 31;
        // With columnCount 3 this gives 93 plus the same constant float hash that every instance
        // shares.
        return Float.hashCode(1.7777778F) + i;
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(this.columnCount, "GridCells(columnCount=", ", ratio=1.7777778)");
    }

}
