package be.pellatix.lfvp.download.domain;

/**
 * Click result wrapping a program action. Two results with equal actions are interchangeable in
 * comparisons and as map or set keys.
 */
public final class ProgramDownloadItemClickedResult$Action extends ProgramDownloadItemClickedResult {
    public final DownloadsProgramAction action;

    public ProgramDownloadItemClickedResult$Action(DownloadsProgramAction action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ProgramDownloadItemClickedResult$Action) && this.action.equals(((ProgramDownloadItemClickedResult$Action) obj).action)) {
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
