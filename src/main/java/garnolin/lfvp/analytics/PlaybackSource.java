/*
 * Pairs the local and stream sources with lowercase raw strings returned by getRawValue$client.
 */
package garnolin.lfvp.analytics;

public enum PlaybackSource {
    LOCAL("local"),
    STREAM("stream");

    private final String rawValue;

    PlaybackSource(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
