package be.pellatix.lfvp.trending.interactor;

import be.pellatix.lfvp.trending.domain.TrendingPage;
import be.pellatix.lfvp.trending.domain.TrendingState;

/**
 * Carries the page and state after a playback position is saved. Two results are equal only when
 * both parts are equal.
 */
public final class TrendingSavePlayablePositionInteractor$Result {
    public final TrendingPage page;
    public final TrendingState state;

    public TrendingSavePlayablePositionInteractor$Result(TrendingPage trendingPage, TrendingState trendingState) {
        this.page = trendingPage;
        this.state = trendingState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingSavePlayablePositionInteractor$Result)) {
            return false;
        }
        TrendingSavePlayablePositionInteractor$Result result = (TrendingSavePlayablePositionInteractor$Result) obj;
        // Page and state must be non-null, or this throws.
        return this.page.equals(result.page) && this.state.equals(result.state);
    }

    public final int hashCode() {
        // Combines both hashes, consistent with equals. For example, page hash 4 and state hash 1
        // give 4*31+1 = 125.
        return this.state.hashCode() + (this.page.hashCode() * 31);
    }

    public final String toString() {
        return "Result(page=" + this.page + ", state=" + this.state + ")";
    }
}
