package be.pellatix.lfvp.trending.interactor;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Value result naming the item to focus. Equality and hash depend only on index, and the index is
 * not range-checked here.
 */
public final class TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem {
    public final int index;

    public TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem)) {
            return false;
        }
        return this.index == ((TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        // For index 3 this yields "UpdateFocusedItem(index=3)".
        return Anchor$$ExternalSyntheticOutline0.m(this.index, "UpdateFocusedItem(index=", ")");
    }
}
