package be.pellatix.lfvp.download.domain;

/**
 * Stateless result exposed as INSTANCE. equals accepts any instance of this class and hashCode is
 * constant, so even extra instances compare equal.
 */
public final class RedownloadAssetInteractor$RedownloadAssetResult$DownloadFailedToDelete extends RedownloadAssetInteractor$RedownloadAssetResult {
    public static final RedownloadAssetInteractor$RedownloadAssetResult$DownloadFailedToDelete INSTANCE = new RedownloadAssetInteractor$RedownloadAssetResult$DownloadFailedToDelete();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RedownloadAssetInteractor$RedownloadAssetResult$DownloadFailedToDelete) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -233029275;
    }

    @Override
    public final String toString() {
        return "DownloadFailedToDelete";
    }
}
