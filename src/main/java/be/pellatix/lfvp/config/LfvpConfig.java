package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

/**
 * Remote app settings compared by value over all six parts. Every field must be non-null, because
 * equals and hashCode dereference them.
 */
public final class LfvpConfig {
    public final LfvpConfig$Player player;
    /**
     * This is in minutes, while player.updateIntervalSeconds is in seconds, so convert before
     * comparing the two.
     */
    public final int liveRefreshMinutes;
    public final LfvpConfig$StorefrontConfig storefrontConfig;
    public final LfvpConfig$MinimumRequiredVersion minimumRequiredVersion;
    public final LfvpConfig$LandingPageBackground landingPage;
    public final LfvpConfig$Push push;

    public LfvpConfig(LfvpConfig$Player player, int liveRefreshMinutes, LfvpConfig$StorefrontConfig storefrontConfig, LfvpConfig$MinimumRequiredVersion minimumRequiredVersion, LfvpConfig$LandingPageBackground landingPage, LfvpConfig$Push push) {
        this.player = player;
        this.liveRefreshMinutes = liveRefreshMinutes;
        this.storefrontConfig = storefrontConfig;
        this.minimumRequiredVersion = minimumRequiredVersion;
        this.landingPage = landingPage;
        this.push = push;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig) {
            LfvpConfig lfvp = (LfvpConfig) other;
            return player.equals(lfvp.player) && liveRefreshMinutes == lfvp.liveRefreshMinutes && storefrontConfig.equals(lfvp.storefrontConfig) && minimumRequiredVersion.equals(lfvp.minimumRequiredVersion) && landingPage.equals(lfvp.landingPage) && push.equals(lfvp.push);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses push.backgroundImage directly. That equals push.hashCode(), so hashCode stays
        // consistent with equals.
        return push.backgroundImage.hashCode() +
                (landingPage.hashCode() +
                (minimumRequiredVersion.hashCode() +
                (storefrontConfig.hashCode() + Scale$$ExternalSyntheticOutline0.m(liveRefreshMinutes, Integer.hashCode(player.updateIntervalSeconds) * 31, 31)) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "LfvpConfig(player=" + player + ", liveRefreshMinutes=" + liveRefreshMinutes + ", storefrontConfig=" + storefrontConfig + ", minimumRequiredVersion=" + minimumRequiredVersion + ", landingPage=" + landingPage + ", push=" + push + ")";
    }
}
