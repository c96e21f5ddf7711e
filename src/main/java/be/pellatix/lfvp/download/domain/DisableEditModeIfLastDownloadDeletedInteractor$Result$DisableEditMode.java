package be.pellatix.lfvp.download.domain;

import java.util.List;

/**
 * Result carrying the downloads list. Two instances are equal when their lists are equal by
 * content, so matching works on value, not identity.
 */
public final class DisableEditModeIfLastDownloadDeletedInteractor$Result$DisableEditMode extends DisableEditModeIfLastDownloadDeletedInteractor$Result {
    public final List downloads;

    public DisableEditModeIfLastDownloadDeletedInteractor$Result$DisableEditMode(List downloads) {
        this.downloads = downloads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // downloads must not be null, because equals, hashCode and toString all read it without a
        // check.
        if ((obj instanceof DisableEditModeIfLastDownloadDeletedInteractor$Result$DisableEditMode) && this.downloads.equals(((DisableEditModeIfLastDownloadDeletedInteractor$Result$DisableEditMode) obj).downloads)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.downloads.hashCode();
    }

    @Override
    public final String toString() {
        return "DisableEditMode(downloads=" + this.downloads + ")";
    }
}
