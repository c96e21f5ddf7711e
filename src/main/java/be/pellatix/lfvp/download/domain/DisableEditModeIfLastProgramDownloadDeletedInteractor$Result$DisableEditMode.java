package be.pellatix.lfvp.download.domain;

import java.util.List;

/**
 * Equality and hash follow the contents of the downloads list, and the constructor keeps the given
 * list as is, so mutating that list afterwards changes both.
 */
public final class DisableEditModeIfLastProgramDownloadDeletedInteractor$Result$DisableEditMode extends DisableEditModeIfLastProgramDownloadDeletedInteractor$Result {
    public final List downloads;

    public DisableEditModeIfLastProgramDownloadDeletedInteractor$Result$DisableEditMode(List downloads) {
        this.downloads = downloads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DisableEditModeIfLastProgramDownloadDeletedInteractor$Result$DisableEditMode) && this.downloads.equals(((DisableEditModeIfLastProgramDownloadDeletedInteractor$Result$DisableEditMode) obj).downloads)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Using the list's own hash keeps hashCode consistent with equals.
        return this.downloads.hashCode();
    }

    @Override
    public final String toString() {
        return "DisableEditMode(downloads=" + this.downloads + ")";
    }
}
