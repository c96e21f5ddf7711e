package be.pellatix.lfvp.config;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Defines equality only, with no ordering. When checking app versions, compare major first and
 * then minor.
 */
public final class LfvpConfig$MinimumRequiredVersion {
    public final int major;
    public final int minor;

    public LfvpConfig$MinimumRequiredVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LfvpConfig$MinimumRequiredVersion)) {
            return false;
        } else {
            LfvpConfig$MinimumRequiredVersion lfvpConfig$MinimumRequiredVersion = (LfvpConfig$MinimumRequiredVersion) other;
            if (major != lfvpConfig$MinimumRequiredVersion.major) {
                return false;
            }
            if (minor != lfvpConfig$MinimumRequiredVersion.minor) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: major 2 and minor 5 hash to 2*31+5 = 67.
        return Integer.hashCode(minor) + (Integer.hashCode(major) * 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(major, minor, "MinimumRequiredVersion(major=", ", minor=", ")");
    }
}
