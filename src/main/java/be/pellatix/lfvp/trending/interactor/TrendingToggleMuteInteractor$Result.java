package be.pellatix.lfvp.trending.interactor;

import be.pellatix.lfvp.trending.domain.TrendingPage;
import be.pellatix.lfvp.trending.domain.TrendingSharedState;

/**
 * Carries the page and the shared state after mute is toggled. Equality compares both by value.
 */
public final class TrendingToggleMuteInteractor$Result {
    public final TrendingPage page;
    public final TrendingSharedState sharedState;

    public TrendingToggleMuteInteractor$Result(TrendingPage trendingPage, TrendingSharedState trendingSharedState) {
        this.page = trendingPage;
        this.sharedState = trendingSharedState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingToggleMuteInteractor$Result)) {
            return false;
        }
        TrendingToggleMuteInteractor$Result result = (TrendingToggleMuteInteractor$Result) obj;
        // Dereferences both fields, so page and sharedState must be non-null.
        return this.page.equals(result.page) && this.sharedState.equals(result.sharedState);
    }

    public final int hashCode() {
        // Hashes only isMuted, which stays consistent with equals while equal shared states agree
        // on isMuted. Page hash 2 and muted (1231) give 2*31+1231 = 1293.
        return Boolean.hashCode(this.sharedState.isMuted) + (this.page.hashCode() * 31);
    }

    public final String toString() {
        return "Result(page=" + this.page + ", sharedState=" + this.sharedState + ")";
    }
}
