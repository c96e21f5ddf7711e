package be.pellatix.lfvp.trending.interactor;

import be.pellatix.lfvp.trending.domain.TrendingPage;
import be.pellatix.lfvp.trending.domain.TrendingState;

/**
 * Carries the page and state after the player is marked released. It is compared by value on both
 * fields.
 */
public final class TrendingMarkPlayerReleasedInteractor$Result {
    public final TrendingPage page;
    public final TrendingState state;

    public TrendingMarkPlayerReleasedInteractor$Result(TrendingPage trendingPage, TrendingState trendingState) {
        this.page = trendingPage;
        this.state = trendingState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingMarkPlayerReleasedInteractor$Result)) {
            return false;
        }
        TrendingMarkPlayerReleasedInteractor$Result result = (TrendingMarkPlayerReleasedInteractor$Result) obj;
        // Both fields are dereferenced, so equals requires non-null page and state.
        return this.page.equals(result.page) && this.state.equals(result.state);
    }

    public final int hashCode() {
        // Page hash 2 and state hash 5 give 2*31+5 = 67. Swapping the fields would give 5*31+2 =
        // 157.
        return this.state.hashCode() + (this.page.hashCode() * 31);
    }

    public final String toString() {
        return "Result(page=" + this.page + ", state=" + this.state + ")";
    }
}
