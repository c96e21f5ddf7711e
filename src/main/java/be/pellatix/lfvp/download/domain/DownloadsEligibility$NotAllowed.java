package be.pellatix.lfvp.download.domain;

/**
 * Eligibility result that carries the upsell to show. Two results are equal exactly when their
 * upsell values are equal.
 */
public final class DownloadsEligibility$NotAllowed extends DownloadsEligibility {
    public final DownloadsUpsell upsell;

    public DownloadsEligibility$NotAllowed(DownloadsUpsell upsell) {
        this.upsell = upsell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DownloadsEligibility$NotAllowed) && this.upsell.equals(((DownloadsEligibility$NotAllowed) obj).upsell)) {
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
        return "NotAllowed(upsell=" + this.upsell + ")";
    }
}
