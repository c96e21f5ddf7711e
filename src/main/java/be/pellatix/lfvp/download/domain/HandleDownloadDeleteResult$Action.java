package be.pellatix.lfvp.download.domain;

/**
 * Delete result carrying the action to perform. Equality and hashing go by action value, and a
 * null action makes both throw.
 */
public final class HandleDownloadDeleteResult$Action extends HandleDownloadDeleteResult {
    public final DownloadsAction action;

    public HandleDownloadDeleteResult$Action(DownloadsAction action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof HandleDownloadDeleteResult$Action) && this.action.equals(((HandleDownloadDeleteResult$Action) obj).action)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "Action(action=" + this.action + ")";
    }
}
