package be.pellatix.lfvp.download.domain;

import androidx.work.Data$Companion;

/**
 * Failure result holding the error value. equals and hashCode delegate to error, which is read
 * unchecked and so must not be null.
 */
public final class RedownloadAssetInteractor$RedownloadAssetResult$Error extends RedownloadAssetInteractor$RedownloadAssetResult {
    public final Data$Companion error;

    public RedownloadAssetInteractor$RedownloadAssetResult$Error(Data$Companion error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof RedownloadAssetInteractor$RedownloadAssetResult$Error) && this.error.equals(((RedownloadAssetInteractor$RedownloadAssetResult$Error) obj).error)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
