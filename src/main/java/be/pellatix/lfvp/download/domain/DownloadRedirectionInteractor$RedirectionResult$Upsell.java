package be.pellatix.lfvp.download.domain;

/**
 * Redirection result wrapping an upsell. Equality and hash delegate entirely to upsell, so it must
 * be non-null because both read it unchecked.
 */
public final class DownloadRedirectionInteractor$RedirectionResult$Upsell extends DownloadRedirectionInteractor$RedirectionResult {
    public final DownloadsUpsell upsell;

    public DownloadRedirectionInteractor$RedirectionResult$Upsell(DownloadsUpsell upsell) {
        this.upsell = upsell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DownloadRedirectionInteractor$RedirectionResult$Upsell) && this.upsell.equals(((DownloadRedirectionInteractor$RedirectionResult$Upsell) obj).upsell)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.upsell.hashCode();
    }

    @Override
    public final String toString() {
        return "Upsell(upsell=" + this.upsell + ")";
    }
}
