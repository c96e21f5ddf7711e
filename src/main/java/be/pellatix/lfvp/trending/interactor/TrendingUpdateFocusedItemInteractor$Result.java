package be.pellatix.lfvp.trending.interactor;

import be.pellatix.lfvp.trending.domain.TrendingPage;
import be.pellatix.lfvp.trending.domain.TrendingState;

/**
 * Carries the page and state after the focused item changes. Both are compared by value.
 */
public final class TrendingUpdateFocusedItemInteractor$Result {
    public final TrendingPage page;
    public final TrendingState state;

    public TrendingUpdateFocusedItemInteractor$Result(TrendingPage trendingPage, TrendingState trendingState) {
        this.page = trendingPage;
        this.state = trendingState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingUpdateFocusedItemInteractor$Result)) {
            return false;
        }
        TrendingUpdateFocusedItemInteractor$Result result = (TrendingUpdateFocusedItemInteractor$Result) obj;
        // Page and state are dereferenced, so neither may be null.
        return this.page.equals(result.page) && this.state.equals(result.state);
    }

    public final int hashCode() {
        // Order matters: page hash 3 and state hash 7 give 3*31+7 = 100, while swapping them gives
        // 7*31+3 = 220.
        return this.state.hashCode() + (this.page.hashCode() * 31);
    }

    public final String toString() {
        return "Result(page=" + this.page + ", state=" + this.state + ")";
    }
}
