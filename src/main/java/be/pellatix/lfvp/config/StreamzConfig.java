/*
 * Wraps a single LfvpConfig and passes equality, hashing and string output through to it, so two
 * wrappers are equal exactly when their inner configs are.
 */
package be.pellatix.lfvp.config;

public final class StreamzConfig {
    public final LfvpConfig lfvpConfig;

    public StreamzConfig(LfvpConfig lfvpConfig) {
        this.lfvpConfig = lfvpConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StreamzConfig) {
            // A null inner config makes this throw rather than return false.
            return lfvpConfig.equals(((StreamzConfig) other).lfvpConfig);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is identical to the inner config's hash, so a wrapper and its config collide in
        // hash-based collections.
        return lfvpConfig.hashCode();
    }

    @Override
    public final String toString() {
        return "StreamzConfig(lfvpConfig=" + lfvpConfig + ")";
    }
}
