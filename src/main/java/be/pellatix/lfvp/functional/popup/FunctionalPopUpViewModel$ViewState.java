/*
 * Immutable wrapper for a pop-up's view state with value equality: two instances are equal exactly
 * when their popUpViewState values are equal, and the hash comes straight from that state.
 */
package be.pellatix.lfvp.functional.popup;

import be.pellatix.lfvp.designsystem.PopUpViewState;

public final class FunctionalPopUpViewModel$ViewState {
    public final PopUpViewState popUpViewState;

    public FunctionalPopUpViewModel$ViewState(PopUpViewState popUpViewState) {
        this.popUpViewState = popUpViewState;
    }

    /**
     * Identity is checked first as a shortcut; any argument that is not a ViewState, null
     * included, gives false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FunctionalPopUpViewModel$ViewState) {
                return this.popUpViewState.equals(((FunctionalPopUpViewModel$ViewState) obj).popUpViewState);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.popUpViewState.hashCode();
    }

    public final String toString() {
        return "ViewState(popUpViewState=" + this.popUpViewState + ")";
    }
}
