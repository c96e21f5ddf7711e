package be.pellatix.lfvp.detail.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Holds the pair of resource ids for one rating choice. Two icons are equal only when both ids
 * match.
 */
public final class DetailResourceProvider$UserRating$Icon {
    public final int selected;
    public final int unselected;

    public DetailResourceProvider$UserRating$Icon(int selected, int unselected) {
        this.selected = selected;
        this.unselected = unselected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailResourceProvider$UserRating$Icon)) {
            return false;
        }
        DetailResourceProvider$UserRating$Icon icon = (DetailResourceProvider$UserRating$Icon) obj;
        return this.selected == icon.selected && this.unselected == icon.unselected;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids with factor 31, so order matters. For example, selected=3 and
        // unselected=5 gives 3*31+5 = 98, while swapping them gives 5*31+3 = 158.
        return Integer.hashCode(this.unselected) + (Integer.hashCode(this.selected) * 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(this.selected, this.unselected, "Icon(selected=", ", unselected=", ")");
    }
}
