package be.pellatix.lfvp.download.domain;

/**
 * Program delete result wrapping a program action. It compares and hashes only through action, so
 * action must be non-null.
 */
public final class ProgramDownloadDeleteResult$Action extends ProgramDownloadDeleteResult {
    public final DownloadsProgramAction action;

    public ProgramDownloadDeleteResult$Action(DownloadsProgramAction action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ProgramDownloadDeleteResult$Action) && this.action.equals(((ProgramDownloadDeleteResult$Action) obj).action)) {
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
