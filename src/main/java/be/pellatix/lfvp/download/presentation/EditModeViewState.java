/*
 * Immutable pair of edit-mode flags, one for whether the edit button is visible and one for
 * whether it is selected. Equality, hashing and the text form all compare or print both flags.
 */
package be.pellatix.lfvp.download.presentation;

public final class EditModeViewState {
    public final boolean isEditButtonVisible;
    public final boolean isSelected;

    public EditModeViewState(boolean isEditButtonVisible, boolean isSelected) {
        this.isEditButtonVisible = isEditButtonVisible;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditModeViewState)) {
            return false;
        }
        EditModeViewState editModeViewState = (EditModeViewState) other;
        // Two instances are equal only when both flags match; the first mismatch returns false.
        if (this.isEditButtonVisible != editModeViewState.isEditButtonVisible) {
            return false;
        }
        return this.isSelected == editModeViewState.isSelected;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so visible true and selected
        // false yield 1231 * 31 + 1237 = 39398.
        int editButtonHash = Boolean.hashCode(this.isEditButtonVisible) * 31;
        return Boolean.hashCode(this.isSelected) + editButtonHash;
    }

    @Override
    public final String toString() {
        return "EditModeViewState(isEditButtonVisible=" + this.isEditButtonVisible + ", isSelected=" + this.isSelected + ")";
    }
}
