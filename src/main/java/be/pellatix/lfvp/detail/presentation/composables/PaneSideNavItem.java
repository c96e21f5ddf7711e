/*
 * Holds a side-navigation entry as a label plus a selected flag, with value equality and hashing
 * over both fields.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import be.pellatix.lfvp.designsystem.Text;

public final class PaneSideNavItem {
    public final Text label;
    public final boolean selected;

    public PaneSideNavItem(Text label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaneSideNavItem)) {
            return false;
        }
        PaneSideNavItem paneSideNavItem = (PaneSideNavItem) other;
        // label must be non-null, because equals is called on it directly.
        return this.label.equals(paneSideNavItem.label) && this.selected == paneSideNavItem.selected;
    }

    @Override
    public final int hashCode() {
        // With a label hash of 10 and selected true, this gives 10*31 + 1231 = 1541.
        return (this.label.hashCode() * 31) + Boolean.hashCode(this.selected);
    }

    @Override
    public final String toString() {
        return "PaneSideNavItem(label=" + this.label + ", selected=" + this.selected + ")";
    }
}
