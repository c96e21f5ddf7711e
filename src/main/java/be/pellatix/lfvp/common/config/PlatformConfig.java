/*
 * Models a configuration with no fields whose offline flag is fixed at true, so all instances are
 * equal, share one hash code and print the same text.
 */
package be.pellatix.lfvp.common.config;

public final class PlatformConfig {

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            return object instanceof PlatformConfig;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "PlatformConfig(hasOfflineFeatureEnabled=true)";
    }
}
