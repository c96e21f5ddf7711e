/*
 * Holds a Butter environment and host, with equality, hashing and text form built from both
 * fields.
 */
package be.pellatix.lfvp.common;

import be.pellatix.lfvp.libs.player.api.Config;

public final class PopcornConfig {

    public final Config.ButterEnvironment butterEnvironment;

    public final String butterHost;

    public PopcornConfig(Config.ButterEnvironment butterEnvironment, String butterHost) {
        this.butterEnvironment = butterEnvironment;
        this.butterHost = butterHost;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopcornConfig)) {
            return false;
        }
        PopcornConfig popcornConfig = (PopcornConfig) obj;
        // Both fields are compared with equals, so separate configs with equal environment and
        // host are equal.
        if (this.butterEnvironment.equals(popcornConfig.butterEnvironment) && this.butterHost.equals(popcornConfig.butterHost)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with multiplier 31 and adds a fixed offset, so equal configs
        // always hash alike.
        return ((this.butterEnvironment.hashCode() * 31) + this.butterHost.hashCode()) * 31 - 1273787341;
    }

    @Override
    public final String toString() {
        // The apiKey part is constant text and is not read from any field.
        return "PopcornConfig(butterEnvironment=" + this.butterEnvironment + ", butterHost=" + this.butterHost
                + ", apiKey=YOUR_API_KEY)";
    }
}
