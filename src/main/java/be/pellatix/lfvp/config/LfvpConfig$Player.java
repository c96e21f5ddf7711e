package be.pellatix.lfvp.config;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Wraps a single interval in seconds. LfvpConfig keeps its own refresh interval in minutes.
 */
public final class LfvpConfig$Player {
    public final int updateIntervalSeconds;

    public LfvpConfig$Player(int updateIntervalSeconds) {
        this.updateIntervalSeconds = updateIntervalSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LfvpConfig$Player)) {
            return false;
        } else {
            LfvpConfig$Player lfvpConfig$Player = (LfvpConfig$Player) other;
            if (updateIntervalSeconds != lfvpConfig$Player.updateIntervalSeconds) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so an interval of 30 hashes to 30.
        return Integer.hashCode(updateIntervalSeconds);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(updateIntervalSeconds, "Player(updateIntervalSeconds=", ")");
    }
}
