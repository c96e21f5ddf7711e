/*
 * Pairs the previous and current NavType, with equality and hashing over both.
 */
package be.pellatix.lfvp.common;

public final class NavHistory {
    public final NavType previous;
    public final NavType current;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavHistory)) {
            return false;
        }
        NavHistory navHistory = (NavHistory) obj;
        if (this.previous != navHistory.previous) {
            return false;
        }
        // Enum constants are singletons, so reference comparison matches equals, and a null
        // previous equals only another null previous.
        return this.current == navHistory.current;
    }

    @Override
    public final int hashCode() {
        NavType navType = this.previous;
        // A null previous contributes 0, so previous null with current Dialog hashes to
        // Dialog.hashCode().
        return ((navType == null ? 0 : navType.hashCode()) * 31) + this.current.hashCode();
    }

    @Override
    public final String toString() {
        return "NavHistory(previous=" + this.previous + ", current=" + this.current + ')';
    }

    public NavHistory(NavType previous, NavType current) {
        this.previous = previous;
        this.current = current;
    }
}
