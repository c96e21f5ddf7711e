/*
 * Wraps one int count of refresh minutes as an immutable value whose equality, hash and text form
 * depend on that number alone.
 */
package be.pellatix.lfvp.live.domain;

public final class LiveConfig {
    public final int liveRefreshMinutes;

    public LiveConfig(int liveRefreshMinutes) {
        this.liveRefreshMinutes = liveRefreshMinutes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveConfig)) {
            return false;
        }
        return this.liveRefreshMinutes == ((LiveConfig) other).liveRefreshMinutes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so LiveConfig(5) hashes to 5 and equal configs
        // hash alike.
        return Integer.hashCode(this.liveRefreshMinutes);
    }

    @Override
    public final String toString() {
        return "LiveConfig(liveRefreshMinutes=" + this.liveRefreshMinutes + ")";
    }
}
