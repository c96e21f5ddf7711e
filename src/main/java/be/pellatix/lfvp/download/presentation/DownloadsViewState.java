/*
 * Immutable value holder that pairs a list of download sections with an edit-mode state. Equality,
 * hashing and the text form all derive from both fields, so two instances with equal lists and
 * equal edit states count as the same.
 */
package be.pellatix.lfvp.download.presentation;

import java.util.List;

public final class DownloadsViewState {
    public final List downloadSections;
    public final EditModeViewState editModeViewState;

    public DownloadsViewState(List downloadSections, EditModeViewState editModeViewState) {
        this.downloadSections = downloadSections;
        this.editModeViewState = editModeViewState;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference to the same object returns true at once; otherwise the other object must be
        // a DownloadsViewState whose two fields are each equal by their own equals.
        if (this != other) {
            if (other instanceof DownloadsViewState) {
                DownloadsViewState downloadsViewState = (DownloadsViewState) other;
                if (this.downloadSections.equals(downloadsViewState.downloadSections) && this.editModeViewState.equals(downloadsViewState.editModeViewState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as 31 * sections hash + edit state hash, so swapping the field
        // values gives a different hash.
        int sectionsHash = this.downloadSections.hashCode() * 31;
        return this.editModeViewState.hashCode() + sectionsHash;
    }

    @Override
    public final String toString() {
        return "DownloadsViewState(downloadSections=" + this.downloadSections + ", editModeViewState=" + this.editModeViewState + ")";
    }
}
