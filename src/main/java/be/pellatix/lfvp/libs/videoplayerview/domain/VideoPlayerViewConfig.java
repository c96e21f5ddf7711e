/*
 * Holds the refresh interval for the player view as a single value object, with a shared preset
 * for offline use.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain;

public final class VideoPlayerViewConfig {
    public final int updateIntervalSeconds;

    public VideoPlayerViewConfig(int updateIntervalSeconds) {
        this.updateIntervalSeconds = updateIntervalSeconds;
    }

    /**
     * The offline preset uses a 10-second interval; since equals compares only the interval, new
     * VideoPlayerViewConfig(10) equals OFFLINE.
     */
    public static final VideoPlayerViewConfig OFFLINE = new VideoPlayerViewConfig(10);
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoPlayerViewConfig)) return false;

        VideoPlayerViewConfig that = (VideoPlayerViewConfig) obj;

        return updateIntervalSeconds == that.updateIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        // The interval itself serves as the hash, so equal configs always hash alike.
        return updateIntervalSeconds;
    }

    @Override
    public final String toString() {
        return "VideoPlayerViewConfig(" +
                "updateIntervalSeconds=" + updateIntervalSeconds +
                ")";
    }
}
