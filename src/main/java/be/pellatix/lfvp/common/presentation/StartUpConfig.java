/*
 * Immutable value object wrapping the minimum app version the start-up flow requires; equality,
 * hash code and string form are all derived from that single field, so two configs are equal
 * exactly when their versions are equal.
 */
package be.pellatix.lfvp.common.presentation;

import be.pellatix.lfvp.common.domain.AppVersion;

public final class StartUpConfig {
    public final AppVersion minimumRequiredVersion;

    /**
     * The version is not null-checked here, yet equals and hashCode dereference it, so callers
     * must pass a non-null version.
     */
    public StartUpConfig(AppVersion minimumRequiredVersion) {
        this.minimumRequiredVersion = minimumRequiredVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for a null argument.
        if (!(o instanceof StartUpConfig)) {
            return false;
        }
        StartUpConfig config = (StartUpConfig) o;
        return minimumRequiredVersion.equals(config.minimumRequiredVersion);
    }

    @Override
    public final int hashCode() {
        return minimumRequiredVersion.hashCode();
    }

    @Override
    public final String toString() {
        return "StartUpConfig(minimumRequiredVersion=" + minimumRequiredVersion + ")";
    }
}
