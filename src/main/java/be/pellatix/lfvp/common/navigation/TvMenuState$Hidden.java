/*
 * Stateless singleton for the hidden TV menu state; any instance of this class equals any other.
 */
package be.pellatix.lfvp.common.navigation;

public final class TvMenuState$Hidden {
    public static final TvMenuState$Hidden INSTANCE = new TvMenuState$Hidden();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TvMenuState$Hidden)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, since all instances are equal.
        return 2024054361;
    }

    @Override
    public String toString() {
        return "Hidden";
    }
}
